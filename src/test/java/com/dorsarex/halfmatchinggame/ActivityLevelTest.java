/*
 * Robolectric tests of the category menu, ActivityLevel, each starting it through Host.menu. They
 * press the menu's buttons and check what follows: which views are visible, what is written to the
 * MyPref preferences, which intent is started next, which dialog or toast appears, and whether the
 * activity finishes. The sound test relies on the static click player ActivityLevel.mplyerbutton.
 * The category test relies on GlobalVariable's parallel title and image arrays staying
 * index-aligned.
 */
package com.dorsarex.halfmatchinggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.dorsarex.halfmatchinggame.Classses.GlobalVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Robolectric runs each test against a new application, so MyPref values written in one test do
 * not carry into the next.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLevelTest {

    @Test
    public void menuComesUpWithItsButtonsAndTheSoundButtonThatTheStoredSettingPicks() {
        // With no stored setting, the menu starts with the sound-on button visible and the
        // sound-off button gone.
        ActivityLevel menu = Host.menu();
        for (int id : new int[]{R.id.btnanimal, R.id.btnfooditem, R.id.btnvehicle, R.id.btnshapes, R.id.btnfruitandveg,
                R.id.btnshare, R.id.btnrate, R.id.btnprivacy, R.id.btnexit}) {
            assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btnsoundon).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btnsoundof).getVisibility());

        // Writing key_name as true before a second menu is built makes that menu show sound-off
        // instead. commit writes synchronously, so the new activity reads the value.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putBoolean("key_name", true).commit();
        ActivityLevel silent = Host.menu();
        assertEquals(View.VISIBLE, silent.findViewById(R.id.btnsoundof).getVisibility());
        assertEquals(View.GONE, silent.findViewById(R.id.btnsoundon).getVisibility());
    }

    @Test
    public void soundButtonPlaysTheClickStoresTheSettingAndReopensTheMenu() {
        ActivityLevel menu = Host.menu();
        // Tapping sound-on plays the click through the static player, stores key_name as true,
        // finishes this menu and starts a new one. The test builds that new menu from the captured
        // intent to see the stored setting take effect.
        menu.findViewById(R.id.btnsoundon).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ActivityLevel.mplyerbutton).getState());
        assertTrue(menu.getSharedPreferences("MyPref", 0).getBoolean("key_name", false));
        assertTrue(menu.isFinishing());
        Intent reopen = shadowOf(menu).getNextStartedActivity();
        ActivityLevel reopened = Robolectric.buildActivity(ActivityLevel.class, reopen).setup().get();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.btnsoundof).getVisibility());

        // The player is captured before tapping sound-off, and the stop check is made on that same
        // instance. key_name then reads false again.
        MediaPlayer click = ActivityLevel.mplyerbutton;
        reopened.findViewById(R.id.btnsoundof).performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(click).getState());
        assertFalse(menu.getSharedPreferences("MyPref", 0).getBoolean("key_name", true));
    }

    @Test
    public void categoryButtonOpensTheBoardWithEveryTitleStillPairedWithItsImage() {
        // The expected pairs are keyed by title, so the check passes in any order the board intent
        // uses, as long as each title still sits at the same index as its image.
        GlobalVariable tables = new GlobalVariable();
        Map<String, Integer> pairs = new HashMap<>();
        for (int i = 0; i < tables.vehicleTitle.length; i++) {
            pairs.put(tables.vehicleTitle[i], tables.vehicleImage[i]);
        }
        ActivityLevel menu = Host.menu();
        menu.findViewById(R.id.btnvehicle).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivityMatch.class.getName(), intent.getComponent().getClassName());
        assertEquals("Learn Vehicle", intent.getStringExtra("Title"));
        String[] titles = intent.getStringArrayExtra("ImgTitle");
        int[] images = intent.getIntArrayExtra("Image");
        // A shuffle that moved titles without their images fails the per-index check. A duplicate
        // title would shrink the map and fail the size check instead.
        assertEquals(pairs.size(), titles.length);
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pairs.get(titles[i]).intValue(), images[i]);
        }
    }

    @Test
    public void exitDialogNoKeepsTheMenuAndYesClosesTheApp() {
        ActivityLevel menu = Host.menu();
        // Exit opens a dialog. No dismisses it and leaves the menu running.
        menu.findViewById(R.id.btnexit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.no_txt).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());

        // Back also opens an exit dialog, fetched as the latest one. Its Yes finishes the menu.
        menu.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_txt).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void privacyButtonOpensThePolicy() {
        ActivityLevel menu = Host.menu();
        menu.findViewById(R.id.btnprivacy).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // The started intent is turned into a real PrivacyActivity so the text it shows can be
        // read.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches by case-insensitive substring, so this finds views whose text
        // contains the phrase. The test takes the first match as the policy view.
        privacy.getWindow().getDecorView().findViewsWithText(found, "Privacy Policy", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(privacy.getString(R.string.privacy_policy), ((TextView) found.get(0)).getText().toString());
    }

    @Test
    public void shareButtonOffersTheStoreLink() {
        ActivityLevel menu = Host.menu();
        menu.findViewById(R.id.btnshare).performClick();
        // Share starts a chooser that wraps a SEND intent. The store link is checked only as part
        // of the shared text.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.dorsarex.halfmatchinggame"));
    }

    @Test
    public void rateButtonOpensTheStoreOrSaysThatNoAppCan() {
        ActivityLevel menu = Host.menu();
        // By default Robolectric accepts any started intent, so the first tap simply records the
        // market URI.
        menu.findViewById(R.id.btnrate).performClick();
        assertEquals("market://details?id=com.dorsarex.halfmatchinggame",
                shadowOf(menu).getNextStartedActivity().getData().toString());

        // checkActivities(true) makes startActivity throw when nothing resolves the intent. The
        // menu answers that with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu.findViewById(R.id.btnrate).performClick();
        assertEquals("App Not Available", ShadowToast.getTextOfLatestToast());
    }
}
