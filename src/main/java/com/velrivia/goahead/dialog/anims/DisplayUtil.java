/*
 * Converts dp to pixels and reads the default display's size in pixels.
 */
package com.velrivia.goahead.dialog.anims;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen size and dp conversion for the dialogs.
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Point getScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }
}
