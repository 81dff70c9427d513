/*
 * Shows chosen ApproverModel entries as chips in a RecyclerView, each with its trimmed name and a
 * delete button. A tap on delete is reported through SelectClickEvent with the bound position and
 * item. The adapter removes nothing itself, so any removal is up to the listener.
 * updateCheckBoxList refills the held list in place, and getAllItems hands back that same list
 * object.
 */
package com.velrivia.goahead.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivia.goahead.R;
import com.velrivia.goahead.model.ApproverModel;
import com.velrivia.goahead.utils.ValidUtils;

import java.util.List;

public class MultiSelectedAdapter extends RecyclerView.Adapter<MultiSelectedAdapter.ViewHolder> {

    private Context mContext;
    private List<ApproverModel> mModelList;
    private SelectClickEvent clickEvent;

    public MultiSelectedAdapter(Context mContext, List<ApproverModel> checkBoxModels,SelectClickEvent mListener) {
        this.mContext = mContext;
        this.clickEvent = mListener;
        this.mModelList = checkBoxModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View cardView = inflater.inflate(R.layout.chip_view, parent, false);
        return new ViewHolder(cardView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            final ApproverModel currentItem = mModelList.get(position);
            // A null entry is skipped, which leaves the recycled chip's text and delete listener
            // unchanged.
            if (currentItem != null) {
                // A name rejected by ValidUtils.onCheckEmpty shows as blank, so a recycled chip
                // does not keep the previous name. Accepted names are trimmed, so " Finance "
                // shows as "Finance".
                if (ValidUtils.onCheckEmpty(currentItem.getName())){
                    String title = currentItem.getName();
                    holder.mLabel.setText(title.trim());
                } else {
                    holder.mLabel.setText("");
                }

                // The listener gets the position and item captured when this row was bound.
                holder.mDelete.setOnClickListener((v) -> clickEvent.onDelete(position, currentItem));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    public List<ApproverModel> getAllItems() {
        // This is the live list the adapter draws from, so a caller's changes show on the next
        // refresh.
        return mModelList;
    }

    public void updateCheckBoxList(List<ApproverModel> mlist) {
        // An empty input is ignored, so passing an empty list does not clear the chips. Otherwise
        // the held list object is kept and refilled, which keeps anyone holding it by reference in
        // step.
        if (mlist.size() > 0) {
            mModelList.clear();
            mModelList.addAll(mlist);
            notifyDataSetChanged();
        }
    }



    public interface SelectClickEvent {
        void onDelete(int position, ApproverModel viewModel);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mLabel;
        private AppCompatImageButton mDelete;
        private RelativeLayout container;

        ViewHolder(View itemView) {
            super(itemView);
            mLabel = itemView.findViewById(R.id.mLabel);
            mDelete = itemView.findViewById(R.id.mDelete);
            container = itemView.findViewById(R.id.container);
        }
    }

}
