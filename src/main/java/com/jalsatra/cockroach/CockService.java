/*
 * Draws four animated sprites as overlay windows above other apps and keeps moving them across the
 * screen. onCreate builds, for each sprite, its own inflated view, a rotated eight-frame
 * AnimationDrawable and a set of window parameters, then adds every view to the WindowManager.
 * onStartCommand posts the four runnables to one shared Handler. Each runnable moves its window by
 * a fixed step, reposts itself after 100 ms, and puts the view back at a start position once it
 * has passed a screen edge. onDestroy removes the views and cancels the pending ticks, so the
 * overlays exist only between onCreate and onDestroy.
 */
package com.jalsatra.cockroach;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

public class CockService extends Service {

	/**
	 * Window service used to add, move and remove the four overlay views; each runnable also reads
	 * the display size from it on every tick.
	 */
	WindowManager manager;

	/**
	 * Duration in milliseconds of every frame that provide_animation adds, so one eight-frame
	 * cycle lasts 8 × 200 = 1600 ms.
	 */
	int interval = 200;

	View left_view;
	/**
	 * Filled once in onCreate to compute the start positions; the runnables read fresh metrics on
	 * each tick instead, so later size changes reach them but not this copy.
	 */
	DisplayMetrics displaymetrics;
	Runnable left_runnable;
	/**
	 * Start parameters for the left sprite. When LeftRunnable resets the sprite it edits the
	 * params it read back from the view, while the other three runnables build new objects for
	 * their matching fields.
	 */
	LayoutParams left_layoutParams;

	View right_view;
	Runnable right_runnable;
	LayoutParams right_layoutParams;

	View top_view;
	Runnable top_runnable;
	LayoutParams top_layoutParams;

	View bottom_view;
	Runnable bottom_runnable;
	LayoutParams bottom_layoutParams;

	/**
	 * Created in onCreate; all four runnables post to it, so the moves run one after another on
	 * the thread that created it and never overlap.
	 */
	Handler my_handler;

	@Override
	public void onCreate() {

		manager = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);

		left_runnable = new LeftRunnable();
		right_runnable = new RightRunnable();
		top_runnable = new TopRunnable();
		bottom_runnable = new BottomRunnable();

		my_handler = new Handler();
		displaymetrics = new DisplayMetrics();

		// Screen size in pixels, read here only to place the sprites before the first tick.
		manager.getDefaultDisplay().getMetrics(displaymetrics);
		int deviceheight = displaymetrics.heightPixels;
		int devicewidth = displaymetrics.widthPixels;

		// Each window spans the full width, is as tall as its content, never takes focus and may
		// extend beyond the screen bounds, so negative offsets can push a sprite partly
		// off-screen. TYPE_PHONE makes it a system window over other apps, which needs the overlay
		// permission.
		left_layoutParams = new WindowManager.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				LayoutParams.TYPE_PHONE,
				LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
						| LayoutParams.FLAG_LAYOUT_NO_LIMITS
						| LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

		left_layoutParams.gravity = Gravity.LEFT;

		// Left start point: 50 px left of its edge, and y = (height / 2) - 350, which is 960 - 350
		// = 610 on a 1920 px tall screen. LeftRunnable resets to these same values.
		left_layoutParams.x = -50;
		left_layoutParams.y = (deviceheight / 2) - 350;

		right_layoutParams = new WindowManager.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				LayoutParams.TYPE_PHONE,
				LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
						| LayoutParams.FLAG_LAYOUT_NO_LIMITS
						| LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

		right_layoutParams.gravity = Gravity.RIGHT;

		// x is minus the full screen width, so the right sprite starts about one screen width from
		// its edge. RightRunnable restores exactly these values.
		right_layoutParams.x = -devicewidth;
		right_layoutParams.y = -300;

		top_layoutParams = new WindowManager.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				LayoutParams.TYPE_PHONE,
				LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
						| LayoutParams.FLAG_LAYOUT_NO_LIMITS
						| LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

