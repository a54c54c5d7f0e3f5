// Stand-in for GPUImage's highlight and shadow filter (ProGuard name aa): the app builds it but offers it on no
// screen, so it holds only the constructor the app calls and leaves the pixels as they are.
package jp.co.cyberagent.android.gpuimage;

public class aa extends v {
    public aa(float shadows, float highlights) {
    }
}
