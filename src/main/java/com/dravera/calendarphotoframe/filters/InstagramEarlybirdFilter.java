package com.dravera.calendarphotoframe.filters;

import android.content.Context;

import com.dravera.calendarphotoframe.R;

/**
 * Instagram-style Earlybird look: a warm, faded curve with a dark vignette.
 */
public class InstagramEarlybirdFilter extends InstagramFilter {

    public InstagramEarlybirdFilter(Context context) {
        // The curve runs first, then a new vignette instance.
        super(context, R.raw.instagram_earlybird, vignette());
    }
}
