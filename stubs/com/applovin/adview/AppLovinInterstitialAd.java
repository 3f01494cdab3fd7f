// Stand-in for the AppLovin SDK, which is not served here: shows no ad and logs each show under
// the tag "stubs".
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

public class AppLovinInterstitialAd {

    public static void show(Context context) {
        Log.i("stubs", "applovin interstitial shown");
    }
}
