/*
 * Keeps one expanded flag per group and counts rows from it; each method walks the groups from the
 * first, summing visible rows, so cost grows with the group count.
 */
package com.velrivia.goahead.model;

import java.util.List;

/**
 * The groups of an expandable list and which of them are expanded, with the maths between flat
 * list positions and group/child positions. A group shows one row, plus one per child while expanded.
 */
public class ExpandableList {
    public List<? extends ExpandableGroup> groups;
    /**
     * Sized once from groups, so it matches only while the number of groups stays the same.
     */
    public boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expandedGroupIndexes = new boolean[groups.size()];
    }

    private int numberOfVisibleItemsInGroup(int group) {
        return expandedGroupIndexes[group] ? groups.get(group).getItemCount() + 1 : 1;
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += numberOfVisibleItemsInGroup(i);
        }
        return count;
    }

    /**
     * Example: two groups with 2 and 3 children, only the first expanded, give 3 and 1 rows; flat
     * 0 is group 0, flat 2 is child 1 of group 0, flat 3 is group 1, and flat 4 throws.
     */
    public ExpandableListPosition getUnflattenedPosition(int flatListPos) {
        int adapted = flatListPos;
        for (int i = 0; i < groups.size(); i++) {
            int count = numberOfVisibleItemsInGroup(i);
            if (adapted == 0) {
                return ExpandableListPosition.obtain(ExpandableListPosition.GROUP, i, -1, flatListPos);
            } else if (adapted < count) {
                return ExpandableListPosition.obtain(ExpandableListPosition.CHILD, i, adapted - 1, flatListPos);
            }
            adapted -= count;
        }
        throw new IllegalArgumentException("Unknown state");
    }

    public int getFlattenedGroupIndex(ExpandableListPosition listPosition) {
        int runningTotal = 0;
        for (int i = 0; i < listPosition.groupPos; i++) {
            runningTotal += numberOfVisibleItemsInGroup(i);
        }
        return runningTotal;
    }

    public int getFlattenedGroupIndex(ExpandableGroup group) {
        int runningTotal = 0;
        // indexOf finds the group by identity; a group not in the list gives -1, so the loop never
        // runs and 0 is returned.
        for (int i = 0; i < groups.indexOf(group); i++) {
            runningTotal += numberOfVisibleItemsInGroup(i);
        }
        return runningTotal;
    }
}
