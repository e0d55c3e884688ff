/*
 * Checks CheckPrize tier by tier. For each tier of Loto7, Loto6 and Mini Loto, the weakest winning
 * ticket is paired with a ticket just short of it. Numbers box wins are tested as reorderings of
 * the drawn digits, and bingo tiers are derived from the lines a draw completes on a card.
 */
package com.ai.tousenkigan;

import static com.ai.tousenkigan.TestRows.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheckPrizeTest {

    @Test
    public void loto7TiersAndTheirNearestMisses() {
        // main 1..7, bonus 8 and 9
        Number draw = number(1, 2, 3, 4, 5, 6, 7, 0, 8, 9);
        // Six mains plus bonus 9 is second; the next line swaps the bonus for 20, and the ticket
        // drops out of second.
        assertTrue(CheckPrize.is2ndPrizeLoto7(number(1, 2, 3, 4, 5, 6, 9), draw));
        assertFalse(CheckPrize.is2ndPrizeLoto7(number(1, 2, 3, 4, 5, 6, 20), draw));
        assertTrue(CheckPrize.is3rdPrizeLoto7(number(1, 2, 3, 4, 5, 6, 20), draw));
        // Six mains plus bonus 8 is not third, so third requires the bonus to be missing rather
        // than just counting six mains.
        assertFalse(CheckPrize.is3rdPrizeLoto7(number(1, 2, 3, 4, 5, 6, 8), draw));
        assertTrue(CheckPrize.is4thPrizeLoto7(number(1, 2, 3, 4, 5, 20, 21), draw));
        // Four mains fail fourth, which needs five, yet the same ticket passes fifth on the next
        // line.
        assertFalse(CheckPrize.is4thPrizeLoto7(number(1, 2, 3, 4, 20, 21, 22), draw));
        assertTrue(CheckPrize.is5thPrizeLoto7(number(1, 2, 3, 4, 20, 21, 22), draw));
        assertFalse(CheckPrize.is5thPrizeLoto7(number(1, 2, 3, 20, 21, 22, 23), draw));
        // Three mains reach sixth only together with a bonus number; without the 8, the same
        // ticket fails.
        assertTrue(CheckPrize.is6thPrizeLoto7(number(1, 2, 3, 8, 21, 22, 23), draw));
        assertFalse(CheckPrize.is6thPrizeLoto7(number(1, 2, 3, 20, 21, 22, 23), draw));
    }

    @Test
    public void loto6AndMiniLotoTiersAndTheirNearestMisses() {
        Number loto6 = number(1, 2, 3, 4, 5, 6, 0, 0, 7);
        // Loto6 follows the same ladder with one bonus, 7: five mains plus the bonus is second,
        // five alone is third, and four is fourth.
        assertTrue(CheckPrize.is2ndPrizeLoto6(number(1, 2, 3, 4, 5, 7), loto6));
        assertFalse(CheckPrize.is2ndPrizeLoto6(number(1, 2, 3, 4, 5, 20), loto6));
        assertTrue(CheckPrize.is3rdPrizeLoto6(number(1, 2, 3, 4, 5, 20), loto6));
        assertFalse(CheckPrize.is3rdPrizeLoto6(number(1, 2, 3, 4, 20, 21), loto6));
        assertTrue(CheckPrize.is4thPrizeLoto6(number(1, 2, 3, 4, 20, 21), loto6));
        // is5thPrize has no game suffix; three mains with the bonus win, but two mains with the
        // bonus do not.
        assertTrue(CheckPrize.is5thPrize(number(1, 2, 3, 7, 20, 21), loto6));
        assertFalse(CheckPrize.is5thPrize(number(1, 2, 7, 20, 21, 22), loto6));

        Number mini = number(1, 2, 3, 4, 5, 0, 0, 0, 6);
        // Mini Loto's ladder is one number shorter: four mains plus bonus 6 is second, four alone
        // is third, and three plus the bonus is fourth.
        assertTrue(CheckPrize.is2ndPrizeMiniLoto(number(1, 2, 3, 4, 6), mini));
        assertFalse(CheckPrize.is2ndPrizeMiniLoto(number(1, 2, 3, 4, 20), mini));
        assertTrue(CheckPrize.is3rdPrizeMiniLoto(number(1, 2, 3, 4, 20), mini));
        assertTrue(CheckPrize.is4thPrizeMiniLoto(number(1, 2, 3, 6, 20), mini));
        assertFalse(CheckPrize.is4thPrizeMiniLoto(number(1, 2, 6, 20, 21), mini));
    }

    @Test
    public void numbersBoxIsTheSameDigitsInAnotherOrder() {
        assertTrue(CheckPrize.is2ndPrizeNumbers4(number(4, 3, 2, 1), number(1, 2, 3, 4)));
        // The digits in exact order make a straight, so the box check rejects them.
        assertFalse(CheckPrize.is2ndPrizeNumbers4(number(1, 2, 3, 4), number(1, 2, 3, 4)));
        // Same digits with different repeats, two 1s against two 2s, are not a box win, so the
        // comparison counts each digit rather than testing membership.
        assertFalse(CheckPrize.is2ndPrizeNumbers4(number(1, 1, 2, 3), number(1, 2, 2, 3)));
        // A repeated digit still matches when the counts agree: 9,0,9 against 9,9,0.
        assertTrue(CheckPrize.is2ndPrizeNumbers3(number(9, 0, 9), number(9, 9, 0)));
        assertFalse(CheckPrize.is2ndPrizeNumbers3(number(9, 0, 8), number(9, 9, 0)));
    }

    @Test
    public void bingoTierFollowsTheLinesOnTheCard() {
        // card rows: 1 2 3 / 4 * 5 / 6 7 8
        Number card = number(1, 2, 3, 4, 5, 6, 7, 8);
        // Drawing every card number completes all eight lines and gives tier 1.
        assertEquals(1, CheckPrize.getPrizeBingo(card, number(1, 2, 3, 4, 5, 6, 7, 8)));
        // all but a corner: 5 lines left
        assertEquals(3, CheckPrize.getPrizeBingo(card, number(2, 3, 4, 5, 6, 7, 8, 40)));
        // the middle row (4 * 5) alone
        assertEquals(7, CheckPrize.getPrizeBingo(card, number(4, 5, 30, 31, 32, 33, 34, 35)));
        // the top row and the middle column: 2 lines
        assertEquals(6, CheckPrize.getPrizeBingo(card, number(1, 2, 3, 7, 30, 31, 32, 33)));
        // 1 and 2 leave the top row one short, so no line is complete and the tier is 0.
        assertEquals(0, CheckPrize.getPrizeBingo(card, number(1, 2, 30, 31, 32, 33, 34, 35)));
    }
}
