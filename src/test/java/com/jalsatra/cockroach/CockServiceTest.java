/*
 * Drives CockService through create, startCommand and destroy under Robolectric and checks its
 * four sprite overlays with the shared Sprites helpers. After create they are added and animated,
 * they move from 50 ms after startCommand, they wrap back past their edge, and after destroy they
 * are removed and still.
 */
package com.jalsatra.cockroach;

import static com.jalsatra.cockroach.Sprites.idle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class CockServiceTest {

	private ServiceController<CockService> controller;
	private CockService service;

	@Before
	public void create() {
		// Must come before create, so that frames the service schedules wait on the looper clock
		// that Sprites.idle steps.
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
		// Lets the first move land, so destroy runs while the next 100 ms tick is already queued.
		idle(50);
		Sprites.assertDestroyRemovesAndStops(controller::destroy, service.manager, service.left_view,
				service.right_view, service.top_view, service.bottom_view);
	}
}
