// Stand-in for GPUImage's two-input filter (ProGuard name bb), the base of the blends and the
// lookup: it keeps the second bitmap that a(Bitmap) gives it.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class bb extends v {

    Bitmap secondBitmap;

    public void a(Bitmap bitmap) {
        secondBitmap = bitmap;
    }
}
