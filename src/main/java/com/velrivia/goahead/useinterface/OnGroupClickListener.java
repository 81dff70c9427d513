package com.velrivia.goahead.useinterface;

/**
 * Lets a handler claim a group click before the default expand/collapse runs.
 */
public interface OnGroupClickListener {
    /**
     * Implement this method in order to receive group click events if you do not wish to
     * automatically expand/collapse a group when clicked.
     *
     * @param flatPos the flat ListView position of the clicked group
     * @return true if the group click action has been handled, false for default behavior
     * of expanding/collapsing the clicked group
     */
    boolean onGroupClick(int flatPos);
}
