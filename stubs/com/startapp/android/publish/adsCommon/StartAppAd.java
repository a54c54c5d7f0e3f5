// Stand-in for the StartApp ad service's StartAppAd: an ad service is not rebuilt here, so
// showAd shows no ad and does nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public static void showAd(Context context) {
    }
}
