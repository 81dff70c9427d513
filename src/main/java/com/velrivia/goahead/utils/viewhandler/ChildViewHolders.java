package com.velrivia.goahead.utils.viewhandler;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.velrivia.goahead.R;

/**
 * Child row of the payment method list: one pay-from account with its radio button.
 */
public class ChildViewHolders extends RecyclerView.ViewHolder {
    public RadioButton mRadioButton;

    public ChildViewHolders(View itemView) {
        super(itemView);
        mRadioButton = itemView.findViewById(R.id.mRadioButton);
    }

    public void setChildText(String text) {
        mRadioButton.setText(text);
    }
}
