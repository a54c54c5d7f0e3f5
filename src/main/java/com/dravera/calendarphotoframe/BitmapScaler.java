package com.dravera.calendarphotoframe;

import android.graphics.Bitmap;

/**
 * Resizes bitmaps to a bounding box.
 */
public class BitmapScaler {

    public enum ScaleType {
        /** The whole bitmap fits inside the box and keeps its proportions. */
        FIT
    }

    /**
     * Returns the bitmap scaled by the largest factor that keeps both sides inside width by height.
     * Example: 600x400 into a 300x300 box gives 300x200.
     */
    public static Bitmap scale(Bitmap bitmap, int width, int height, ScaleType scaleType) {
        // A bitmap with a zero side makes the factor infinite or NaN.
        float factor = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // Each side is rounded on its own, so the ratio can drift by a pixel. For example, 333x500
        // into 100x100 gives a factor of 0.2 and a result of 67x100.
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * factor),
                Math.round(bitmap.getHeight() * factor), true);
    }
}
