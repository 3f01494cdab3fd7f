// Stand-in for the Audience Network SDK, which is not served here: a filled ad serves plain test-ad
// text and a grey icon.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

public class NativeAd extends StubAd {

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public String getAdTitle() {
        return loaded ? "Test ad" : null;
    }

    public String getAdBody() {
        return loaded ? "This is a test ad." : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Test advertiser" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Learn more" : null;
    }

    public Image getAdIcon() {
        return loaded ? new Image() : null;
    }

    public Image getAdCoverImage() {
        return getAdIcon();
    }

    public void registerViewForInteraction(View view) {
    }

    /**
     * Fills the view with plain grey here, where the Audience Network SDK downloads the image and
     * shows it.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null) {
            imageView.setImageDrawable(new ColorDrawable(Color.GRAY));
        }
    }

    public static class Image {
    }
}
