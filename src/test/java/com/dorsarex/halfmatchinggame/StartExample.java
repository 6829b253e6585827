/*
 * Launches the app the way its launcher would, inside Robolectric with native graphics, and saves
 * a picture of the first screen. It serves a one-banner ad list and a generated banner image from
 * AdServer, resolves the launch activity from the package manager, and waits for the banner to
 * load. It then draws the window's decor view into a bitmap and writes that bitmap out as a PNG
 * file.
 */
package com.dorsarex.halfmatchinggame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import adserver.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The app's start, not a test: launches the manifest's MAIN/LAUNCHER activity on its host,
 * Robolectric, with the stand-in ad server, lets the menu come up and saves what the screen shows
 * as target/start.png. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // The host is told what the click sound is.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // The server starts before the menu so that the menu's list request reaches it.
        AdServer ads = AdServer.start();
        ads.serve("/Qureka/qureka-api.php", ("[{\"Qid\":\"1\",\"Qadtype\":\"Banner\",\"Qlink\":\"ads.example/banner\","
                + "\"Qimg\":\"https://ads.example/banner.png\"}]").getBytes());
        // A plain 320 by 60 image, filled with one colour and encoded as PNG, is served at the
        // path named in the list's Qimg.
        Bitmap banner = Bitmap.createBitmap(320, 60, Bitmap.Config.ARGB_8888);
        banner.eraseColor(0xFF3949AB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        banner.compress(Bitmap.CompressFormat.PNG, 100, png);
        ads.serve("/banner.png", png.toByteArray());

        Context app = RuntimeEnvironment.getApplication();
        // The activity class is taken from the launch intent rather than named, so the shot
        // follows whatever the manifest marks as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity menu = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Idling three seconds lets delayed start work run. waitFor then polls until the image
        // loaded on another thread is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ImageView bannerView = menu.findViewById(R.id.bannerImgView);
        Host.waitFor(() -> bannerView.getDrawable() != null);

        View screen = menu.getWindow().getDecorView();
        // The bitmap takes the decor view's size after setup, so the whole window is drawn.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // FileOutputStream does not create directories, so target must already exist.
        File file = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The menu as it shows: " + file.getAbsolutePath());
        // Only the server stops here. The https redirect set for the JVM stays in place.
        ads.stop();
    }
}
