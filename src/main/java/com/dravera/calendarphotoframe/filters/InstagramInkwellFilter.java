package com.dravera.calendarphotoframe.filters;

import android.content.Context;

import com.dravera.calendarphotoframe.R;

import jp.co.cyberagent.android.gpuimage.y;

/**
 * Instagram-style Inkwell look: black and white: a contrast curve, then grey.
 */
public class InstagramInkwellFilter extends InstagramFilter {

    public InstagramInkwellFilter(Context context) {
        // y runs after the curve, so the curve sets tones before y.
        super(context, R.raw.instagram_inkwell, new y());
    }
}
