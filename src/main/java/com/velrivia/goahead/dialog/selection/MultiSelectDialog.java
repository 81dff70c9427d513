/*
 * Configured through chained setters before it is shown, the picker then builds a plain
 * AlertDialog with a multi-choice list. Each MultiSelectModel carries its own selected flag:
 * onCreateDialog sets it from the preselected ids, the list's click listener updates it, and
 * onPositive collects the flagged models in list order. The OK handler is attached once the dialog
 * is shown, so a count outside the limits leaves the dialog open with a toast. Cancel reports
 * onCancel.
 */
package com.velrivia.goahead.dialog.selection;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.velrivia.goahead.R;

import java.util.ArrayList;

/**
 * The approver picker: a checkbox list of approvers (name and company). OK hands the checked ids
 * and names to the callback only when their count lies between the minimum and maximum limits.
 */
public class MultiSelectDialog extends AppCompatDialogFragment {
    private String title;
    private String positiveText;
    private String negativeText;
    /**
     * Matched with contains, so these must equal the models' Integer ids; a null list means
     * nothing starts checked.
     */
    private ArrayList<Integer> preSelectedIds = new ArrayList<>();
    private ArrayList<MultiSelectModel> mainListOfAdapter = new ArrayList<>();
    private SubmitCallbackListener submitCallbackListener;
    private int minSelectionLimit = 1;
    /**
     * 0 means not set: multiSelectList fills in the list size only while it is still 0, so call
     * order matters; e.g. a list of 5 with no maximum allows 1 to 5, and a later
     * setMaxSelectionLimit overrides that.
     */
    private int maxSelectionLimit = 0;

    public MultiSelectDialog title(String title) {
        this.title = title;
        return this;
    }

    public MultiSelectDialog positiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public MultiSelectDialog negativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public MultiSelectDialog preSelectIDsList(ArrayList<Integer> preSelectedIds) {
        this.preSelectedIds = preSelectedIds;
        return this;
    }

    public MultiSelectDialog multiSelectList(ArrayList<MultiSelectModel> list) {
        this.mainListOfAdapter = list;
        if (maxSelectionLimit == 0) {
            maxSelectionLimit = list.size();
        }
        return this;
    }

    public MultiSelectDialog onSubmit(SubmitCallbackListener callback) {
        this.submitCallbackListener = callback;
        return this;
    }

    public MultiSelectDialog setMinSelectionLimit(int minSelectionLimit) {
        this.minSelectionLimit = minSelectionLimit;
        return this;
    }

    public MultiSelectDialog setMaxSelectionLimit(int maxSelectionLimit) {
        this.maxSelectionLimit = maxSelectionLimit;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] labels = new String[mainListOfAdapter.size()];
        boolean[] checked = new boolean[mainListOfAdapter.size()];
        for (int i = 0; i < mainListOfAdapter.size(); i++) {
            MultiSelectModel model = mainListOfAdapter.get(i);
            // Each build resets every model's flag from the preselected ids, so checks left from
            // an earlier dialog are dropped.
            model.setSelected(preSelectedIds != null && preSelectedIds.contains(model.getId()));
            // The label is the name alone when the company is null or empty, otherwise "Name
            // (Company)".
            labels[i] = TextUtils.isEmpty(model.getCompany()) ? model.getName() : model.getName() + " (" + model.getCompany() + ")";
            checked[i] = model.isSelected();
        }
        // The checked array only seeds the list; later taps reach the models through the listener,
        // and onPositive reads the models.
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMultiChoiceItems(labels, checked, (d, which, isChecked) -> mainListOfAdapter.get(which).setSelected(isChecked))
                .setPositiveButton(positiveText, null)
                .setNegativeButton(negativeText, (d, which) -> {
                    if (submitCallbackListener != null) {
                        submitCallbackListener.onCancel();
                    }
                })
                .create();
        // The OK button checks the limits itself, so the dialog stays open on a wrong count.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> onPositive()));
        return dialog;
    }

    private void onPositive() {
        ArrayList<Integer> selectedIds = new ArrayList<>();
        ArrayList<String> selectedNames = new ArrayList<>();
        for (MultiSelectModel model : mainListOfAdapter) {
            if (model.isSelected()) {
                selectedIds.add(model.getId());
                selectedNames.add(model.getName());
            }
        }
        // Both bounds are inclusive: with min 1 and max 3, 0 or 4 checked items are rejected and 1
        // to 3 accepted.
        if (selectedIds.size() < minSelectionLimit || selectedIds.size() > maxSelectionLimit) {
            String message = String.format("%s %d %s", getString(R.string.please_select_at_least),
                    minSelectionLimit, getString(R.string.approver));
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
            return;
        }
        if (submitCallbackListener != null) {
            // dataString joins the names with a comma and space in list order, e.g. names A and B
            // give "A, B".
            submitCallbackListener.onSelected(selectedIds, selectedNames, TextUtils.join(", ", selectedNames));
        }
        // Dismissed here because the button's default auto-dismiss was replaced.
        dismiss();
    }

    public interface SubmitCallbackListener {
        void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString);

        void onCancel();
    }
}
