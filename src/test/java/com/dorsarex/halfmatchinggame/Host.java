package com.dorsarex.halfmatchinggame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import adserver.AdServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the app as its launcher does, with the host told what the click sound is. */
public final class Host {

    public static ActivityLevel menu() {
        // Robolectric's MediaPlayer needs info for each source, or setting the click sound fails:
        // 200 ms long, no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        return Robolectric.buildActivity(ActivityLevel.class).setup().get();
    }

    /**
     * Starts the menu with the stand-in ad server serving adList, lets the network check run and
     * waits for the list's answer.
     */
    public static ActivityLevel menuWithAds(String adList) throws IOException, InterruptedException {
        AdServer ads = AdServer.start();
        // The path the app requests for its ad list.
        ads.serve("/Qureka/qureka-api.php", adList.getBytes());
        // A real PNG, so decoding gives a drawable. The path is relative to the working directory.
        ads.serve("/ad.png", Files.readAllBytes(Paths.get("src/main/res/drawable/shpstar.png")));
        ActivityLevel menu = menu();
        // Lets the network check posted on the main thread run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Waits until either list is filled. On timeout it returns quietly, and the caller's
        // asserts fail.
        waitFor(() -> ActivityLevel.modelArrayListBanner.size() + ActivityLevel.modelArrayListInter.size() > 0);
        return menu;
    }

    /** Presses a category button on the menu and opens the board with the intent that it sends. */
    public static ActivityMatch board(ActivityLevel menu, int categoryButton) {
        menu.findViewById(categoryButton).performClick();
        // This intent carries the category extras the board reads on creation.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        ActivityMatch board = Robolectric.buildActivity(ActivityMatch.class, intent).setup().get();
        // Runs the work the board posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return board;
    }

    public static Button[] lefts() {
        return new Button[]{ActivityMatch.leftimg1, ActivityMatch.leftimg2, ActivityMatch.leftimg3, ActivityMatch.leftimg4, ActivityMatch.leftimg5};
    }

    public static Button[] rights() {
        return new Button[]{ActivityMatch.rightimage1, ActivityMatch.rightimage2, ActivityMatch.rightimage3, ActivityMatch.rightimage4, ActivityMatch.rightimage5};
    }

    /** Runs the main looper until the condition holds, for work answered on other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 25 ms is about 5 seconds at most. It never throws when the time runs out.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
