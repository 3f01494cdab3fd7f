/*
 * Shows the activity's AdMob interstitial as soon as it finishes loading; a failed load is
 * ignored, so nothing is shown.
 */
package com.jalsatra.cockroach;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
    private final CookTypeActivity activity;

    AdLoadListener(CookTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.interstitialAd.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
