// Stand-in for GPUImage's sharpen filter (ProGuard name av): the app builds it but offers it on no
// screen, so it holds only the members the app calls and leaves the pixels as they are.
package jp.co.cyberagent.android.gpuimage;

public class av extends v {

    public void a(float sharpness) {
    }
}
