package com.dorsarex.halfmatchinggame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

/** Starts the app as its launcher does, with the host told what the click sound is. */
public final class Host {

    public static ActivityLevel menu() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        return Robolectric.buildActivity(ActivityLevel.class).setup().get();
    }

    /** Presses a category button on the menu and opens the board with the intent that it sends. */
    public static ActivityMatch board(ActivityLevel menu, int categoryButton) {
        menu.findViewById(categoryButton).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        ActivityMatch board = Robolectric.buildActivity(ActivityMatch.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return board;
    }

    /** Runs the main looper until the condition holds, for work answered on other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
