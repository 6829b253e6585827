package com.dorsarex.halfmatchinggame;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityLevelTest {

    @Test
    public void menuShowsTheSoundButtonThatTheStoredSettingPicks() {
        ActivityLevel menu = Robolectric.buildActivity(ActivityLevel.class).setup().get();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btnsoundon).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btnsoundof).getVisibility());
    }
}
