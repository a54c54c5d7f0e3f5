// Stand-in for GPUImage's colour burn blend (ProGuard name i): the app builds it but offers it on no
// screen, so it holds only what bb gives and leaves the pixels as they are.
package jp.co.cyberagent.android.gpuimage;

public class i extends bb {
}
