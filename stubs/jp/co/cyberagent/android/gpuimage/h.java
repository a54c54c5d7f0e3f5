// Stand-in for GPUImage's colour blend (ProGuard name h): the app builds it but offers it on no
// screen, so it holds only what bb gives and leaves the pixels as they are.
package jp.co.cyberagent.android.gpuimage;

public class h extends bb {
}
