/*
 * Passes the raw curve resource and one m built with 1.3f; the base class runs the curve first,
 * then m.
 */
package com.dravera.calendarphotoframe.filters;

import android.content.Context;

import com.dravera.calendarphotoframe.R;

import jp.co.cyberagent.android.gpuimage.m;

/**
 * Instagram-style Brannan look: a high-contrast yellow curve.
 */
public class InstagramBrannanFilter extends InstagramFilter {

    public InstagramBrannanFilter(Context context) {
        super(context, R.raw.instagram_brannan, new m(1.3f));
    }
}
