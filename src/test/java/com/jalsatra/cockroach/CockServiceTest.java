package com.jalsatra.cockroach;

import static com.jalsatra.cockroach.Sprites.idle;
import static com.jalsatra.cockroach.Sprites.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class CockServiceTest {

	private ServiceController<CockService> controller;
	private CockService service;

	@Before
	public void create() {
		ShadowChoreographer.setPaused(true);
		controller = Robolectric.buildService(CockService.class).create();
		service = controller.get();
	}

	@Test
	public void createAddsFourAnimatedOverlaysThatEachStartCommandMoves() {
		Sprites.assertAnimatedOverlays(service.manager, service.left_view, service.right_view, service.top_view,
				service.bottom_view);
		controller.startCommand(0, 1);
		Sprites.assertMovesEvery100ms(50, service.left_view, service.right_view, service.top_view,
				service.bottom_view);
	}

	@Test
	public void spritePastItsEdgeGoesBackToItsStart() {
		controller.startCommand(0, 1);
		Sprites.assertWrapsToStart(50, service.left_view, service.right_view, service.top_view, service.bottom_view);
	}

	@Test
	public void destroyRemovesTheWindowsAndEndsTheMoves() {
		controller.startCommand(0, 1);
		idle(50);
		View[] views = { service.left_view, service.right_view, service.top_view, service.bottom_view };
		int[] xs = new int[views.length];
		for (int i = 0; i < views.length; i++) {
			xs[i] = params(views[i]).x;
		}
		controller.destroy();
		idle(1000);
		ShadowWindowManagerImpl windows = Shadow.extract(service.manager);
		for (int i = 0; i < views.length; i++) {
			assertFalse(windows.getViews().contains(views[i]));
			assertEquals(xs[i], params(views[i]).x);
		}
	}
}
