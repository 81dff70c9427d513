/*
 * Receives the flat row range that a group's children occupy when that group opens or closes.
 */
package com.velrivia.goahead.useinterface;

public interface ExpandCollapseListener {
    void onGroupExpanded(int positionStart, int itemCount);

    void onGroupCollapsed(int positionStart, int itemCount);
}
