package com.dravera.calendarphotoframe.filters;

import android.content.Context;

import com.dravera.calendarphotoframe.R;

import jp.co.cyberagent.android.gpuimage.m;

/**
 * Instagram-style Sierra look: a faded, warm curve with low contrast.
 */
public class InstagramSierraFilter extends InstagramFilter {

    public InstagramSierraFilter(Context context) {
        // m(0.8f) runs after the curve, on its output.
        super(context, R.raw.instagram_sierra, new m(0.8f));
    }
}
