package com.dravera.calendarphotoframe.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.ba;
import jp.co.cyberagent.android.gpuimage.bc;
import jp.co.cyberagent.android.gpuimage.v;
import jp.co.cyberagent.android.gpuimage.w;

/**
 * An Instagram-style look: the filter's own tone curve, read from its .acv in res/raw, followed by
 * the filters it adds, in their order.
 */
class InstagramFilter extends w {

    InstagramFilter(Context context, int curveResource, v... moreFilters) {
        // Order matters: the curve is always first, then moreFilters as passed.
        super(filters(context, curveResource, moreFilters));
    }

    private static List<v> filters(Context context, int curveResource, v[] moreFilters) {
        ba toneCurveFilter = new ba();
        toneCurveFilter.a(context.getResources().openRawResource(curveResource));
        List<v> filters = new LinkedList<v>();
        filters.add(toneCurveFilter);
        // An empty moreFilters leaves the curve as the only filter.
        filters.addAll(Arrays.asList(moreFilters));
        return filters;
    }

    /** The dark vignette that several looks end with, as the editor's own vignette filter. */
    static v vignette() {
        // Each call builds a new instance, so no two looks share one vignette filter.
        return new bc(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
    }
}
