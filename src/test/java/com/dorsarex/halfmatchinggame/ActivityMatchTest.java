/*
 * Tests of the matching board, ActivityMatch, opened from the menu through Host.board. One test
 * checks what the board shows on start: the category title, the like and dislike counts read from
 * LikeDislike, and five left and right halves drawn from the first five entries of the static
 * TitleArray. The other checks the static getChunkList helper that splits a category's items into
 * sets.
 */
package com.dorsarex.halfmatchinggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import com.dorsarex.halfmatchinggame.Classses.MatchObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ActivityMatchTest {

    @Test
    public void boardShowsTitleStoredCountsAndTheFirstSetOfFiveHalves() {
        // Counts stored before the board opens must appear in its static like and dislike views.
        RuntimeEnvironment.getApplication().getSharedPreferences("LikeDislike", 0).edit()
                .putInt("LIKE", 7).putInt("DISLIKE", 3).commit();
        ActivityMatch board = Host.board(Host.menu(), R.id.btnshapes);

        assertEquals("Learn Shape", ((TextView) board.findViewById(R.id.txttitle)).getText().toString());
        assertEquals("7", ActivityMatch.txtlike.getText().toString());
        assertEquals("3", ActivityMatch.txtdislike.getText().toString());
        // Halves are compared as sets because the two columns may list the same five titles in
        // different orders.
        Set<String> firstSet = new HashSet<>(Arrays.asList(ActivityMatch.TitleArray).subList(0, 5));
        Set<String> left = new HashSet<>();
        Set<String> right = new HashSet<>();
        Button[] lefts = Host.lefts();
        Button[] rights = Host.rights();
        TextView[] words = {ActivityMatch.righttxt1, ActivityMatch.righttxt2, ActivityMatch.righttxt3, ActivityMatch.righttxt4, ActivityMatch.righttxt5};
        for (int i = 0; i < 5; i++) {
            assertNotNull(lefts[i].getBackground());
            assertNotNull(rights[i].getBackground());
            left.add(lefts[i].getText().toString());
            right.add(words[i].getText().toString());
            // Each word view must echo the text of the right button in the same row.
            assertEquals(rights[i].getText().toString(), words[i].getText().toString());
        }
        assertEquals(firstSet, left);
        assertEquals(firstSet, right);
    }

    @Test
    public void chunkListSplitsIntoSetsOfFiveWithTheRestLastAndRefusesSizesBelowOne() {
        ArrayList<MatchObject> items = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            items.add(new MatchObject());
        }
        // Twelve items in sets of five give sizes 5, 5 and 2, with the remainder as the last set.
        List<List<MatchObject>> chunks = ActivityMatch.getChunkList(items, 5);
        assertEquals(3, chunks.size());
        assertEquals(5, chunks.get(1).size());
        assertEquals(2, chunks.get(2).size());
        assertTrue(chunks.get(2).contains(items.get(11)));
        // A size of zero must raise IllegalArgumentException rather than loop or return an empty
        // list.
        assertThrows(IllegalArgumentException.class, () -> ActivityMatch.getChunkList(items, 0));
    }
}
