/*
 * Screen that starts and stops CockService and shows ads from three networks. On creation it
 * requests a Facebook native ad for its container and a Facebook interstitial that is shown as
 * soon as it loads. If that interstitial fails, an AppLovin interstitial is shown instead. It also
 * loads an AdMob banner and an AdMob interstitial that AdLoadListener shows on load. It then scans
 * the running services to set service_status and the button label, and the button's click handler
 * flips that flag and starts or stops the service to match.
 */
package com.jalsatra.cockroach;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class CookTypeActivity extends Activity implements InterstitialAdListener {

	Button button;

	SharedPreferences sharedPreferences;

	/**
	 * Whether CockService is taken to be running. It is set from the running-service scan in
	 * onCreate and afterwards changed only by the button.
	 */
	boolean service_status = false;

	Button game;

	private LinearLayout l_adView;
	public static final String interstitialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
	private com.facebook.ads.InterstitialAd interstitialAd_fb;
	/**
	 * Package-visible because AdLoadListener calls show on it once it loads.
	 */
	InterstitialAd interstitialAd;
	private NativeAd nativeAd;
	private RelativeLayout nativeAdContainer;
	private AdChoicesView adChoicesView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sharedPreferences = getSharedPreferences("app_status",
				Context.MODE_PRIVATE);

		setContentView(R.layout.activity_service);

		// Initialised here so that onError can show an AppLovin interstitial when the Facebook one
		// fails.
		AppLovinSdk.initializeSdk(getApplicationContext());
		showNativeAd();

		loadInterstitialAdFB();

		AdView mAdView = (AdView) findViewById(R.id.adView);
		// One AdRequest is built and reused for both the banner and the AdMob interstitial.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		// The listener shows this interstitial the moment it loads, so it can appear over this
		// screen right after it opens.
		interstitialAd.setAdListener(new AdLoadListener(this));
		interstitialAd.loadAd(adRequest);
		
		button=(Button)findViewById(R.id.button);
		game = (Button)findViewById(R.id.game);

		game.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		
		
		  ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	        // Finds CockService among the running services by class name, so the button reflects a
	        // service still running from an earlier visit; Integer.MAX_VALUE asks for the whole
	        // list.
	        for (RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	            if ("com.jalsatra.cockroach.CockService".equals(service.service.getClassName())) {
	            	service_status=true;
	            	button.setText("Stop Cookroaches");
	            }
	        }
		
		
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				
				
				// The flag, not a new service check, decides the action: each click flips it, then
				// starts or stops the service and relabels the button with the opposite action.
				if(service_status)
				{
					service_status=false;
					stopService(new Intent(getApplicationContext(),CockService.class));
					Toast.makeText(getApplicationContext(), "Cockroaches Stopped", Toast.LENGTH_SHORT).show();
					button.setText("Start Cookroaches");
				}else{
					service_status=true;
					startService(new Intent(getApplicationContext(),CockService.class));
					Toast.makeText(getApplicationContext(), "Cockroaches Started", Toast.LENGTH_SHORT).show();
					button.setText("Stop Cookroaches");
				}
				
			}
		});

		
		// Runs after the scan, so a service found there keeps its Stop label.
		if(!service_status)
		{
			button.setText("Start Cookroaches");
		}
		
		
		
		
	}
	
	/**
	 * Requests one Facebook native ad. When it loads, the callback inflates ad_unit into
	 * native_ad_container, fills in title, body, social context, call to action, icon and media
	 * from the ad, and registers the whole view as clickable. Errors and clicks do nothing.
	 */
	private void showNativeAd() {

        nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");

        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                if (ad != nativeAd) {
                    return;
                }

                // The container is looked up only after a load, so nothing is added to it when the
                // ad fails.
                nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);

                LayoutInflater inflater = LayoutInflater.from(CookTypeActivity.this);

                // Add the Ad view into the ad container.
                l_adView = (LinearLayout) inflater.inflate(
                        R.layout.ad_unit,
                        nativeAdContainer, false);
                // Inflated with the container as parent for its layout params but not attached,
                // then added here explicitly.
                nativeAdContainer.addView(l_adView);
                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = (ImageView
                        ) l_adView
                        .findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView
                        ) l_adView
                        .findViewById(R.id.native_ad_title);
                TextView nativeAdBody = (TextView
                        ) l_adView
                        .findViewById(R.id.native_ad_body);
                MediaView nativeAdMedia = (MediaView
                        ) l_adView
                        .findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView
                        ) l_adView
                        .findViewById(R.id.native_ad_social_context);
                Button nativeAdCallToAction = (Button
                        ) l_adView
                        .findViewById(R.id.native_ad_call_to_action);


                // Setting the Text.
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdBody.setText(nativeAd.getAdBody());

                // Downloading and setting the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                nativeAd.getAdCoverImage();
                nativeAdMedia.setNativeAd(nativeAd);

                // Wire up the View with the native ad, the whole ad view will be clickable.
                nativeAd.registerViewForInteraction(l_adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback

            }
        });

        // Request an ad
        nativeAd.loadAd();

    }
	
	/**
	 * Uses this activity as the listener, so the onError and onAdLoaded overrides below decide
	 * what happens to this interstitial.
	 */
	private void loadInterstitialAdFB() {
		
		interstitialAd_fb = new com.facebook.ads.InterstitialAd(this.getApplicationContext(), interstitialIDFB);
		interstitialAd_fb.setAdListener(this);
		interstitialAd_fb.loadAd();
		
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		
	}

	/**
	 * Shows an AppLovin interstitial whenever the Facebook interstitial reports an error.
	 */
	@Override
	public void onError(Ad ad, AdError adError) {

		AppLovinInterstitialAd.show(CookTypeActivity.this);
		
	}

	/**
	 * Shows the Facebook interstitial as soon as it loads, so it can cover the screen shortly
	 * after opening.
	 */
	@Override
	public void onAdLoaded(Ad ad) {

		interstitialAd_fb.show();
		
	}

	@Override
	public void onAdClicked(Ad ad) {
		
	}
	
	
	@Override
	public void onDestroy() {
		// interstitialAd_fb is assigned in onCreate; the check covers a destroy that comes before
		// that assignment.
		if (interstitialAd_fb != null) {
			interstitialAd_fb.destroy();
		}
		super.onDestroy();
	}
	
}
