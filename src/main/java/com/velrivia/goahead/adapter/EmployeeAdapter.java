/*
 * Paged list of employees with the same loading-footer scheme as the company list.
 * addLoadingFooter appends a blank EmployeeModel and sets isLoadingAdded, so getItemViewType
 * renders the last position as a progress row until removeLoadingFooter drops it. Rows reuse the
 * company layout, and a tap anywhere on the card reports that row's model to the EmployeeListener.
 * Unlike the company list, adding rows does not change any "not found" view.
 */
package com.velrivia.goahead.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivia.goahead.R;
import com.velrivia.goahead.model.EmployeeModel;
import com.velrivia.goahead.utils.ValidUtils;

import java.util.ArrayList;
import java.util.List;

public class EmployeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    AppCompatTextView mNotFound;
    private List<EmployeeModel> mEmployeeModelList;
    /**
     * True only while the last list entry is the footer placeholder.
     */
    private boolean isLoadingAdded = false;
    private Context context;
    private EmployeeListener employeeListener;

    public EmployeeAdapter(Context context, AppCompatTextView mNotFound, EmployeeListener employeeListener) {
        this.context = context;
        this.mNotFound = mNotFound;
        this.employeeListener = employeeListener;
        mEmployeeModelList = new ArrayList<>();
    }

    public interface EmployeeListener {
        void onClickEmployee(EmployeeModel model);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than ITEM or LOADING returns null here; getItemViewType produces
        // only those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.layout_adapter_company, parent, false);
        return new TasksViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer's placeholder model is fetched too but ignored in the LOADING case.
        EmployeeModel result = mEmployeeModelList.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                TasksViewHolder tasksViewHolder = (TasksViewHolder) holder;
                // Without a name for which onCheckEmpty is true, the text and card listener are
                // cleared so a recycled row does not keep the last employee's click.
                if (ValidUtils.onCheckEmpty(result.getName())) {
                    tasksViewHolder.mName.setText(result.getName());
                    tasksViewHolder.mCardView.setOnClickListener(v -> employeeListener.onClickEmployee(result));
                } else {
                    tasksViewHolder.mName.setText("");
                    tasksViewHolder.mCardView.setOnClickListener(null);
                }
                break;
            case LOADING:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mEmployeeModelList == null ? 0 : mEmployeeModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position counts as the footer only while the flag is set; with three entries
        // and the flag set, position 2 is LOADING.
        return (position == mEmployeeModelList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public List<EmployeeModel> getEmployeeModelList() {
        // Returns the adapter's own list, so changes the caller makes appear in the rows without
        // any change notice.
        return mEmployeeModelList;
    }

    public void setEmployeeModelList(List<EmployeeModel> employeeModelList) {
        // Replaces the list without notifying RecyclerView. The caller must notify after the
        // change, and a null list makes getItemCount return 0.
        this.mEmployeeModelList = employeeModelList;
    }

    /*
    Helpers - presentation
   _________________________________________________________________________________________________
   */
    public void add(EmployeeModel employee) {
        mEmployeeModelList.add(employee);
        // Notifies the single inserted position at the end of the list.
        notifyItemInserted(mEmployeeModelList.size() - 1);
    }

    public void addAll(List<EmployeeModel> employees) {
        for (EmployeeModel employee : employees) {
            add(employee);
        }
    }

    public void remove(EmployeeModel employee) {
        // Matches by equals and removes only the first equal entry.
        int position = mEmployeeModelList.indexOf(employee);
        if (position > -1) {
            mEmployeeModelList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is reset before removing so the last row is not bound as a footer while the
        // list shrinks.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void addLoadingFooter() {
        // The flag is set before the add so the new last row is bound as LOADING.
        isLoadingAdded = true;
        add(new EmployeeModel());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Assumes the footer is the last entry. On an empty list, getItem(-1) throws.
        int selectedPosition = mEmployeeModelList.size() - 1;
        EmployeeModel item = getItem(selectedPosition);

        // The placeholder is never null, so whatever entry is last gets removed.
        if (item != null) {
            mEmployeeModelList.remove(selectedPosition);
            notifyItemRemoved(selectedPosition);
        }
    }

    public EmployeeModel getItem(int position) {
        return mEmployeeModelList.get(position);
    }

    /**
     * Main list's content ViewHolder
     */
    static class TasksViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mName;
        private CardView mCardView;

        TasksViewHolder(View view) {
            super(view);
            mName = view.findViewById(R.id.mName);
            // The whole card takes the click listener, so taps anywhere on the row select the
            // employee.
            mCardView = view.findViewById(R.id.mmCardView);
        }
    }

    /**
     * Loading Content ViewHolder
     */
    protected static class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

}
