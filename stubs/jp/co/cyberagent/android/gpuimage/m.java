// Stand-in for GPUImage's contrast filter (ProGuard name m), working on the CPU: each channel is
// stretched away from mid grey by the contrast factor.
package jp.co.cyberagent.android.gpuimage;

public class m extends v {

    private final float contrast;

    public m() {
        this(1.2f);
    }

    public m(float contrast) {
        this.contrast = contrast;
    }

    @Override
    int color(int argb) {
        return argb(argb, (red(argb) - 0.5f) * contrast + 0.5f, (green(argb) - 0.5f) * contrast + 0.5f,
                (blue(argb) - 0.5f) * contrast + 0.5f);
    }
}
