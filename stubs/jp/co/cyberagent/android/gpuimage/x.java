// Stand-in for GPUImage's gamma filter (ProGuard name x): the app builds it but offers it on no
// screen, so it holds only the constructor the app calls and leaves the pixels as they are.
package jp.co.cyberagent.android.gpuimage;

public class x extends v {
    public x(float gamma) {
    }
}
