// Stand-in for GPUImage's sepia filter (ProGuard name au), working on the CPU with the usual sepia
// colour matrix.
package jp.co.cyberagent.android.gpuimage;

public class au extends v {

    @Override
    int color(int argb) {
        float r = red(argb), g = green(argb), b = blue(argb);
        return argb(argb, 0.393f * r + 0.769f * g + 0.189f * b, 0.349f * r + 0.686f * g + 0.168f * b,
                0.272f * r + 0.534f * g + 0.131f * b);
    }
}
