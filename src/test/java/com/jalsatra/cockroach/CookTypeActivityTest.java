/*
 * Opens CookTypeActivity under Robolectric and checks two things: that its one button starts and
 * stops CockService, with a toast and a label that follow the service state, and how the screen
 * reacts to the ad stubs. Ad outcomes are read back from messages the stubs log under the tag
 * "stubs". Each test chooses whether loads fill with the system property stubs.ads.fill, set
 * before the activity opens.
 */
package com.jalsatra.cockroach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CookTypeActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void clearFill() {
		// The stubs read this property each time a load starts, so leaving it set would make later
		// tests in the same JVM see filled ads.
		System.clearProperty("stubs.ads.fill");
	}

	private ActivityController<CookTypeActivity> open() {
		ActivityController<CookTypeActivity> controller = Robolectric.buildActivity(CookTypeActivity.class).setup();
		// The ad stubs post their load results to the main looper; without this idle no load
		// callback has run and no interstitial would be shown yet.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static String text(CookTypeActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Re-reads every message logged under the tag "stubs" so far, so each call also sees entries
	 * logged after an earlier call.
	 */
	private static List<String> stubLogs() {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("stubs")) {
			lines.add(item.msg);
		}
		return lines;
	}

	@Test
	public void opensWithStartAndTogglesCockService() {
		CookTypeActivity activity = open().get();
		assertEquals("Start Cookroaches", text(activity, R.id.button));
		assertEquals("Game", text(activity, R.id.game));
		assertTrue(activity.findViewById(R.id.native_ad_container) instanceof ViewGroup);
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);

		activity.findViewById(R.id.button).performClick();
		// getNextStartedService takes the oldest started-service intent not yet taken, so each
		// click is matched to its own intent.
		assertEquals(CockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals("Cockroaches Started", ShadowToast.getTextOfLatestToast());
		assertEquals("Stop Cookroaches", text(activity, R.id.button));

		activity.findViewById(R.id.button).performClick();
		assertEquals(CockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals("Cockroaches Stopped", ShadowToast.getTextOfLatestToast());
		assertEquals("Start Cookroaches", text(activity, R.id.button));
	}

	@Test
	public void opensWithStopWhenCockServiceRunsAndItsPressStopsIt() {
		// Makes ActivityManager report CockService as running, so the activity, opened next,
		// labels the button Stop from the start.
		RunningServiceInfo running = new RunningServiceInfo();
		running.service = new ComponentName(app, CockService.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(Collections.singletonList(running));
		CookTypeActivity activity = open().get();
		assertEquals("Stop Cookroaches", text(activity, R.id.button));

		activity.findViewById(R.id.button).performClick();
		assertEquals(CockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals("Start Cookroaches", text(activity, R.id.button));
	}

	@Test
	public void unfilledAdsLeaveTheNativeContainerEmptyAndShowAppLovin() {
		ActivityController<CookTypeActivity> controller = open();
		// With nothing filled, no native ad view is added and the AppLovin interstitial is the one
		// shown, not the Facebook or Google one.
		assertEquals(0, ((ViewGroup) controller.get().findViewById(R.id.native_ad_container)).getChildCount());
		assertTrue(stubLogs().contains("google banner loaded a request"));
		assertTrue(stubLogs().contains("applovin interstitial shown"));
		assertFalse(stubLogs().contains("facebook interstitial shown"));
		assertFalse(stubLogs().contains("google interstitial shown"));

		// Destroying the activity reaches the Facebook interstitial's destroy, which the stub
		// logs.
		controller.destroy();
		assertTrue(stubLogs().contains("facebook interstitial destroyed"));
	}

	@Test
	public void filledAdsShowBothInterstitialsAndFillTheNativeAdUnit() {
		System.setProperty("stubs.ads.fill", "true");
		CookTypeActivity activity = open().get();
		assertTrue(stubLogs().contains("google interstitial shown"));
		assertTrue(stubLogs().contains("facebook interstitial shown"));
		assertFalse(stubLogs().contains("applovin interstitial shown"));

		ViewGroup container = (ViewGroup) activity.findViewById(R.id.native_ad_container);
		// One child means the native ad layout went into the container; the texts below are the
		// fixed ones the NativeAd stub gives once loaded.
		assertEquals(1, container.getChildCount());
		assertEquals("Test ad", text(activity, R.id.native_ad_title));
		assertEquals("This is a test ad.", text(activity, R.id.native_ad_body));
		assertEquals("Test advertiser", text(activity, R.id.native_ad_social_context));
		assertEquals("Learn more", text(activity, R.id.native_ad_call_to_action));
	}
}
