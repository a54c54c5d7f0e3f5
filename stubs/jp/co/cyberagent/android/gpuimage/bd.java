// Stand-in for GPUImage's white balance filter (ProGuard name bd): the app builds it but offers it on no
// screen, so it holds only the constructor the app calls and leaves the pixels as they are.
package jp.co.cyberagent.android.gpuimage;

public class bd extends v {
    public bd(float temperature, float tint) {
    }
}
