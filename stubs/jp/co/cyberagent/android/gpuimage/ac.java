// Stand-in for GPUImage's hue filter (ProGuard name ac): the app builds it but offers it on no
// screen, so it holds only the constructor the app calls and leaves the pixels as they are.
package jp.co.cyberagent.android.gpuimage;

public class ac extends v {
    public ac(float hue) {
    }
}