		top_layoutParams.gravity = Gravity.TOP;
		// Top and bottom sprites start 200 px along x and 50 px past their edge. TopRunnable later
		// resets the top one to y = -90 instead of -50.
		top_layoutParams.y = -50;
		top_layoutParams.x = 200;

		bottom_layoutParams = new WindowManager.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				LayoutParams.TYPE_PHONE,
				LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
						| LayoutParams.FLAG_LAYOUT_NO_LIMITS
						| LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

		bottom_layoutParams.gravity = Gravity.BOTTOM;
		bottom_layoutParams.y = -50;
		bottom_layoutParams.x = 200;

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Each sprite inflates its own copy of the layout, because a view can belong to only one
		// window.
		left_view = layoutInflater.inflate(R.layout.layout_cook, null);
		top_view = layoutInflater.inflate(R.layout.layout_cook, null);
		bottom_view = layoutInflater.inflate(R.layout.layout_cook, null);
		right_view = layoutInflater.inflate(R.layout.layout_cook, null);

		ImageView left_cook = (ImageView) left_view.findViewById(R.id.cook);
		ImageView right_cook = (ImageView) right_view.findViewById(R.id.cook);
		ImageView top_cook = (ImageView) top_view.findViewById(R.id.cook);
		ImageView bottom_cook = (ImageView) bottom_view.findViewById(R.id.cook);

		// A separate AnimationDrawable for each sprite, so each view runs its own frame cycle.
		AnimationDrawable anim_left = provide_animation(new AnimationDrawable());
		AnimationDrawable anim_right = provide_animation(new AnimationDrawable());
		AnimationDrawable anim_top = provide_animation(new AnimationDrawable());
		AnimationDrawable anim_bottom = provide_animation(new AnimationDrawable());

		left_cook.setBackgroundDrawable(anim_left);
		right_cook.setBackgroundDrawable(anim_right);
		top_cook.setBackgroundDrawable(anim_top);
		bottom_cook.setBackgroundDrawable(anim_bottom);

		// Each sprite gets a fixed rotation in degrees; the movement steps in the runnables never
		// change it.
		left_cook.setRotation(135);
		right_cook.setRotation(270);
		top_cook.setRotation(170);
		bottom_cook.setRotation(342);

		// The frame animation runs on its own timing, apart from the 100 ms position ticks.
		anim_left.start();
		anim_right.start();
		anim_top.start();
		anim_bottom.start();

		// Attaching the views makes them visible. The runnables' updateViewLayout calls need these
		// attached views; otherwise the call throws, the catch swallows it, and the sprite never
		// reposts.
		manager.addView(left_view, left_layoutParams);
		manager.addView(right_view, right_layoutParams);
		manager.addView(top_view, top_layoutParams);
		manager.addView(bottom_view, bottom_layoutParams);

		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// The runnables repost themselves, so a pending tick is removed before each is posted:
		// a repeated start keeps one chain per sprite, and removeCallbacks in onDestroy ends it.
		my_handler.removeCallbacks(left_runnable);
		my_handler.removeCallbacks(right_runnable);
		my_handler.removeCallbacks(top_runnable);
		my_handler.removeCallbacks(bottom_runnable);
		// The first tick comes 50 ms after each start; later ticks come every 100 ms, posted by
		// the runnables themselves.
		my_handler.postDelayed(left_runnable, 50);
		my_handler.postDelayed(right_runnable, 50);
		my_handler.postDelayed(top_runnable, 50);
		my_handler.postDelayed(bottom_runnable, 50);

		// Returns the default Service value, which for a started service is START_STICKY, so the
		// system may recreate the service after killing it.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {

