// Stand-in for GPUImage's base filter (ProGuard name v), working on the CPU: on its own it leaves
// the pixels as they are; the filters that the app applies override color or filter.
package jp.co.cyberagent.android.gpuimage;

public class v {

    /** Filters the ARGB pixels of a width by height image in place. */
    void filter(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = color(pixels[i]);
        }
    }

    int color(int argb) {
        return argb;
    }

    static float red(int argb) {
        return ((argb >> 16) & 0xff) / 255f;
    }

    static float green(int argb) {
        return ((argb >> 8) & 0xff) / 255f;
    }

    static float blue(int argb) {
        return (argb & 0xff) / 255f;
    }

    /** Packs channels given from 0 to 1, clamped, with the alpha of argb. */
    static int argb(int argb, float red, float green, float blue) {
        return (argb & 0xff000000) | channel(red) << 16 | channel(green) << 8 | channel(blue);
    }

    private static int channel(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }
}
