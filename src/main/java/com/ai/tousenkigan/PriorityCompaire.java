package com.ai.tousenkigan;

import java.util.Comparator;

/**
 * Sorts ranks by count, the highest first.
 */
public class PriorityCompaire implements Comparator<Rank> {
    @Override
    public int compare(Rank a, Rank b) {
        // b before a gives the highest count first. Integer.compare cannot overflow the way
        // subtraction can.
        return Integer.compare(b.getCount(), a.getCount());
    }
}
