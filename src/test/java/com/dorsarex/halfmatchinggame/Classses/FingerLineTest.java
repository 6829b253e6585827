/*
 * Tests of FingerLine, the touch view that draws lines from left halves to right halves on the
 * board. Touch events are built by hand at the centre of views and sent straight to the static
 * ActivityMatch.fingerLine. The tests then check the kept lines, the like and dislike counts and
 * their preferences, the spoken word, the star picture chosen by misses, and the dialog that ends
 * a set of five. The right helper pairs halves by button text, so it assumes the five titles
 * differ.
 */
package com.dorsarex.halfmatchinggame.Classses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dorsarex.halfmatchinggame.ActivityMatch;
import com.dorsarex.halfmatchinggame.Host;
import com.dorsarex.halfmatchinggame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FingerLineTest {

    /** The right half whose title is (or, with match false, is not) the left half's. */
    private static Button right(Button left, boolean match) {
        for (Button right : Host.rights()) {
            if (right.getText().toString().equals(left.getText().toString()) == match) {
                return right;
            }
        }
        // Reached only if no right half fits, which fails the test.
        throw new AssertionError();
    }

    private static void touch(int action, View at) {
        int[] location = new int[2];
        at.getLocationOnScreen(location);
        // Down and event times are equal, and the point is the view's centre in screen
        // coordinates. The event goes to onTouchEvent directly, with no dispatch through parent
        // views.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                location[0] + at.getWidth() / 2f, location[1] + at.getHeight() / 2f, 0);
        ActivityMatch.fingerLine.onTouchEvent(event);
    }

    /**
     * A full gesture: press on one view, move to the other, and lift there.
     */
    private static void drag(View from, View to) {
        touch(MotionEvent.ACTION_DOWN, from);
        touch(MotionEvent.ACTION_MOVE, to);
        touch(MotionEvent.ACTION_UP, to);
    }

    @Test
    public void dragToItsOwnRightHalfKeepsTheLineAddsALikeAndSpeaksTheWord() {
        ActivityMatch board = Host.board(Host.menu(), R.id.btnanimal);
        Button left = ActivityMatch.leftimg3;
        drag(left, right(left, true));

        // A correct drop keeps exactly one line, raises the like count to 1 both on screen and in
        // LikeDislike, and speaks the left title.
        assertEquals(1, ActivityMatch.fingerLine.lines.size());
        assertEquals("1", ActivityMatch.txtlike.getText().toString());
        assertEquals(1, board.getSharedPreferences("LikeDislike", 0).getInt("LIKE", 0));
        assertEquals(left.getText().toString(), shadowOf(FingerLine.textToSpeech).getLastSpokenText());
    }

    @Test
    public void noWordIsSpokenWhenTheStoredSettingTurnsSoundOff() {
        // With key_name true the word is not spoken, so the last spoken text stays empty.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putBoolean("key_name", true).commit();
        Host.board(Host.menu(), R.id.btnanimal);
        Button left = ActivityMatch.leftimg1;
        drag(left, right(left, true));
        assertEquals("", shadowOf(FingerLine.textToSpeech).getLastSpokenText());
    }

    @Test
    public void dragToAnotherRightHalfDropsTheLineShakesTheRowAndCountsADislike() {
        ActivityMatch board = Host.board(Host.menu(), R.id.btnfooditem);
        Button left = ActivityMatch.leftimg1;
        // right(left, false) returns the first right half whose text differs from the left's.
        Button wrong = right(left, false);
        drag(left, wrong);

        assertTrue(ActivityMatch.fingerLine.lines.isEmpty());
        // The shake animation is set on the wrong button's parent row, not on the button itself.
        assertNotNull(((View) wrong.getParent()).getAnimation());
        assertEquals("1", ActivityMatch.txtdislike.getText().toString());
        assertEquals(1, board.getSharedPreferences("LikeDislike", 0).getInt("DISLIKE", 0));
        assertEquals(0, board.getSharedPreferences("LikeDislike", 0).getInt("LIKE", 0));
        // The left half is free again: the right drag now keeps its line.
        drag(left, right(left, true));
        assertEquals(1, ActivityMatch.fingerLine.lines.size());
    }

    @Test
    public void touchStartingOffEveryLeftHalfDrawsAndMatchesNothing() {
        Host.board(Host.menu(), R.id.btnanimal);
        // A press on the title, outside every left half, still adds a line, but its stop point
        // stays at 0,0 on move. Lifting removes the line without a like or a star change.
        touch(MotionEvent.ACTION_DOWN, ActivityMatch.txttitle);
        touch(MotionEvent.ACTION_MOVE, ActivityMatch.rightimage1);
        FingerLine.Line line = ActivityMatch.fingerLine.lines.get(0);
        assertEquals(0f, line.stopX, 0f);
        assertEquals(0f, line.stopY, 0f);
        touch(MotionEvent.ACTION_UP, ActivityMatch.rightimage1);
        assertTrue(ActivityMatch.fingerLine.lines.isEmpty());
        assertEquals("0", ActivityMatch.txtlike.getText().toString());
        assertEquals(0, ActivityMatch.fingerLine.starcount);
    }

    @Test
    public void everyTwoMissesTakeAStar() {
        Host.board(Host.menu(), R.id.btnanimal);
        FingerLine fingerLine = ActivityMatch.fingerLine;
        // Expected pictures after 1 to 7 misses are five, four, four, three, three, two and one.
        // The picture drops at misses 2, 4, 6 and 7, and every call also raises the dislike
        // display, which ends at 7.
        int[] stars = {R.drawable.btnstarfive, R.drawable.btnstarfour, R.drawable.btnstarfour, R.drawable.btnstarthree,
                R.drawable.btnstarthree, R.drawable.btnstartwo, R.drawable.btnstarone};
        for (int misses = 1; misses <= 7; misses++) {
            fingerLine.StarCount();
            assertEquals("after " + misses, stars[misses - 1], fingerLine.backgroundResource);
        }
        assertEquals("7", ActivityMatch.txtdislike.getText().toString());
    }

    /**
     * Drags every left half to its own right half. The fifth match raises the level-complete
     * dialog, which is returned as the latest one.
     */
    private static Dialog matchAllFive() {
        for (Button left : Host.lefts()) {
            drag(left, right(left, true));
        }
        return ShadowDialog.getLatestDialog();
    }

    private static Set<String> leftTitles() {
        Set<String> titles = new HashSet<>();
        for (Button left : Host.lefts()) {
            titles.add(left.getText().toString());
        }
        return titles;
    }

    @Test
    public void fiveMatchesCompleteTheLevelAndNextLevelWrapsToTheFirstSet() {
        Host.board(Host.menu(), R.id.btnshapes);
        Set<String> firstSet = leftTitles();
        FingerLine fingerLine = ActivityMatch.fingerLine;
        // Two misses first, so the complete dialog shows four stars.
        fingerLine.StarCount();
        fingerLine.StarCount();

        Dialog dialog = matchAllFive();
        assertTrue(dialog.isShowing());
        assertEquals(R.drawable.btnstarfour, fingerLine.backgroundResource);
        // Next level dismisses the dialog, moves position on, clears the lines and restores five
        // stars.
        dialog.findViewById(R.id.next_level).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, ActivityMatch.position);
        assertTrue(fingerLine.lines.isEmpty());
        assertEquals(R.drawable.btnstarfive, fingerLine.backgroundResource);

        // For shapes, two more Next taps wrap position back to 0, so the category forms three sets
        // and the first set returns.
        matchAllFive().findViewById(R.id.next_level).performClick();
        matchAllFive().findViewById(R.id.next_level).performClick();
        assertEquals(0, ActivityMatch.position);
        assertEquals(firstSet, leftTitles());
    }

    @Test
    public void retryShowsTheSameSetWithStarsResetAndMainMenuEndsTheBoard() {
        ActivityMatch board = Host.board(Host.menu(), R.id.btnvehicle);
        Set<String> set = leftTitles();
        ActivityMatch.fingerLine.StarCount();
        ActivityMatch.fingerLine.StarCount();
        // Retry keeps position 0 and the same titles, and resets starcount to 0.
        matchAllFive().findViewById(R.id.retry_level).performClick();
        assertEquals(0, ActivityMatch.position);
        assertEquals(set, leftTitles());
        assertEquals(0, ActivityMatch.fingerLine.starcount);

        // A match made after retry keeps its line, so retry freed the halves. A later Main menu
        // finishes the board.
        Button left = ActivityMatch.leftimg2;
        drag(left, right(left, true));
        assertEquals(1, ActivityMatch.fingerLine.lines.size());
        matchAllFive().findViewById(R.id.main_menu).performClick();
        assertTrue(board.isFinishing());
    }

    @Test
    public void mainMenuShowsTheInterstitialWhenOneWasLoaded() throws Exception {
        // With an interstitial loaded, Main menu shows it before leaving, and closing it finishes
        // the board.
        ActivityMatch board = Host.board(Host.menuWithAds("[{\"Qid\":\"2\",\"Qadtype\":\"Interstitial\","
                + "\"Qlink\":\"ads.example/full\",\"Qimg\":\"https://ads.example/ad.png\"}]"), R.id.btnanimal);
        matchAllFive().findViewById(R.id.main_menu).performClick();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        interstitial.findViewById(R.id.img_interstitialClose).performClick();
        assertTrue(board.isFinishing());
    }
}
