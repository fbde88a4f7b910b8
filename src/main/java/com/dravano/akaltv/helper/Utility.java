/*
 * The three public methods all delegate to blockSize, so the top, middle and bottom blocks follow
 * the same rule and differ only by the ratio passed in.
 */
package com.dravano.akaltv.helper;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

/**
 * Sizes the banner blocks of the home screen: as wide as the screen, the height following the
 * width in the ratio widthPart:heightPart.
 */
public class Utility {

    private static LinearLayout.LayoutParams blockSize(LinearLayout layout, Activity activity, int widthPart, int heightPart) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Copies the layout's current params so that only width and height change; the layout must
        // already have params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layout.getLayoutParams());
        params.width = metrics.widthPixels;
        // Integer math rounds down: a 1080 px wide screen with 16:9 gives 1080*9/16 = 607 px. A
        // widthPart of 0 throws ArithmeticException.
        params.height = metrics.widthPixels * heightPart / widthPart;
        return params;
    }

    public static LinearLayout.LayoutParams setLinearTopImageSize(LinearLayout layout, Activity activity, int widthPart, int heightPart) {
        return blockSize(layout, activity, widthPart, heightPart);
    }

    public static LinearLayout.LayoutParams setLinearMiddleImageSize(LinearLayout layout, Activity activity, int widthPart, int heightPart) {
        return blockSize(layout, activity, widthPart, heightPart);
    }

    public static LinearLayout.LayoutParams setLinearBottomImageSize(LinearLayout layout, Activity activity, int widthPart, int heightPart) {
        return blockSize(layout, activity, widthPart, heightPart);
    }
}
