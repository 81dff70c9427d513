/*
 * Base adapter that maps each adapter position through an ExpandableList to either a group row or
 * a child row, and leaves building and binding both kinds to subclasses. Group holders get this
 * adapter as their click listener; a click asks the ExpandCollapseController to toggle that group,
 * the controller calls back onGroupExpanded or onGroupCollapsed, and the adapter redraws so that
 * getItemCount picks up the new number of visible rows.
 */
package com.velrivia.goahead.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrivia.goahead.model.ExpandableGroup;
import com.velrivia.goahead.model.ExpandableList;
import com.velrivia.goahead.model.ExpandableListPosition;
import com.velrivia.goahead.useinterface.ExpandCollapseController;
import com.velrivia.goahead.useinterface.ExpandCollapseListener;
import com.velrivia.goahead.useinterface.OnGroupClickListener;
import com.velrivia.goahead.utils.viewhandler.GroupViewHolder;

import java.util.List;

/**
 * RecyclerView adapter of groups that expand to their children when their row is clicked.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ExpandCollapseListener, OnGroupClickListener {

    /**
     * Also handed to the controller, so both read the same groups.
     */
    protected ExpandableList expandableList;
    private ExpandCollapseController expandCollapseController;

    /**
     * The list must exist before the controller, which is built with it and with this adapter as
     * its listener.
     */
    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.expandableList = new ExpandableList(groups);
        this.expandCollapseController = new ExpandCollapseController(expandableList, this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Relies on getItemViewType returning the unflattened type, so GROUP yields a group holder
        // and every other type a child holder.
        if (viewType == ExpandableListPosition.GROUP) {
            GVH gvh = onCreateGroupViewHolder(parent, viewType);
            gvh.setOnGroupClickListener(this);
            return gvh;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Converts the flat adapter position into a group index and, for child rows, a child index
        // within that group.
        ExpandableListPosition listPos = expandableList.getUnflattenedPosition(position);
        ExpandableGroup group = expandableList.groups.get(listPos.groupPos);
        if (listPos.type == ExpandableListPosition.GROUP) {
            onBindGroupViewHolder((GVH) holder, position, group);
            // Expand or collapse is applied on every bind because holders are recycled; a holder
            // last used for an expanded group would otherwise keep that look for a collapsed one.
            if (expandCollapseController.isGroupExpanded(group)) {
                ((GVH) holder).expand();
            } else {
                ((GVH) holder).collapse();
            }
        } else {
            onBindChildViewHolder((CVH) holder, position, group, listPos.childPos);
        }
    }

    @Override
    public int getItemCount() {
        return expandableList.getVisibleItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return expandableList.getUnflattenedPosition(position).type;
    }

    /**
     * The controller also reports groups that were already collapsed, so the rows are redrawn
     * whole rather than by range.
     */
    @Override
    public void onGroupExpanded(int positionStart, int itemCount) {
        notifyDataSetChanged();
    }

    @Override
    public void onGroupCollapsed(int positionStart, int itemCount) {
        notifyDataSetChanged();
    }

    @Override
    public boolean onGroupClick(int flatPos) {
        // Returns whatever toggleGroup reports for the clicked flat position, which the group
        // holder receives as the click result.
        return expandCollapseController.toggleGroup(flatPos);
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);
}
