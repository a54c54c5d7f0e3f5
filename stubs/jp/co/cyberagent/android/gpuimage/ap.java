// Stand-in for GPUImage's RGB filter (ProGuard name ap): the app builds it but offers it on no
// screen, so it holds only the constructor the app calls and leaves the pixels as they are.
package jp.co.cyberagent.android.gpuimage;

public class ap extends v {
    public ap(float red, float green, float blue) {
    }
}