		// Binding is not supported; a bind request gets this exception.
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public void onDestroy() {

		// Removes the overlays; each view was added once in onCreate, so each removal here matches
		// one addView.
		manager.removeView(left_view);
		manager.removeView(right_view);
		manager.removeView(top_view);
		manager.removeView(bottom_view);

		// Cancels the pending ticks. Each tick reposts itself only from inside run, so no chain
		// continues after this.
		my_handler.removeCallbacks(left_runnable);
		my_handler.removeCallbacks(right_runnable);
		my_handler.removeCallbacks(top_runnable);
		my_handler.removeCallbacks(bottom_runnable);

		Log.d("Destroy ", "Called");

		super.onDestroy();
	}

	/**
	 * Loads frames a1 to a8 and adds them in order, each shown for interval ms, then returns the
	 * same drawable. All eight are loaded before the first addFrame, so a missing resource or a
	 * failed BitmapDrawable cast ends in the catch and returns the drawable with no frames.
	 */
	public AnimationDrawable provide_animation(AnimationDrawable animationDrawable) {
		try {
			BitmapDrawable frame1 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.a1);
			BitmapDrawable frame2 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.a2);
			BitmapDrawable frame3 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.a3);
			BitmapDrawable frame4 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.a4);
			BitmapDrawable frame5 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.a5);
			BitmapDrawable frame6 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.a6);
			BitmapDrawable frame7 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.a7);
			BitmapDrawable frame8 = (BitmapDrawable) getResources()
					.getDrawable(R.drawable.a8);

			animationDrawable.addFrame(frame1, interval);
			animationDrawable.addFrame(frame2, interval);
			animationDrawable.addFrame(frame3, interval);
			animationDrawable.addFrame(frame4, interval);
			animationDrawable.addFrame(frame5, interval);
			animationDrawable.addFrame(frame6, interval);
			animationDrawable.addFrame(frame7, interval);
			animationDrawable.addFrame(frame8, interval);
		} catch (Exception ex) {

		}

		return animationDrawable;
	}

	/**
	 * Moves the left sprite 9 px in x and 6 px in y per tick and resets it once x reaches the
	 * screen width. On a 1080 px wide screen, starting at x = -50 it needs 126 ticks (x = 1084),
	 * about 12.6 s.
	 */
	class LeftRunnable implements Runnable {

		@Override
		public void run() {

			try {

				// Metrics are re-read on each tick, so the bounds follow the current display size.
				DisplayMetrics displaymetrics = new DisplayMetrics();

				manager.getDefaultDisplay().getMetrics(displaymetrics);
				int deviceheight = displaymetrics.heightPixels;
				int devicewidth = displaymetrics.widthPixels;

				LayoutParams layoutParams = (LayoutParams) left_view
						.getLayoutParams();
				layoutParams.x += 9;
				layoutParams.y += 6;
				// The move is applied before the bounds check, so the sprite is drawn once at or
				// past the edge before it is reset.
				manager.updateViewLayout(left_view, layoutParams);
				left_view.invalidate();

				if (layoutParams.x >= devicewidth) {

					layoutParams.x = -50;
					layoutParams.y = (deviceheight / 2) - 350;

					manager.updateViewLayout(left_view, layoutParams);

				}

				// Reposting at the end of run keeps the chain alive. An exception anywhere above
				// skips the repost and stops this sprite until the next onStartCommand.
				my_handler.postDelayed(left_runnable, 100);

			} catch (Exception e) {
			}
		}

	}

	/**
	 * Moves the right sprite 15 px in x and 5 px in y per tick. Its reset builds fresh params with
	 * the onCreate values and stores them in right_layoutParams. From x = -1080 on a 1080 px wide
	 * screen it reaches 1080 after 144 ticks, about 14.4 s.
	 */
	class RightRunnable implements Runnable {

		@Override
		public void run() {

			try {

				DisplayMetrics displaymetrics = new DisplayMetrics();
				manager.getDefaultDisplay().getMetrics(displaymetrics);

				int deviceheight = displaymetrics.heightPixels;
				int devicewidth = displaymetrics.widthPixels;

				LayoutParams layoutParams = (LayoutParams) right_view
						.getLayoutParams();
				layoutParams.x += 15;
				layoutParams.y += 5;
				manager.updateViewLayout(right_view, layoutParams);
				right_view.invalidate();

				if (layoutParams.x >= devicewidth) {

					right_layoutParams = new WindowManager.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT,
							LayoutParams.TYPE_PHONE,
							LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
									| LayoutParams.FLAG_LAYOUT_NO_LIMITS
									| LayoutParams.FLAG_NOT_FOCUSABLE,
							PixelFormat.TRANSLUCENT);

					right_layoutParams.gravity = Gravity.RIGHT;

					right_layoutParams.x = -devicewidth;
					right_layoutParams.y = -300;

					manager.updateViewLayout(right_view, right_layoutParams);

				}

				my_handler.postDelayed(right_runnable, 100);

			} catch (Exception e) {
			}
		}

	}

	/**
	 * Moves the top sprite 3 px in x and 9 px in y per tick and resets it when y reaches the
	 * screen height. From y = -50 on a 1920 px tall screen, 9n ≥ 1970 needs n = 219 ticks, about
	 * 21.9 s. Each reset uses y = -90, so every later pass starts 40 px further out than the
	 * first.
	 */
	class TopRunnable implements Runnable {

		@Override
		public void run() {

			try {
				DisplayMetrics displaymetrics = new DisplayMetrics();

				manager.getDefaultDisplay().getMetrics(displaymetrics);
				int deviceheight = displaymetrics.heightPixels;
				int devicewidth = displaymetrics.widthPixels;

				LayoutParams layoutParams = (LayoutParams) top_view
						.getLayoutParams();
				layoutParams.x += 3;
				layoutParams.y += 9;
				manager.updateViewLayout(top_view, layoutParams);
				top_view.invalidate();

				if (layoutParams.y >= deviceheight) {

					top_layoutParams = new WindowManager.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT,
							LayoutParams.TYPE_PHONE,
							LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
									| LayoutParams.FLAG_LAYOUT_NO_LIMITS
									| LayoutParams.FLAG_NOT_FOCUSABLE,
							PixelFormat.TRANSLUCENT);

					top_layoutParams.gravity = Gravity.TOP;
					top_layoutParams.y = -90;
					top_layoutParams.x = 200;

					manager.updateViewLayout(top_view, top_layoutParams);
				}

				my_handler.postDelayed(top_runnable, 100);

			} catch (Exception e) {
			}
		}

	}

	/**
	 * Moves the bottom sprite 2 px toward smaller x and 9 px in y per tick and resets it when y
	 * reaches the screen height. The reset gives the view new params with the onCreate values y =
	 * -50 and x = 200.
	 */
	class BottomRunnable implements Runnable {

		@Override
		public void run() {

			try {
				DisplayMetrics displaymetrics = new DisplayMetrics();

				manager.getDefaultDisplay().getMetrics(displaymetrics);
				int deviceheight = displaymetrics.heightPixels;
				int devicewidth = displaymetrics.widthPixels;

				LayoutParams layoutParams = (LayoutParams) bottom_view
						.getLayoutParams();
				layoutParams.x -= 2;
				layoutParams.y += 9;
				manager.updateViewLayout(bottom_view, layoutParams);
				bottom_view.invalidate();

				if (layoutParams.y >= deviceheight) {

					layoutParams.x = devicewidth / 2;
					layoutParams.y = -deviceheight;

					bottom_layoutParams = new WindowManager.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT,
							LayoutParams.TYPE_PHONE,
							LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
									| LayoutParams.FLAG_LAYOUT_NO_LIMITS
									| LayoutParams.FLAG_NOT_FOCUSABLE,
							PixelFormat.TRANSLUCENT);

					bottom_layoutParams.gravity = Gravity.BOTTOM;
					bottom_layoutParams.y = -50;
					bottom_layoutParams.x = 200;

					manager.updateViewLayout(bottom_view, bottom_layoutParams);

				}

				my_handler.postDelayed(bottom_runnable, 100);

			} catch (Exception e) {
			}
		}

	}

}
