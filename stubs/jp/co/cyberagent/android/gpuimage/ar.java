// Stand-in for GPUImage's saturation blend (ProGuard name ar): the app builds it but offers it on no
// screen, so it holds only what bb gives and leaves the pixels as they are.
package jp.co.cyberagent.android.gpuimage;

public class ar extends bb {
}
