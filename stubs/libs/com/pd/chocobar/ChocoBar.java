/*
 * Stand-in for ChocoBar (com.pd.chocobar), which no registry serves: written for this project from
 * its callers, with only the members they use. It builds a real Material Snackbar on the activity's
 * content with the given text, colours, icon and action.
 */
package com.pd.chocobar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

public class ChocoBar {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Activity activity;
        private CharSequence text;
        private CharSequence actionText;
        private View.OnClickListener actionClickListener;
        private int backgroundColor;
        private int textColor = Color.WHITE;
        private int maxLines = 1;
        private Drawable icon;
        private int duration = Snackbar.LENGTH_SHORT;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setActionText(CharSequence actionText) {
            this.actionText = actionText;
            return this;
        }

        public Builder setActionClickListener(View.OnClickListener listener) {
            this.actionClickListener = listener;
            return this;
        }

        /** Snackbar durations: LENGTH_INDEFINITE stays until the action is taken. */
        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        /** The red preset: the bar in red. */
        public Snackbar red() {
            backgroundColor = Color.rgb(0xD3, 0x2F, 0x2F);
            return build();
        }

        /** The bar with the given colours, icon and action. */
        public Snackbar build() {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, duration);
            snackbar.getView().setBackgroundColor(backgroundColor);
            TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            textView.setTextColor(textColor);
            textView.setMaxLines(maxLines);
            if (icon != null) {
                textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
            if (actionText != null) {
                snackbar.setAction(actionText, actionClickListener);
                snackbar.setActionTextColor(textColor);
            }
            return snackbar;
        }
    }
}
