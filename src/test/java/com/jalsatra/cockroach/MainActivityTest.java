/*
 * Runs MainActivity under Robolectric with the choreographer paused and checks its four sprite
 * overlays with the Sprites helpers. The first move comes 100 ms after setup with no start
 * command. The button finishes the activity, and destroying it removes the windows and stops the
 * moves.
 */
package com.jalsatra.cockroach;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void open() {
		ShadowChoreographer.setPaused(true);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void spritesMoveAsAnimatedOverlaysAndStopRemovesThem() {
		Sprites.assertAnimatedOverlays(activity.manager, activity.left_view, activity.right_view, activity.top_view,
				activity.bottom_view);
		Sprites.assertMovesEvery100ms(100, activity.left_view, activity.right_view, activity.top_view,
				activity.bottom_view);
		// The click is checked only for finishing; window removal is checked after the controller
		// runs destroy.
		activity.findViewById(R.id.button).performClick();
		assertTrue(activity.isFinishing());
		Sprites.assertDestroyRemovesAndStops(controller::destroy, activity.manager, activity.left_view,
				activity.right_view, activity.top_view, activity.bottom_view);
	}

	@Test
	public void spritePastItsEdgeGoesBackToItsStart() {
		// The 100 ms delay matches the first move after setup, so the edge positions set by the
		// helper are the ones that move.
		Sprites.assertWrapsToStart(100, activity.left_view, activity.right_view, activity.top_view,
				activity.bottom_view);
	}
}
