package com.dravera.calendarphotoframe.filters;

import android.content.Context;

import com.dravera.calendarphotoframe.R;

/**
 * Instagram-style Hudson look: a cool, bright curve.
 */
public class InstagramHudsonFilter extends InstagramFilter {

    public InstagramHudsonFilter(Context context) {
        // This look is the tone curve alone, with nothing after it.
        super(context, R.raw.instagram_hudson);
    }
}
