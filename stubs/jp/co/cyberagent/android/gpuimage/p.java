// Stand-in for GPUImage's a filter of the unused filter group filter (ProGuard name p): the app builds it but offers it on no
// screen, so it holds only the constructor the app calls and leaves the pixels as they are.
package jp.co.cyberagent.android.gpuimage;

public class p extends v {
}
