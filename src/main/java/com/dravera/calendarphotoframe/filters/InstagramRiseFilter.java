/*
 * Passes the raw curve resource and one f built with 1.1f, which the base class applies after the
 * curve.
 */
package com.dravera.calendarphotoframe.filters;

import android.content.Context;

import com.dravera.calendarphotoframe.R;

import jp.co.cyberagent.android.gpuimage.f;

/**
 * Instagram-style Rise look: a soft golden curve.
 */
public class InstagramRiseFilter extends InstagramFilter {

    public InstagramRiseFilter(Context context) {
        super(context, R.raw.instagram_rise, new f(1.1f));
    }
}
