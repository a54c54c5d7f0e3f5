// Stand-in for GPUImage's source over blend (ProGuard name ay): the app builds it but offers it on no
// screen, so it holds only what bb gives and leaves the pixels as they are.
package jp.co.cyberagent.android.gpuimage;

public class ay extends bb {
}
