package com.dravera.calendarphotoframe.filters;

import android.content.Context;

import com.dravera.calendarphotoframe.R;

/**
 * Instagram-style Valencia look: a faded, warm curve.
 */
public class InstagramValenciaFilter extends InstagramFilter {

    public InstagramValenciaFilter(Context context) {
        // This look is the tone curve alone, with nothing after it.
        super(context, R.raw.instagram_valencia);
    }
}
