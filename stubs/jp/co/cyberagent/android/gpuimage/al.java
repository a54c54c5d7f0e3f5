// Stand-in for GPUImage's opacity filter (ProGuard name al): the app builds it but offers it on no
// screen, so it holds only the constructor the app calls and leaves the pixels as they are.
package jp.co.cyberagent.android.gpuimage;

public class al extends v {
    public al(float opacity) {
    }
}
