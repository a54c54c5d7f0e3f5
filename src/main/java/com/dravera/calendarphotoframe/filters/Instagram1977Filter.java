/*
 * Passes only the raw curve resource to the base class, so the look is the tone curve alone.
 */
package com.dravera.calendarphotoframe.filters;

import android.content.Context;

import com.dravera.calendarphotoframe.R;

/**
 * Instagram-style 1977 look: a pink, faded curve.
 */
public class Instagram1977Filter extends InstagramFilter {

    public Instagram1977Filter(Context context) {
        super(context, R.raw.instagram_1977);
    }
}
