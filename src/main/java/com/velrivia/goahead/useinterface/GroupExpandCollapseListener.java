/*
 * Receives the group itself, rather than a row range, when it is expanded or collapsed.
 */
package com.velrivia.goahead.useinterface;

import com.velrivia.goahead.model.ExpandableGroup;

public interface GroupExpandCollapseListener {
    void onGroupExpanded(ExpandableGroup group);

    void onGroupCollapsed(ExpandableGroup group);
}
