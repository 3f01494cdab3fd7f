package com.jalsatra.cockroach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Checks on the four sprites (left, right, top, bottom) that CockService and MainActivity share. */
final class Sprites {

	private static final float[] HEADINGS = { 135, 270, 170, 342 };
	private static final int[][] STEPS = { { 9, 6 }, { 15, 5 }, { 3, 9 }, { -2, 9 } };

	/**
	 * Runs the main looper for the given milliseconds, one at a time. The tests pause the
	 * choreographer first, so that frames wait on the clock instead of moving it forward.
	 */
	static void idle(long millis) {
		for (long i = 0; i < millis; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		}
	}

	static WindowManager.LayoutParams params(View view) {
		return (WindowManager.LayoutParams) view.getLayoutParams();
	}

	static void assertAnimatedOverlays(WindowManager manager, View... views) {
		ShadowWindowManagerImpl windows = Shadow.extract(manager);
		assertTrue(windows.getViews().containsAll(Arrays.asList(views)));
		HashSet<AnimationDrawable> animations = new HashSet<>();
		for (int i = 0; i < views.length; i++) {
			assertEquals(2002, params(views[i]).type);
			ImageView cook = (ImageView) views[i].findViewById(R.id.cook);
			assertEquals(HEADINGS[i], cook.getRotation(), 0);
			AnimationDrawable animation = (AnimationDrawable) cook.getBackground();
			assertTrue(animation.isRunning());
			assertEquals(8, animation.getNumberOfFrames());
			assertEquals(200, animation.getDuration(7));
			animations.add(animation);
		}
		assertEquals(views.length, animations.size());
	}

	/** The first move comes firstDelay milliseconds after now, then one every 100 ms. */
	static void assertMovesEvery100ms(long firstDelay, View... views) {
		int[][] start = positions(views);
		idle(firstDelay);
		assertMoved(start, 1, views);
		idle(99);
		assertMoved(start, 1, views);
		idle(1);
		assertMoved(start, 2, views);
	}

	private static int[][] positions(View... views) {
		int[][] at = new int[views.length][];
		for (int i = 0; i < views.length; i++) {
			at[i] = new int[] { params(views[i]).x, params(views[i]).y };
		}
		return at;
	}

	private static void assertMoved(int[][] start, int moves, View... views) {
		for (int i = 0; i < views.length; i++) {
			assertAt(views[i], start[i][0] + moves * STEPS[i][0], start[i][1] + moves * STEPS[i][1]);
		}
	}

	/** Puts each sprite one step short of its edge; its move after delay ms sends it back to its start. */
	static void assertWrapsToStart(long delay, View left, View right, View top, View bottom) {
		DisplayMetrics screen = new DisplayMetrics();
		((WindowManager) left.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getMetrics(screen);
		params(left).x = screen.widthPixels - 9;
		params(right).x = screen.widthPixels - 15;
		params(top).y = screen.heightPixels - 9;
		params(bottom).y = screen.heightPixels - 9;
		idle(delay);
		assertAt(left, -50, screen.heightPixels / 2 - 350);
		assertAt(right, -screen.widthPixels, -300);
		assertAt(top, 200, -90);
		assertAt(bottom, 200, -50);
	}

	/** After destroy, the windows are gone and, past the tick already due, the sprites move no more. */
	static void assertDestroyRemovesAndStops(Runnable destroy, WindowManager manager, View... views) {
		destroy.run();
		idle(100);
		int[][] stopped = positions(views);
		idle(1000);
		assertMoved(stopped, 0, views);
		ShadowWindowManagerImpl windows = Shadow.extract(manager);
		for (View view : views) {
			assertFalse(windows.getViews().contains(view));
		}
	}

	private static void assertAt(View view, int x, int y) {
		assertEquals(x, params(view).x);
		assertEquals(y, params(view).y);
	}
}
