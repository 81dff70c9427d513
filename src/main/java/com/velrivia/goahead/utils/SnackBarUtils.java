/*
 * Shows feedback messages either as FancyToast toasts, one method per style, or as ChocoBar bars
 * with an action button. Toast failures of any kind are caught and printed. The bars use
 * Snackbar.LENGTH_INDEFINITE, require the context to be an Activity, and pass the message text
 * back through OnTaskCompleted when the action is tapped; there, only missing resources are
 * caught.
 */
package com.velrivia.goahead.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.google.android.material.snackbar.Snackbar;
import com.velrivia.goahead.R;
import com.velrivia.goahead.useinterface.OnTaskCompleted;
import com.pd.chocobar.ChocoBar;
import com.shashank.sony.fancytoastlib.FancyToast;

public class SnackBarUtils {

    private static SnackBarUtils ourInstance = new SnackBarUtils();

    public static SnackBarUtils getInstance() {
        if (ourInstance == null) {
            ourInstance = new SnackBarUtils();
        }
        return ourInstance;
    }

    private SnackBarUtils() {
    }

    /**
     * The 3000 duration and the false flag are passed unchanged to FancyToast by all five toast
     * methods; only the style constant differs.
     */
    public void onSnackBarSuccess(Context context, String message) {
        try {
            FancyToast.makeText(context, message, 3000, FancyToast.SUCCESS, false).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSnackBarWarning(Context context, String message) {
        try {
            FancyToast.makeText(context, message, 3000, FancyToast.WARNING, false).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSnackBarError(Context context, String message) {
        try {
            FancyToast.makeText(context, message, 3000, FancyToast.ERROR, false).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSnackBarDefault(Context context, String message) {
        try {
            FancyToast.makeText(context, message, 3000, FancyToast.DEFAULT, false).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSnackBarConfusing(Context context, String message) {
        try {
            FancyToast.makeText(context, message, 3000, FancyToast.CONFUSING, false).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * context must be an Activity; a failed cast throws ClassCastException, which the
     * NotFoundException catch does not cover.
     */
    public void onClickBarSuccess(Context context, String message, String tittle, OnTaskCompleted onOnTaskComplete) {
        try {
            // LENGTH_INDEFINITE keeps the bar on screen until it is dismissed.
            ChocoBar.builder().setActivity((Activity) context)
                    .setText(message)
                    .setBackgroundColor(context.getResources().getColor(R.color.color_type_success))
                    .setMaxLines(1)
                    .setTextColor(Color.WHITE)
                    .setIcon(context.getResources().getDrawable(R.drawable.ic_done_dialog))
                    .setActionText(tittle)
                    .setActionClickListener(v -> {
                        // Passes the message, not the action title, to the callback;
                        // onOnTaskComplete must be non-null by the time the action is tapped.
                        onOnTaskComplete.onClick(message);
                    })
                    .setDuration(Snackbar.LENGTH_INDEFINITE)
                    .build()
                    .show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as onClickBarSuccess but with the warning color and icon.
     */
    public void onClickBarWarning(Context context, String message, String tittle, OnTaskCompleted onOnTaskComplete) {
        try {
            ChocoBar.builder().setActivity((Activity) context)
                    .setText(message)
                    .setBackgroundColor(context.getResources().getColor(R.color.color_type_warning))
                    .setMaxLines(1)
                    .setTextColor(Color.WHITE)
                    .setIcon(context.getResources().getDrawable(R.drawable.ic_warning))
                    .setActionText(tittle)
                    .setActionClickListener(v -> {
                        onOnTaskComplete.onClick(message);
                    })
                    .setDuration(Snackbar.LENGTH_INDEFINITE)
                    .build()
                    .show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Allows two lines of text and ends with red() instead of build() before show().
     */
    public void onClickBarError(Context context, String message, String tittle, OnTaskCompleted onOnTaskComplete) {
        try {
            ChocoBar.builder().setActivity((Activity) context)
                    .setText(message)
                    .setBackgroundColor(context.getResources().getColor(R.color.color_error))
                    .setMaxLines(2)
                    .setTextColor(Color.WHITE)
                    .setIcon(context.getResources().getDrawable(R.drawable.ic_error))
                    .setActionText(tittle)
                    .setActionClickListener(v -> {
                        onOnTaskComplete.onClick(message);
                    })
                    .setDuration(Snackbar.LENGTH_INDEFINITE)
                    .red()
                    .show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets no icon and uses the primary color as the background.
     */
    public void onClickBarDefault(Context context, String message, String tittle, OnTaskCompleted onOnTaskComplete) {
        try {
            ChocoBar.builder().setActivity((Activity) context)
                    .setText(message)
                    .setBackgroundColor(context.getResources().getColor(R.color.colorPrimary))
                    .setMaxLines(1)
                    .setTextColor(Color.WHITE)
                    .setActionText(tittle)
                    .setActionClickListener(v -> {
                        onOnTaskComplete.onClick(message);
                    })
                    .setDuration(Snackbar.LENGTH_INDEFINITE)
                    .build()
                    .show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
