package com.velrivia.goahead.utils.viewhandler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrivia.goahead.useinterface.OnGroupClickListener;

/**
 * Group row of an expandable list: a click on the row is handed to the listener with its position.
 */
public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnGroupClickListener listener;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onGroupClick(getAdapterPosition());
        }
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    public void expand() {
    }

    public void collapse() {
    }
}
