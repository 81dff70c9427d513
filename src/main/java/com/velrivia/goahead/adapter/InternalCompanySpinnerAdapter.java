/*
 * Adapts a list of SpinnerModel entries to a spinner whose items are their names, set in the
 * Varela Round font. Position 0 is shown in bold and every other row in normal weight. The closed
 * view and the drop-down rows come from one helper, which inflates a new row on each call. Count
 * and item lookups go straight to the held list.
 */
package com.velrivia.goahead.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.velrivia.goahead.R;
import com.velrivia.goahead.model.SpinnerModel;

import java.util.List;

public class InternalCompanySpinnerAdapter extends ArrayAdapter<String> {
    private final LayoutInflater mInflater;
    private Context mContext;
    private int mResource;
    private List<SpinnerModel> spinnerModelList;

    /**
     * The items are not passed to the base class; getCount, getItem and binding use this list
     * directly.
     */
    public InternalCompanySpinnerAdapter(@NonNull Context context, int resource, List<SpinnerModel> spinnerModelList) {
        super(context, resource);
        this.mContext = context;
        this.mResource = resource;
        mInflater = LayoutInflater.from(context);
        this.spinnerModelList = spinnerModelList;
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    /**
     * Any exception, such as the font failing to load or a position past the end of the list, is
     * printed, and the row comes back with its layout's default text.
     */
    private View createItemView(int position, View convertView, ViewGroup parent) {

        final View view = mInflater.inflate(mResource, parent, false);
        try {
            AppCompatTextView txtExpensesItem = view.findViewById(R.id.txtExpensesItem);
            Typeface varelaRoundRegular = ResourcesCompat.getFont(mContext, R.font.varela_round_regular);
            // Only row 0 is bold, in both the closed view and the drop-down. Rows 1 and after use
            // normal weight.
            if (position == 0) {
                txtExpensesItem.setTypeface(varelaRoundRegular, Typeface.BOLD);
            } else {
                txtExpensesItem.setTypeface(varelaRoundRegular, Typeface.NORMAL);
            }
            txtExpensesItem.setText(spinnerModelList.get(position).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    @Override
    public int getCount() {
        return spinnerModelList.size();
    }

    /**
     * Returns the name rather than the model, which matches the ArrayAdapter<String> type, so a
     * selected spinner item yields its display text.
     */
    @Override
    public String getItem(int position) {
        return spinnerModelList.get(position).getName();
    }
}
