// Stand-in for GPUImage's filter group (ProGuard name w), working on the CPU: applies its filters
// in their order, each to the result of the one before.
package jp.co.cyberagent.android.gpuimage;

import java.util.List;

public class w extends v {

    private final List<v> filters;

    public w(List<v> filters) {
        this.filters = filters;
    }

    @Override
    void filter(int[] pixels, int width, int height) {
        for (v filter : filters) {
            filter.filter(pixels, width, height);
        }
    }
}
