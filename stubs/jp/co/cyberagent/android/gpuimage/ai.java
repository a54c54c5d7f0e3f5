// Stand-in for GPUImage's monochrome filter (ProGuard name ai): the app builds it but offers it on no
// screen, so it holds only the constructor the app calls and leaves the pixels as they are.
package jp.co.cyberagent.android.gpuimage;

public class ai extends v {
    public ai(float intensity, float[] color) {
    }
}
