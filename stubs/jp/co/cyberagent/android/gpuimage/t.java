// Stand-in for GPUImage's exclusion blend (ProGuard name t): the app builds it but offers it on no
// screen, so it holds only what bb gives and leaves the pixels as they are.
package jp.co.cyberagent.android.gpuimage;

public class t extends bb {
}
