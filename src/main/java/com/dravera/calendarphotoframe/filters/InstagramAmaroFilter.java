package com.dravera.calendarphotoframe.filters;

import android.content.Context;

import com.dravera.calendarphotoframe.R;

import jp.co.cyberagent.android.gpuimage.m;

/**
 * Instagram-style Amaro look: a brighter, cooler curve with raised contrast.
 */
public class InstagramAmaroFilter extends InstagramFilter {

    public InstagramAmaroFilter(Context context) {
        // m(1.2f) runs after the curve, on its output.
        super(context, R.raw.instagram_amaro, new m(1.2f));
    }
}
