// Stand-in for the Audience Network SDK, which is not served here: shows no ad and logs each show
// and destroy under the tag "stubs".
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd extends StubAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        Log.i("stubs", "facebook interstitial shown");
    }

    @Override
    public void destroy() {
        Log.i("stubs", "facebook interstitial destroyed");
        super.destroy();
    }
}
