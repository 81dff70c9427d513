/*
 * Adapts RejectionModel entries to a spinner, showing each name in the Varela Round font with the
 * first entry in bold and the rest in normal weight. The closed view and the drop-down share one
 * helper, which inflates a new row on each call. The count comes from the held list.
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
import com.velrivia.goahead.model.RejectionModel;

import java.util.List;

public class RejectionSpinnerAdapter extends ArrayAdapter<String> {
    private final LayoutInflater mInflater;
    private Context mContext;
    private int mResource;
    private List<RejectionModel> rejectionList;

    public RejectionSpinnerAdapter(@NonNull Context context, int resource, List<RejectionModel> rejectionList) {
        super(context, resource);
        this.mContext = context;
        this.mResource = resource;
        mInflater = LayoutInflater.from(context);
        this.rejectionList = rejectionList;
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
     * Any exception, such as a position past the end of the list, a missing text view or a font
     * that fails to load, is printed, and the row is returned without text.
     */
    private View createItemView(int position, View convertView, ViewGroup parent) {
        final View view = mInflater.inflate(mResource, parent, false);
        try {
            AppCompatTextView txtExpensesItem = view.findViewById(R.id.txtExpensesItem);
            RejectionModel rejectionModel = rejectionList.get(position);
            Typeface varelaRoundRegular = ResourcesCompat.getFont(mContext, R.font.varela_round_regular);
            // Only position 0 is bold, in both the closed view and the drop-down. Rows 1 and 2,
            // for example, use normal weight.
            if (position == 0) {
                txtExpensesItem.setTypeface(varelaRoundRegular, Typeface.BOLD);
            } else {
                txtExpensesItem.setTypeface(varelaRoundRegular, Typeface.NORMAL);
            }
            txtExpensesItem.setText(rejectionModel.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    @Override
    public int getCount() {
        // The base class was given no items, so the count comes from rejectionList. An empty list
        // gives an empty spinner.
        return rejectionList.size();
    }
}
