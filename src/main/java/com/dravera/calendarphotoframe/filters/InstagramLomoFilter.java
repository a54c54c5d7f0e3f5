package com.dravera.calendarphotoframe.filters;

import android.content.Context;

import com.dravera.calendarphotoframe.R;

/**
 * Instagram-style Lomo look: a saturated S curve with a dark vignette.
 */
public class InstagramLomoFilter extends InstagramFilter {

    public InstagramLomoFilter(Context context) {
        // The curve runs first, then a new vignette instance.
        super(context, R.raw.instagram_lomo, vignette());
    }
}
