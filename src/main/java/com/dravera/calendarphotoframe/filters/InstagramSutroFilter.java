package com.dravera.calendarphotoframe.filters;

import android.content.Context;

import com.dravera.calendarphotoframe.R;

/**
 * Instagram-style Sutro look: a dark purple-brown curve with a dark vignette.
 */
public class InstagramSutroFilter extends InstagramFilter {

    public InstagramSutroFilter(Context context) {
        // The curve runs first, then a new vignette instance.
        super(context, R.raw.instagram_sutro, vignette());
    }
}
