package com.dravera.calendarphotoframe.filters;

import android.content.Context;

import com.dravera.calendarphotoframe.R;

/**
 * Instagram-style LordKelvin look: a warm orange curve.
 */
public class InstagramLordKelvinFilter extends InstagramFilter {

    public InstagramLordKelvinFilter(Context context) {
        // This look is the tone curve alone, with nothing after it.
        super(context, R.raw.instagram_lordkelvin);
    }
}
