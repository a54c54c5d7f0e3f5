package com.dravera.calendarphotoframe.filters;

import android.content.Context;

import com.dravera.calendarphotoframe.R;

/**
 * Instagram-style XProII look: a cross-processed curve with strong contrast and a dark vignette.
 */
public class InstagramXProIIFilter extends InstagramFilter {

    public InstagramXProIIFilter(Context context) {
        // The curve runs first, then a new vignette instance.
        super(context, R.raw.instagram_xproii, vignette());
    }
}
