package com.dravera.calendarphotoframe.filters;

import android.content.Context;

import com.dravera.calendarphotoframe.R;

/**
 * Instagram-style Toaster look: a burnt orange curve with a dark vignette.
 */
public class InstagramToasterFilter extends InstagramFilter {

    public InstagramToasterFilter(Context context) {
        // The curve runs first, then a new vignette instance.
        super(context, R.raw.instagram_toaster, vignette());
    }
}
