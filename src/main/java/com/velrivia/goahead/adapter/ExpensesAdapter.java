/*
 * Feeds ExpenseTypeModel entries to a spinner, showing each entry's expense type name in the
 * txtExpensesItem text view of the given row layout. The closed view and every drop-down row are
 * built by the same helper, so both always look alike, and the caller's list stays the one source
 * of the items.
 */
package com.velrivia.goahead.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.velrivia.goahead.R;
import com.velrivia.goahead.model.ExpenseTypeModel;

import java.util.List;

public class ExpensesAdapter extends ArrayAdapter<ExpenseTypeModel> {
    private final LayoutInflater mInflater;
    private Context mContect;
    private int mResource;
    private List<ExpenseTypeModel> expenseTypeList;

    /**
     * The list is kept by reference and is not handed to the base class, so the base holds no
     * items and getCount and getItem below read from this list.
     */
    public ExpensesAdapter(@NonNull Context context, int resource, List<ExpenseTypeModel> expenseTypeList) {
        super(context, resource);
        this.mResource = resource;
        this.mContect = context;
        mInflater = LayoutInflater.from(context);
        this.expenseTypeList = expenseTypeList;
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
     * Inflates a new row on every call and does not reuse convertView. Any exception, such as a
     * position past the end of the list or a layout without txtExpensesItem, is printed, and the
     * row is returned without text.
     */
    private View createItemView(int position, View convertView, ViewGroup parent) {
        final View view = mInflater.inflate(mResource, parent, false);
        try {
            final AppCompatTextView txtExpensesItem = view.findViewById(R.id.txtExpensesItem);
            txtExpensesItem.setText(expenseTypeList.get(position).getExpenseTypeName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public int getCount() {
        // With a list of 4 types the spinner shows 4 rows, and an empty list gives an empty
        // spinner.
        return expenseTypeList.size();
    }

    @Override
    public ExpenseTypeModel getItem(int position) {
        return expenseTypeList.get(position);
    }

}
