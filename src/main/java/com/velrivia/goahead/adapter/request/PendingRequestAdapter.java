/*
 * Feeds a RecyclerView with approval requests, drawing each one as either a purchase-order/invoice
 * row or an inter-company transfer row, plus a progress row at the end while paging.
 * getItemViewType reads a request's type string and records the matching layout in the static
 * SELECTED_TYPE. onCreateViewHolder and onBindViewHolder then read that value, so both rely on
 * getItemViewType having run for the same position. Every list change goes through add or remove,
 * and each notifies the exact index. A caller-supplied empty-state view is hidden whenever add
 * inserts an item.
 */
package com.velrivia.goahead.adapter.request;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivia.goahead.R;
import com.velrivia.goahead.model.ApprovalRequestModel;
import com.velrivia.goahead.utils.DateUtils;
import com.velrivia.goahead.utils.DoubleRoundOf;
import com.velrivia.goahead.utils.ValidUtils;

import java.util.ArrayList;
import java.util.List;

public class PendingRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * ITEM and LOADING are the only values getItemViewType returns; the other two pick which ITEM
     * layout is used.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int PO_INVOICE_TRANSFER = 2;
    private static final int BANK_TRANSFER = 3;
    /**
     * Static, so shared by all adapter instances; holds the layout for the position last passed to
     * getItemViewType and starts as the purchase-order/invoice layout.
     */
    private static int SELECTED_TYPE = PO_INVOICE_TRANSFER;

    private List<ApprovalRequestModel> mApprovalRequestModelList;

    /**
     * True between addLoadingFooter and removeLoadingFooter or clear; while set, the last position
     * is drawn as the progress row.
     */
    private boolean isLoadingAdded = false;
    private Context mContext;

    /**
     * Empty-state view owned by the caller; only add changes its visibility.
     */
    private AppCompatTextView mNotFound;

    public PendingRequestAdapter(Context mContext, AppCompatTextView mNotFound) {
        this.mContext = mContext;
        this.mNotFound = mNotFound;
        mApprovalRequestModelList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {

            case ITEM:

                // SELECTED_TYPE is only ever assigned one of these two constants, so one branch
                // always runs and the holder is not left null.
                switch (SELECTED_TYPE) {

                    case PO_INVOICE_TRANSFER:
                        viewHolder = getViewHolder(parent, inflater);
                        break;

                    case BANK_TRANSFER:
                        viewHolder = getViewHolderBank(parent, inflater);
                        break;
                }
                break;

            case LOADING:
                // Inflated without attaching because the RecyclerView adds item views itself; the
                // progress row binds no fields.
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;

            default:
                throw new IllegalStateException("Unexpected value: " + viewType);
        }
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(@NonNull ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.layout_adapter_pending_request, parent, false);
        return new TasksViewHolder(v1);
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolderBank(@NonNull ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.layout_adapter_pending_request_bank, parent, false);
        return new TasksViewHolderBank(v1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Fetched before the type check, so the footer's blank model is read as well but not
        // shown.
        final ApprovalRequestModel mApprovalRequestModel = mApprovalRequestModelList.get(position);

        // This call also sets SELECTED_TYPE from this row's request type before the switch below
        // reads it.
        if (getItemViewType(position) == ITEM) {

            // An exception while binding is printed and swallowed, leaving the row's views partly
            // updated or showing earlier values.
            try {

                switch (SELECTED_TYPE) {

                    case PO_INVOICE_TRANSFER:

                        final TasksViewHolder mTasksViewHolder = (TasksViewHolder) holder;

                        // Both branches set colour and face because holders are recycled and would
                        // otherwise keep an earlier row's look; unread requests get blue bold
                        // text.
                        if (mApprovalRequestModel.isRead()) {
                            mTasksViewHolder.mVendorName.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_Title_Dark, null));
                            Typeface typeFaceNormal = ResourcesCompat.getFont(mContext, R.font.varela_round_regular);
                            mTasksViewHolder.mVendorName.setTypeface(typeFaceNormal, Typeface.NORMAL);
                        } else {
                            mTasksViewHolder.mVendorName.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_blue_dark, null));
                            Typeface typeFaceNormal = ResourcesCompat.getFont(mContext, R.font.varela_round_regular);
                            mTasksViewHolder.mVendorName.setTypeface(typeFaceNormal, Typeface.BOLD);
                        }

                        // The status shows unless the payment method id and the paid amount are
                        // both zero. For example, id 0 with a paid amount of 50 still shows it.
                        if (mApprovalRequestModel.getCompanyPaymentMethodId() == 0
                                && mApprovalRequestModel.getPaidAmount() == 0) {
                            mTasksViewHolder.mStatus.setVisibility(View.GONE);
                        } else {
                            mTasksViewHolder.mStatus.setVisibility(View.VISIBLE);
                        }

                        // A true result means there is a name to show; otherwise the view is
                        // collapsed rather than left holding old text.
                        if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getCompanyName())) {
                            mTasksViewHolder.mCompanyName.setText(mApprovalRequestModel.getCompanyName());
                            mTasksViewHolder.mCompanyName.setVisibility(View.VISIBLE);
                        } else {
                            mTasksViewHolder.mCompanyName.setVisibility(View.GONE);
                        }

                        mTasksViewHolder.mVendorName.setVisibility(View.VISIBLE);
                        mTasksViewHolder.mLayoutInterComBankTransfer.setVisibility(View.GONE);
                        // An empty vendor name is written as "" so a recycled holder does not keep
                        // the previous vendor.
                        if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getVendorName())) {
                            mTasksViewHolder.mVendorName.setText(mApprovalRequestModel.getVendorName());
                        } else {
                            mTasksViewHolder.mVendorName.setText("");
                        }
                        // The amount text is a dollar sign followed by the string DoubleRoundOf
                        // returns.
                        mTasksViewHolder.mAmount.setText(String.format("$%s", DoubleRoundOf.getInstance().getRoundOfString(mApprovalRequestModel.getAmount())));
                        mTasksViewHolder.tv_time_stamp.setText(DateUtils.getInstance().getTime(mApprovalRequestModel.getRequestedOn()));
                        mTasksViewHolder.mByRequester.setText(String.format("By %s", mApprovalRequestModel.getRequesterName()));
                        break;

                    case BANK_TRANSFER:

                        final TasksViewHolderBank mTasksViewHolderBank = (TasksViewHolderBank) holder;

                        // Bank rows style both company names with the default typeface, using the
                        // same read/unread colour rule.
                        if (mApprovalRequestModel.isRead()) {
                            mTasksViewHolderBank.mFromCompanyName.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_Title_Dark, null));
                            mTasksViewHolderBank.mToCompanyName.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_Title_Dark, null));
                            mTasksViewHolderBank.mFromCompanyName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            mTasksViewHolderBank.mToCompanyName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        } else {
                            mTasksViewHolderBank.mFromCompanyName.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_blue_dark, null));
                            mTasksViewHolderBank.mToCompanyName.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_blue_dark, null));
                            mTasksViewHolderBank.mFromCompanyName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            mTasksViewHolderBank.mToCompanyName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }

                        if (mApprovalRequestModel.getCompanyPaymentMethodId() == 0
                                && mApprovalRequestModel.getPaidAmount() == 0) {
                            mTasksViewHolderBank.mStatus.setVisibility(View.GONE);
                        } else {
                            mTasksViewHolderBank.mStatus.setVisibility(View.VISIBLE);
                        }

                        if (ValidUtils.onCheckEmpty(mApprovalRequestModel.getCompanyName())) {
                            mTasksViewHolderBank.mCompanyName.setText(mApprovalRequestModel.getCompanyName());
                            mTasksViewHolderBank.mCompanyName.setVisibility(View.VISIBLE);
                        } else {
                            mTasksViewHolderBank.mCompanyName.setVisibility(View.GONE);
                        }

                        // This layout shows the transfer section, with the from and to names set
                        // without an emptiness check.
                        mTasksViewHolderBank.mLayoutInterComBankTransfer.setVisibility(View.VISIBLE);
                        mTasksViewHolderBank.mFromCompanyName.setText(mApprovalRequestModel.getFromCompanyName());
                        mTasksViewHolderBank.mToCompanyName.setText(mApprovalRequestModel.getToCompanyName());
                        mTasksViewHolderBank.mAmount.setText(String.format("$%s", DoubleRoundOf.getInstance().getRoundOfString(mApprovalRequestModel.getAmount())));
                        mTasksViewHolderBank.tv_time_stamp.setText(DateUtils.getInstance().getTime(mApprovalRequestModel.getRequestedOn()));
                        mTasksViewHolderBank.mByRequester.setText(String.format("By %s", mApprovalRequestModel.getRequesterName()));
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Includes the footer placeholder while it is present.
        return (mApprovalRequestModelList == null) ? 0 : mApprovalRequestModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is found by position, not by its model: while the flag is set, whatever sits
        // last is the progress row, and SELECTED_TYPE is left unchanged.
        if (position == mApprovalRequestModelList.size() - 1 && isLoadingAdded) {
            return LOADING;
        } else {
            ApprovalRequestModel mApprovalRequestModel = mApprovalRequestModelList.get(position);
            // A null model, an empty type or any other type string leaves SELECTED_TYPE at its
            // previous value, so that row takes the last recognised layout.
            if (mApprovalRequestModel != null && !TextUtils.isEmpty(mApprovalRequestModel.getType())) {
                switch (mApprovalRequestModel.getType()) {

                    case "Invoice":
                    case "PurchaseOrder":
                        SELECTED_TYPE = PO_INVOICE_TRANSFER;
                        break;

                    case "InterCompanyTransfer":
                        SELECTED_TYPE = BANK_TRANSFER;
                        break;
                }
            }
            // Both request layouts report ITEM; the choice between them travels only through
            // SELECTED_TYPE.
            return ITEM;
        }
    }

    public void add(ApprovalRequestModel mApprovalRequestModel) {
        mApprovalRequestModelList.add(mApprovalRequestModel);
        // Notifies the single new last index; after adding to three items, position 3 is inserted.
        notifyItemInserted(mApprovalRequestModelList.size() - 1);

        // The list holds at least the new item here, so this hides the empty-state view.
        if (mApprovalRequestModelList.size() > 0) {
            mNotFound.setVisibility(View.GONE);
        } else {
            mNotFound.setVisibility(View.VISIBLE);
        }
    }

    public void addAll(List<ApprovalRequestModel> mApprovalRequestModelList) {
        // The parameter shadows the field; the loop walks the passed list while add appends each
        // element with its own notification.
        for (ApprovalRequestModel mApprovalRequestModel : mApprovalRequestModelList) {
            add(mApprovalRequestModel);
        }
    }

    public void remove(ApprovalRequestModel mApprovalRequestModel) {
        // indexOf matches with equals and finds the first occurrence only; an absent item is
        // ignored without notification.
        int position = mApprovalRequestModelList.indexOf(mApprovalRequestModel);
        if (position > -1) {
            mApprovalRequestModelList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The footer placeholder, if present, is removed with the other items, so the flag is
        // reset to match.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            // Removes from the front one item at a time, each notified at index 0; the empty-state
            // view is not shown again.
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void addLoadingFooter() {
        // Set before add so the placeholder, once last, is reported as LOADING.
        isLoadingAdded = true;
        add(new ApprovalRequestModel());
    }

    public void removeLoadingFooter() {

        isLoadingAdded = false;
        // Expects the placeholder to be last; on an empty list getItem(-1) throws
        // IndexOutOfBoundsException.
        int position = mApprovalRequestModelList.size() - 1;

        ApprovalRequestModel item = getItem(position);

        // A null last element stays in the list, though the flag is still cleared.
        if (item != null) {
            mApprovalRequestModelList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public ApprovalRequestModel getItem(int position) {
        return mApprovalRequestModelList.get(position);
    }

    /**
     * Holder for purchase-order and invoice rows, whose fields ButterKnife.bind fills from the
     * inflated layout.
     */
    class TasksViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mVendorName)
        AppCompatTextView mVendorName;
        @BindView(R.id.mCompanyName)
        AppCompatTextView mCompanyName;
        @BindView(R.id.mCardView)
        CardView mCardView;
        @BindView(R.id.mByRequester)
        AppCompatTextView mByRequester;
        @BindView(R.id.mAmount)
        AppCompatTextView mAmount;
        @BindView(R.id.tv_time_stamp)
        AppCompatTextView tv_time_stamp;
        @BindView(R.id.mFromCompanyName)
        AppCompatTextView mFromCompanyName;
        @BindView(R.id.mToCompanyName)
        AppCompatTextView mToCompanyName;
        @BindView(R.id.mLayoutInterComBankTransfer)
        ConstraintLayout mLayoutInterComBankTransfer;
        @BindView(R.id.mLinearLayout)
        LinearLayout mLinearLayout;
        @BindView(R.id.mStatus)
        AppCompatTextView mStatus;

        TasksViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for inter-company transfer rows; unlike TasksViewHolder it has no vendor name field.
     */
    class TasksViewHolderBank extends RecyclerView.ViewHolder {

        @BindView(R.id.mCardView)
        CardView mCardView;
        @BindView(R.id.mCompanyName)
        AppCompatTextView mCompanyName;
        @BindView(R.id.mByRequester)
        AppCompatTextView mByRequester;
        @BindView(R.id.mAmount)
        AppCompatTextView mAmount;
        @BindView(R.id.tv_time_stamp)
        AppCompatTextView tv_time_stamp;
        @BindView(R.id.mFromCompanyName)
        AppCompatTextView mFromCompanyName;
        @BindView(R.id.mToCompanyName)
        AppCompatTextView mToCompanyName;
        @BindView(R.id.mLayoutInterComBankTransfer)
        ConstraintLayout mLayoutInterComBankTransfer;
        @BindView(R.id.mLinearLayout)
        LinearLayout mLinearLayout;
        @BindView(R.id.mStatus)
        AppCompatTextView mStatus;

        TasksViewHolderBank(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holds the progress row; it needs no binding because onBindViewHolder only fills ITEM
     * positions.
     */
    protected static class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callback type that receives the model of a request row when its view is clicked.
     */
    public interface PendingListener {
        void onClickView(ApprovalRequestModel approvalRequestModel);
    }
}
