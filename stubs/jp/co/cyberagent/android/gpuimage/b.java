// Stand-in for GPUImage's 3x3 convolution filter (ProGuard name b): the app builds it but offers it
// on no screen, so it holds only the members the app calls and leaves the pixels as they are.
package jp.co.cyberagent.android.gpuimage;

public class b extends v {

    public void a(float[] kernel) {
    }
}
