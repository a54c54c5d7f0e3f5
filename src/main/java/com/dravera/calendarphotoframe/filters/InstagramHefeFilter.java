package com.dravera.calendarphotoframe.filters;

import android.content.Context;

import com.dravera.calendarphotoframe.R;

/**
 * Instagram-style Hefe look: a warm, strong curve with a dark vignette.
 */
public class InstagramHefeFilter extends InstagramFilter {

    public InstagramHefeFilter(Context context) {
        // The curve runs first, then a new vignette instance.
        super(context, R.raw.instagram_hefe, vignette());
    }
}
