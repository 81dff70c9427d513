/*
 * Keeps each group's expanded state in the shared ExpandableList's expandedGroupIndexes array and
 * reports every change to an ExpandCollapseListener as a range of flat rows. Callers give either a
 * flat list position or a group. Both toggles resolve it to a group index, read the old state,
 * flip it and return the old value. The int toggle first collapses every other expanded group, so
 * at most one group is open afterwards; the group toggle changes only its own group. Each collapse
 * clears the selected flag on the items of every group, not only the collapsed one.
 */
package com.velrivia.goahead.useinterface;

import com.velrivia.goahead.model.ExpandableGroup;
import com.velrivia.goahead.model.ExpandableList;
import com.velrivia.goahead.model.ExpandableListPosition;
import com.velrivia.goahead.model.PayFromModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the expanding and collapsing of {@link ExpandableGroup}s.
 */
public class ExpandCollapseController {
    /**
     * Shared with whatever built this controller; this class writes expandedGroupIndexes directly
     * and reads groups through it.
     */
    private ExpandableList expandableList;
    /**
     * May be null, in which case the state still changes but nothing is notified.
     */
    private ExpandCollapseListener listener;

    public ExpandCollapseController(ExpandableList expandableList, ExpandCollapseListener listener) {
        this.expandableList = expandableList;
        this.listener = listener;
    }

    /**
     * The item loop casts every item of every group to PayFromModel, so all groups must hold only
     * that type; each group then gets a new list holding the same items, now deselected.
     */
    private void collapseGroup(ExpandableListPosition position) {
        expandableList.expandedGroupIndexes[position.groupPos] = false;
        for (int i = 0; i < expandableList.groups.size(); i++) {
            ExpandableGroup group = expandableList.groups.get(i);
            List<PayFromModel> changedCloseItemGroups = new ArrayList<>();
            for (int j = 0; j < group.getItems().size(); j++) {

                PayFromModel viewHolderModel = (PayFromModel) group.getItems().get(j);
                viewHolderModel.setSelected(false);
                changedCloseItemGroups.add(viewHolderModel);
            }
            group.setItems(changedCloseItemGroups);
        }

        if (listener != null) {
            // The start is one past getFlattenedGroupIndex for this group and the count is its
            // item count; e.g. a flattened index of 4 with 3 items reports (5, 3).
            listener.onGroupCollapsed(expandableList.getFlattenedGroupIndex(position) + 1
                    , expandableList.groups.get(position.groupPos).getItemCount());
        }
    }

    private void expandGroup(ExpandableListPosition position) {
        expandableList.expandedGroupIndexes[position.groupPos] = true;
        if (listener != null) {
            listener.onGroupExpanded(expandableList.getFlattenedGroupIndex(position) + 1
                    , expandableList.groups.get(position.groupPos).getItemCount());
        }
    }

    /**
     * A group not found in groups gives index -1, and the array read then throws, so the group
     * must belong to the list.
     */
    public boolean isGroupExpanded(ExpandableGroup group) {
        int groupIndex = expandableList.groups.indexOf(group);
        return expandableList.expandedGroupIndexes[groupIndex];
    }

    /**
     * listPos may point at a header or a child row; either one resolves to its owning group.
     */
    public boolean isGroupExpanded(int listPos) {
        ExpandableListPosition elp = expandableList.getUnflattenedPosition(listPos);
        return expandableList.expandedGroupIndexes[elp.groupPos];
    }

    /**
     * Returns the state before the toggle: true means the group was open and is now closed.
     */
    public boolean toggleGroup(int listPos) {
        ExpandableListPosition elp = expandableList.getUnflattenedPosition(listPos);
        boolean expanded = expandableList.expandedGroupIndexes[elp.groupPos];
        // Every other expanded group is collapsed, each once.
        for (int iLoop = 0; iLoop < expandableList.groups.size(); iLoop++) {
            if (elp.groupPos != iLoop && expandableList.expandedGroupIndexes[iLoop]) {
                collapseGroup(ExpandableListPosition.obtain(ExpandableListPosition.GROUP, iLoop, -1, -1));
            }
        }
        if (expanded) {
            collapseGroup(elp);
        } else {
            expandGroup(elp);
        }
        return expanded;
    }

    /**
     * Unlike the int overload, this leaves other expanded groups as they are.
     */
    public boolean toggleGroup(ExpandableGroup group) {
        ExpandableListPosition elp = expandableList.getUnflattenedPosition(
                expandableList.getFlattenedGroupIndex(group));
        boolean expanded = expandableList.expandedGroupIndexes[elp.groupPos];

        if (expanded) {
            collapseGroup(elp);
        } else {
            expandGroup(elp);
        }
        return expanded;
    }
}
