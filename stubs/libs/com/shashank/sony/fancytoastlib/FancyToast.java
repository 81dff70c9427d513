/*
 * Stand-in for FancyToast (com.shashank.sony.fancytoastlib), which no registry serves: written for
 * this project from its callers, with only the members they use. It shows a real Toast with the
 * text on a background whose colour tells the type.
 */
package com.shashank.sony.fancytoastlib;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public class FancyToast {
    public static final int SUCCESS = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;
    public static final int DEFAULT = 5;
    public static final int CONFUSING = 6;

    /** A duration of more than two seconds shows the toast long. */
    @SuppressWarnings("deprecation")
    public static Toast makeText(Context context, CharSequence message, int duration, int type, boolean androidIcon) {
        Toast toast = new Toast(context);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setPadding(32, 16, 32, 16);
        view.setBackgroundColor(color(type));
        toast.setView(view);
        toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        return toast;
    }

    private static int color(int type) {
        switch (type) {
            case SUCCESS:
                return Color.rgb(0x43, 0xA0, 0x47);
            case WARNING:
                return Color.rgb(0xFB, 0x8C, 0x00);
            case ERROR:
                return Color.rgb(0xE5, 0x39, 0x35);
            case CONFUSING:
                return Color.rgb(0x6A, 0x1B, 0x9A);
            default:
                return Color.rgb(0x42, 0x42, 0x42);
        }
    }
}
