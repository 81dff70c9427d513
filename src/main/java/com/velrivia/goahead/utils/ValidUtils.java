/*
 * Emptiness checks for strings, edit texts and amounts.
 */
package com.velrivia.goahead.utils;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

public class ValidUtils {

    public static boolean onCheckEmpty(String s) {
        boolean valid = false;
        // Rejects null, "" and the literal text "null"; whitespace-only text such as " " counts as
        // filled.
        if (s != null && !TextUtils.isEmpty(s) && s.length() > 0 && !s.equals("null")) {
            valid = true;
        }
        return valid;
    }

    public static boolean onCheckEmpty(AppCompatEditText editText) {
        boolean notEmpty = false;
        if (editText != null && editText.getText() != null) {
            // Reads getEditableText only after the getText null check has passed.
            String text = editText.getEditableText().toString();
            if (!TextUtils.isEmpty(text) && text.length() > 0) {
                notEmpty = true;
            }
        }
        return notEmpty;
    }

    public static boolean onCheckEmpty(double value) {
        // True only above zero, so 0, negative values and NaN all give false.
        return value > 0.d;
    }
}
