/*
 * Paged list of companies in which a loading row can sit at the end. The loading row is a blank
 * CompanyModel appended by addLoadingFooter, and isLoadingAdded tells getItemViewType to render
 * the last position as a progress view instead of a company. Callers append pages with add or
 * addAll, call addLoadingFooter before fetching more and removeLoadingFooter once the fetch ends.
 * A tap on a company name is passed to the CompanyListener with that row's model.
 */
package com.velrivia.goahead.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivia.goahead.R;
import com.velrivia.goahead.model.CompanyModel;
import com.velrivia.goahead.utils.ValidUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * A "not found" notice that add hides once the list holds an entry.
     */
    AppCompatTextView mNotFound;
    private List<CompanyModel> mCompanyModelList;
    /**
     * True only while the last list entry is the placeholder for the loading footer.
     */
    private boolean isLoadingAdded = false;
    private CompanyListener companyListener;

    public CompanyAdapter(AppCompatTextView mNotFound, CompanyListener companyListener) {
        this.mNotFound = mNotFound;
        this.companyListener = companyListener;
        mCompanyModelList = new ArrayList<>();
    }

    public interface CompanyListener {
        void onClickCompany(CompanyModel model);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
            default:
                // getItemViewType returns only ITEM or LOADING, so any other value is an error.
                throw new IllegalStateException("Unexpected value: " + viewType);
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.layout_adapter_company, parent, false);
        return new TasksViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fetched before the type check, so the footer's placeholder model is read here too but
        // not used.
        CompanyModel result = mCompanyModelList.get(position);

        switch (getItemViewType(position)) {
            case ITEM:
                TasksViewHolder tasksViewHolder = (TasksViewHolder) holder;
                // Text and click listener are set only when onCheckEmpty returns true for the
                // name; otherwise a recycled row loses both.
                if (ValidUtils.onCheckEmpty(result.getName())) {
                    tasksViewHolder.mCompanyName.setText(result.getName());
                    tasksViewHolder.mCompanyName.setOnClickListener(v -> companyListener.onClickCompany(result));
                } else {
                    tasksViewHolder.mCompanyName.setText("");
                    tasksViewHolder.mCompanyName.setOnClickListener(null);
                }
                break;
            case LOADING:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mCompanyModelList == null ? 0 : mCompanyModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with five entries and the footer flag set, position 4 is LOADING and
        // positions 0 to 3 are ITEM.
        return (position == mCompanyModelList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /*
    Helpers - presentation
   _________________________________________________________________________________________________
   */
    public void add(CompanyModel company) {
        mCompanyModelList.add(company);
        notifyItemInserted(mCompanyModelList.size() - 1);
        // Right after an add the size is at least one, so the notice is hidden here.
        if (mCompanyModelList.size() > 0) {
            mNotFound.setVisibility(View.GONE);
        } else {
            mNotFound.setVisibility(View.VISIBLE);
        }
    }

    public void addAll(List<CompanyModel> companies) {
        for (CompanyModel company : companies) {
            add(company);
        }
    }

    public void remove(CompanyModel company) {
        // indexOf matches by equals, so only the first equal entry is removed.
        int position = mCompanyModelList.indexOf(company);
        if (position > -1) {
            mCompanyModelList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is reset first so the last row is not treated as a footer while the rows are
        // removed.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            // Removes from the front one at a time, sending one removal notice per row.
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void addLoadingFooter() {
        // The flag is set before the add so the new last row is bound as LOADING.
        isLoadingAdded = true;
        add(new CompanyModel());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Assumes the footer is the last entry. On an empty list, getItem(-1) throws.
        int selectedPosition = mCompanyModelList.size() - 1;
        CompanyModel item = getItem(selectedPosition);

        // The placeholder is a new CompanyModel and never null, so the last entry is removed
        // whenever one exists.
        if (item != null) {
            mCompanyModelList.remove(selectedPosition);
            notifyItemRemoved(selectedPosition);
        }
    }

    public CompanyModel getItem(int position) {
        return mCompanyModelList.get(position);
    }

    /**
     * Main list's content ViewHolder
     */
    static class TasksViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView mCompanyName;


        TasksViewHolder(View view) {
            super(view);
            // Uses the same mName id as the employee rows, which inflate this same layout.
            mCompanyName = view.findViewById(R.id.mName);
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
