// Stand-in for GPUImage's chroma key blend (ProGuard name g): the app builds it but offers it on no
// screen, so it holds only what bb gives and leaves the pixels as they are.
package jp.co.cyberagent.android.gpuimage;

public class g extends bb {
}
