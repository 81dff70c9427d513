/*
 * Binds expandable groups of pay-from choices. Each group row shows its name and an image loaded
 * with Glide, and each child row is a radio button for a PayFromModel. Children act as a single
 * choice within their own group. Tapping one marks it selected and all its siblings unselected,
 * redraws the list and hands the whole group to PaymentInterface. Group items must be PayFromModel
 * instances, because the child binding casts them.
 */
package com.velrivia.goahead.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.velrivia.goahead.R;
import com.velrivia.goahead.model.ExpandableGroup;
import com.velrivia.goahead.model.PayFromModel;
import com.velrivia.goahead.utils.ParentViewHolder;
import com.velrivia.goahead.utils.viewhandler.ChildViewHolders;

import java.util.List;

public class PaymentMethodAdapter extends ExpandableRecyclerViewAdapter<ParentViewHolder, ChildViewHolders> {
    public Context context;
    public  PaymentInterface anInterface;

    public PaymentMethodAdapter(Context context, List<? extends ExpandableGroup> groups, PaymentInterface anInterface) {
        super(groups);
        this.context = context;
        this.anInterface = anInterface;

    }

    @Override
    public ParentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View groupView = inflater.inflate(R.layout.layour_payment_parent, parent, false);
        return new ParentViewHolder(groupView);
    }

    @Override
    public ChildViewHolders onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View childView = inflater.inflate(R.layout.item_child, parent, false);
        return new ChildViewHolders(childView);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolders holder, int groupPosition, ExpandableGroup group, int childIndex) {
        final PayFromModel payFromModel = (PayFromModel) group.getItems().get(childIndex);
        holder.setChildText(payFromModel.getPayFrom());
        holder.mRadioButton.setChecked(payFromModel.isSelected());

        holder.mRadioButton.setOnClickListener((v) -> {
            // Walks every child of the tapped group. For example, with three children and index 1
            // tapped, the flags become false, true, false. Other groups keep their selections.
            for (int i = 0;i<group.getItems().size();i++){
                PayFromModel itemModel = ((PayFromModel)group.getItems().get(i));
                if (childIndex == i) {
                    itemModel.setSelected(true);
                }else {
                    itemModel.setSelected(false);
                }
                // Writes the same object back at its index, since the setter has already changed
                // its flag.
                group.getItems().set(i, itemModel);
            }
            // A full refresh redraws the siblings whose radio buttons changed, not just the tapped
            // row. The listener is called only after the flags are updated.
            notifyDataSetChanged();
            anInterface.onSelectedItem(group);
        });

    }


    @Override
    public void onBindGroupViewHolder(ParentViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.setGroupName(group);
        Glide.with(context).load(group.getImage()).into(holder.mImageIcon);
    }

    public interface PaymentInterface {
        void onSelectedItem(ExpandableGroup group);
    }

}
