package com.dravera.calendarphotoframe.filters;

import android.content.Context;

import com.dravera.calendarphotoframe.R;

/**
 * Instagram-style Walden look: a washed-out yellow curve.
 */
public class InstagramWaldenFilter extends InstagramFilter {

    public InstagramWaldenFilter(Context context) {
        // This look is the tone curve alone, with nothing after it.
        super(context, R.raw.instagram_walden);
    }
}
