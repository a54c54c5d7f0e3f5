// Stand-in for GPUImage's greyscale filter (ProGuard name y), working on the CPU: each pixel becomes
// its luminance.
package jp.co.cyberagent.android.gpuimage;

public class y extends v {

    @Override
    int color(int argb) {
        float luminance = 0.2125f * red(argb) + 0.7154f * green(argb) + 0.0721f * blue(argb);
        return argb(argb, luminance, luminance, luminance);
    }
}
