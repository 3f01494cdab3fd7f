// Stand-in for the Google Mobile Ads SDK, which is not served here: a banner view that shows no
// ad and logs each request under the tag "stubs".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("stubs", "google banner loaded a request");
    }
}
