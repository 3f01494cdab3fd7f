// Stand-in for the Audience Network SDK, which is not served here: the loading that its ads share.
// No ad server is here, so a load ends in onError on the main looper, unless a test sets the system
// property stubs.ads.fill to true. A destroyed ad calls back no more.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class StubAd implements Ad {

    AdListener listener;

    boolean loaded;

    public void loadAd() {
        final boolean fill = Boolean.getBoolean("stubs.ads.fill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                loaded = fill;
                if (fill) {
                    listener.onAdLoaded(StubAd.this);
                } else {
                    listener.onError(StubAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
