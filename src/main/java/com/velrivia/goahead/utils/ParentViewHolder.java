/*
 * Group row holder that binds a title and two icons, and swaps the radio image between its active
 * and inactive drawables as the group expands or collapses.
 */
package com.velrivia.goahead.utils;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.velrivia.goahead.R;
import com.velrivia.goahead.model.ExpandableGroup;
import com.velrivia.goahead.utils.viewhandler.GroupViewHolder;

public class ParentViewHolder extends GroupViewHolder {

    public AppCompatTextView textView_parent;
    public AppCompatImageView mImageIcon, mRadioImage;

    /**
     * The layout must contain all three ids; otherwise mRadioImage is null and expand or collapse
     * throws.
     */
    public ParentViewHolder(View itemView) {
        super(itemView);
        textView_parent = itemView.findViewById(R.id.tv_parent_item);
        mImageIcon = itemView.findViewById(R.id.mImageIcon);
        mRadioImage = itemView.findViewById(R.id.mRadioImage);
    }

    @Override
    public void expand() {
        // The base expand runs before the icon changes.
        super.expand();
        mRadioImage.setImageResource(R.drawable.ic_radio_active);
    }

    @Override
    public void collapse() {
        super.collapse();
        mRadioImage.setImageResource(R.drawable.ic_radio_deactive);
    }

    public void setGroupName(ExpandableGroup group) {
        textView_parent.setText(group.getTitle());
    }
}
