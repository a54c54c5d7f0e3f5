// Stand-in for GPUImage's image class (ProGuard name a_2). The served GPUImage draws with OpenGL,
// which no machine here has, so this one runs the set filter on the CPU over the bitmap's pixels.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class a_2 {

    private v filter = new v();

    public a_2(Context context) {
    }

    /** Sets the filter that later calls of a(Bitmap) apply. */
    public void a(v filter) {
        this.filter = filter;
    }

    /** Returns a new bitmap of the same size with the filter applied; the given one is left as it is. */
    public Bitmap a(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        filter.filter(pixels, width, height);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
