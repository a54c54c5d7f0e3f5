// Stand-in for GPUImage's brightness filter (ProGuard name f), working on the CPU: each channel is
// multiplied by the brightness factor.
package jp.co.cyberagent.android.gpuimage;

public class f extends v {

    private final float brightness;

    public f(float brightness) {
        this.brightness = brightness;
    }

    @Override
    int color(int argb) {
        // GPUImage adds brightness; this stub multiplies.
        return argb(argb, red(argb) * brightness, green(argb) * brightness, blue(argb) * brightness);
    }
}
