// Stand-in for GPUImage's alpha blend (ProGuard name e): the app builds it but offers it on no
// screen, so it holds only what bb gives and leaves the pixels as they are.
package jp.co.cyberagent.android.gpuimage;

public class e extends bb {
}
