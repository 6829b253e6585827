/*
 * Tests of the house ads that the menu loads from the local AdServer through Host.menuWithAds. The
 * three JSON entries differ in ad type and in whether Qlink is present. The tests check how the
 * parsed list splits into the static banner and interstitial lists on ActivityLevel, that banner
 * images appear on the menu and the board, where a banner tap leads, and how back and the
 * interstitial dialog end the board.
 */
package com.dorsarex.halfmatchinggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String BANNER = "{\"Qid\":\"1\",\"Qadtype\":\"Banner\",\"Qlink\":\"ads.example/app\",\"Qimg\":\"https://ads.example/ad.png\"}";
    private static final String INTERSTITIAL = "{\"Qid\":\"2\",\"Qadtype\":\"Interstitial\",\"Qlink\":\"https://ads.example/full\",\"Qimg\":\"https://ads.example/ad.png\"}";
    /**
     * This entry lacks Qlink, so the parser skips it and it lands in neither list.
     */
    private static final String NO_LINK = "{\"Qid\":\"3\",\"Qadtype\":\"Banner\",\"Qimg\":\"https://ads.example/ad.png\"}";

    /**
     * Reads the next started activity from the application's shadow rather than from one
     * activity's.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void adListIsSortedAnEntryLackingAKeySkippedAndABannerShownOnMenuAndBoard() throws Exception {
        // The linkless entry comes first, so skipping it must not stop the later entries from
        // being read.
        ActivityLevel menu = Host.menuWithAds("[" + NO_LINK + "," + BANNER + "," + INTERSTITIAL + "]");
        assertEquals(1, ActivityLevel.modelArrayListBanner.size());
        assertEquals("1", ActivityLevel.modelArrayListBanner.get(0).getQid());
        assertEquals(1, ActivityLevel.modelArrayListInter.size());
        ImageView menuBanner = menu.findViewById(R.id.bannerImgView);
        Host.waitFor(() -> menuBanner.getDrawable() != null);
        assertNotNull(menuBanner.getDrawable());

        ActivityMatch board = Host.board(menu, R.id.btnanimal);
        // Advances the main looper by three seconds so that work the board posts with a delay up
        // to that long runs before the test waits for the image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ImageView boardBanner = board.findViewById(R.id.bannerImgViewmatch);
        Host.waitFor(() -> boardBanner.getDrawable() != null);
        assertNotNull(boardBanner.getDrawable());
    }

    @Test
    public void bannerTapOpensItsLinkInChromeWhenThereElseInAnyViewer() throws Exception {
        ActivityLevel menu = Host.menuWithAds("[" + BANNER + "]");
        menu.findViewById(R.id.bannerImgView).performClick();
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://ads.example/app", view.getDataString());

        // Once a package with the browser's package name is installed, the tap targets that
        // package, still with the same link.
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chrome);
        menu.findViewById(R.id.bannerImgView).performClick();
        Intent tab = started();
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals("http://ads.example/app", tab.getDataString());
    }

    @Test
    public void backOnTheBoardShowsTheInterstitialWhoseImageOpensItsLink() throws Exception {
        ActivityMatch board = Host.board(Host.menuWithAds("[" + INTERSTITIAL + "]"), R.id.btnshapes);
        // With an interstitial loaded, back shows its dialog instead of finishing. Tapping the
        // image finishes the board and opens the link unchanged, since the link already has a
        // scheme.
        board.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.img_interstitial).performClick();
        assertTrue(board.isFinishing());
        assertEquals("https://ads.example/full", started().getDataString());
    }

    @Test
    public void backOnTheBoardIsPlainWithoutAnInterstitialAndCloseLeavesWithOne() throws Exception {
        // Without an interstitial loaded, back finishes the board at once. With one loaded, its
        // close button is what finishes it.
        ActivityMatch plain = Host.board(Host.menu(), R.id.btnshapes);
        plain.onBackPressed();
        assertTrue(plain.isFinishing());

        ActivityMatch board = Host.board(Host.menuWithAds("[" + INTERSTITIAL + "]"), R.id.btnshapes);
        board.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_interstitialClose).performClick();
        assertTrue(board.isFinishing());
    }
}
