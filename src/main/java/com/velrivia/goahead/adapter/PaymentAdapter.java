/*
 * Lists PaymentMethod entries as radio buttons in a RecyclerView, each with a dollar icon on the
 * left and checked when the method is active. A tap only reports the method through
 * PaymentClickListener, and the adapter changes no state itself. The checked row therefore follows
 * isActive of the held items, which the caller updates, for example through set, before the rows
 * are redrawn. The list is held by reference and changed in place by add, addAll, remove and set,
 * each followed by a notify call.
 */
package com.velrivia.goahead.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrivia.goahead.R;
import com.velrivia.goahead.model.PaymentMethod;
import com.velrivia.goahead.utils.ValidUtils;

import java.util.Collection;
import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.TasksViewHolder> {
    private List<PaymentMethod> mPaymentMethodList;
    private Context mContext;
    private PaymentClickListener clickListener;

    public PaymentAdapter(Context mContext, List<PaymentMethod> mPaymentMethodList, PaymentClickListener clickListener) {
        this.mContext = mContext;
        this.mPaymentMethodList = mPaymentMethodList;
        this.clickListener = clickListener;
    }


    @Override
    public TasksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TasksViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_adapter_payment, parent, false));
    }

    @Override
    public void onBindViewHolder(TasksViewHolder holder, int position) {
        try {
            PaymentMethod item = mPaymentMethodList.get(position);
            // The checked state is set on every bind, so a recycled button never keeps an old
            // check.
            holder.mRadioButton.setChecked(item.isActive());
            // If ValidUtils.onCheckEmpty rejects the name, the text is not reset, so the button
            // keeps whatever the recycled holder showed.
            if (ValidUtils.onCheckEmpty(item.getPaymentMethodName())) {
                holder.mRadioButton.setText(item.getPaymentMethodName());
            }

            Drawable img = mContext.getResources().getDrawable(R.drawable.ic_dollar);
            // Puts the icon to the left of the text at its intrinsic size and clears the other
            // three sides.
            holder.mRadioButton.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);

            holder.mRadioButton.setOnClickListener(view -> clickListener.onClickPayment(item));


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        return mPaymentMethodList.size();
    }


    public int size() {
        return mPaymentMethodList.size();
    }

    public void add(PaymentMethod paymentMethod) {
        mPaymentMethodList.add(paymentMethod);
        // The method is appended at the end, so the inserted index is the new size minus one. For
        // example, 2 methods become 3 and row 2 is inserted.
        notifyItemInserted(mPaymentMethodList.size() - 1);
    }

    public void addAll(Collection<? extends PaymentMethod> paymentMethods) {
        mPaymentMethodList.addAll(paymentMethods);
        notifyDataSetChanged();
    }

    public void remove(PaymentMethod paymentMethod) {
        // List.remove drops the first element equal to the argument, and the full refresh covers
        // whichever index that was.
        mPaymentMethodList.remove(paymentMethod);
        notifyDataSetChanged();
    }

    /**
     * Replaces the entry at defPosition, which must be from 0 to size minus 1 or List.set throws.
     * All rows are then redrawn so every radio state is bound again.
     */
    public void set(int defPosition,PaymentMethod item) {
        mPaymentMethodList.set(defPosition, item);
        notifyDataSetChanged();
    }

    class TasksViewHolder extends RecyclerView.ViewHolder {
        RadioGroup mRadioGroup;
        RadioButton mRadioButton;

        TasksViewHolder(View itemView) {
            super(itemView);
            mRadioGroup = itemView.findViewById(R.id.mRadioGroup);
            mRadioButton = itemView.findViewById(R.id.mRadioButton);
        }
    }


    public interface PaymentClickListener {
        void onClickPayment(PaymentMethod paymentMethod);
    }
}
