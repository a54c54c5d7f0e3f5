package com.dravera.calendarphotoframe.filters;

import android.content.Context;

import com.dravera.calendarphotoframe.R;

/**
 * Instagram-style Nashville look: a pink, washed-out curve.
 */
public class InstagramNashvilleFilter extends InstagramFilter {

    public InstagramNashvilleFilter(Context context) {
        // This look is the tone curve alone, with nothing after it.
        super(context, R.raw.instagram_nashville);
    }
}
