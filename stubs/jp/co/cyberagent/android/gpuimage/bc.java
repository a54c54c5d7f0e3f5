// Stand-in for GPUImage's vignette filter (ProGuard name bc), working on the CPU: from start to end,
// as distances from the centre in the image's 0 to 1 coordinates, pixels fade smoothly into the
// vignette colour.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

public class bc extends v {

    private final PointF center;
    private final float[] color;
    private final float start;
    private final float end;

    public bc(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }

    @Override
    void filter(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            float dx = (i % width + 0.5f) / width - center.x;
            float dy = (i / width + 0.5f) / height - center.y;
            float t = Math.max(0f, Math.min(1f, ((float) Math.sqrt(dx * dx + dy * dy) - start) / (end - start)));
            float amount = t * t * (3f - 2f * t);
            int argb = pixels[i];
            pixels[i] = argb(argb, red(argb) + (color[0] - red(argb)) * amount,
                    green(argb) + (color[1] - green(argb)) * amount, blue(argb) + (color[2] - blue(argb)) * amount);
        }
    }
}
