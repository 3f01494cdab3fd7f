/*
 * Shows four animated sprites as floating overlay windows above other apps, each crawling along
 * its own straight path until a stop button closes the activity. onCreate builds four window
 * layouts, gives each view the same eight-frame animation from provide_animation, adds the views
 * to the WindowManager and starts four self-reposting runnables on the main thread. Every 100 ms
 * each runnable moves its view by a fixed step and resets it once it passes the screen edge.
 * onDestroy removes the views, which ends each runnable's chain.
 */
package com.jalsatra.cockroach;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;

public class MainActivity extends Activity {

	Button stop;
	Handler handler = new Handler();
	WindowManager manager;
	View left_view, right_view, top_view, bottom_view;
	WindowManager.LayoutParams left_layoutParams, right_layoutParams, top_layoutParams, bottom_layoutParams;
	/**
	 * Duration of each animation frame in milliseconds; with eight frames, one loop lasts 8 × 200
	 * = 1600 ms.
	 */
	int interval = 200; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		
		
		// Finishing the activity triggers onDestroy, the only shown place where the overlay views
		// are removed.
		this.stop = (Button)findViewById(R.id.button);
		this.stop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		// These pixel sizes only set the starting offsets; each runnable reads the display size
		// again on every tick.
		DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    int screenHeight = dm.heightPixels;
	    int Width = dm.widthPixels;
		
		this.manager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		
		// Overlay windows that take no focus and may extend past the screen edges
		this.left_layoutParams = new WindowManager.LayoutParams(LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_PHONE, LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
	    this.left_layoutParams.gravity = Gravity.LEFT;
		this.left_layoutParams.x = -50;
		// With a 1920 px tall screen the left sprite starts at y = 960 - 350 = 610 px.
		this.left_layoutParams.y = screenHeight/2-350;

		
		this.right_layoutParams = new WindowManager.LayoutParams(LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_PHONE, LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		this.right_layoutParams.gravity = Gravity.RIGHT;
		// With RIGHT gravity, x is measured inward from the right edge, so -Width places the view
		// a full screen width beyond it.
		this.right_layoutParams.x = -Width;
		this.right_layoutParams.y = -300;
		
		
		this.top_layoutParams = new WindowManager.LayoutParams(LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_PHONE, LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		this.top_layoutParams.gravity = Gravity.TOP;
		this.top_layoutParams.y = -50;
		this.top_layoutParams.x = 200;
		
		this.bottom_layoutParams = new WindowManager.LayoutParams(LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_PHONE, LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		this.bottom_layoutParams.gravity = Gravity.BOTTOM;
		this.bottom_layoutParams.y = -50;
		this.bottom_layoutParams.x = 200;

		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating the same layout four times gives four independent view trees, each with its
		// own image view and animation.
		left_view = inflater.inflate(R.layout.layout_cook, null);
		top_view = inflater.inflate(R.layout.layout_cook, null);
		bottom_view = inflater.inflate(R.layout.layout_cook, null);
		right_view = inflater.inflate(R.layout.layout_cook, null);
		
		ImageView cook_left = (ImageView)left_view.findViewById(R.id.cook);
		ImageView cook_right = (ImageView)right_view.findViewById(R.id.cook);
		ImageView cook_top = (ImageView)top_view.findViewById(R.id.cook);
		ImageView cook_bottom = (ImageView)bottom_view.findViewById(R.id.cook);
		
		// Each view gets a separate AnimationDrawable, so the four animations keep their own frame
		// state.
		AnimationDrawable animationDrawable_left = provide_animation(new AnimationDrawable());
		cook_left.setBackgroundDrawable(animationDrawable_left);
		
		AnimationDrawable animationDrawable_right = provide_animation(new AnimationDrawable());
		cook_right.setBackgroundDrawable(animationDrawable_right);
		
		AnimationDrawable animationDrawable_top = provide_animation(new AnimationDrawable());
		cook_top.setBackgroundDrawable(animationDrawable_top);
		
		AnimationDrawable animationDrawable_bottom = provide_animation(new AnimationDrawable());
		cook_bottom.setBackgroundDrawable(animationDrawable_bottom);
		
		// Fixed rotations of 135, 270, 170 and 342 degrees per sprite.
		cook_left.setRotation(45+90);
		cook_right.setRotation(270);
		cook_top.setRotation(80+90);
		cook_bottom.setRotation(252+90);
		
		// The animations are started before the views are attached, so they are already running
		// when the overlays first show.
		animationDrawable_left.start();
		animationDrawable_right.start();
		animationDrawable_top.start();
		animationDrawable_bottom.start();

		// The TYPE_PHONE overlay type usually requires the app to hold the system-alert-window
		// permission, or addView fails.
		this.manager.addView(left_view, left_layoutParams);
		this.manager.addView(right_view, right_layoutParams);
		this.manager.addView(top_view, top_layoutParams);
		this.manager.addView(bottom_view, bottom_layoutParams);
		
		
		
		// Handlers created here use the main thread's looper, so the updates below run on the UI
		// thread without extra synchronization.
		new Handler().postDelayed(new LeftRunnable(), 100);
		new Handler().postDelayed(new RightRunnable(), 100);
		new Handler().postDelayed(new TopRunnable(), 100);
		new Handler().postDelayed(new BottomRunnable(), 100);
	}
	
	@Override
	protected void onDestroy() {
		// Once its view is removed, each chain's next updateViewLayout throws and the chain ends.
		this.manager.removeView(left_view);
		this.manager.removeView(right_view);
		this.manager.removeView(top_view);
		this.manager.removeView(bottom_view);
		super.onDestroy();
	}
	
	/**
	 * Moves the left view by (+9, +6) px per tick. Starting at x = -50 on a 1080 px wide screen,
	 * it reaches x ≥ 1080 after ceil(1130 / 9) = 126 ticks (about 12.6 s), having dropped 756 px.
	 */
	class LeftRunnable implements Runnable{
		@Override
		public void run() {
			try{
				DisplayMetrics dm = new DisplayMetrics();
			    getWindowManager().getDefaultDisplay().getMetrics(dm);
			    int screenHeight = dm.heightPixels;
			    int Width = dm.widthPixels;
			    
			    	// The offsets are read back from the attached view, so each tick adds to the
			    	// position applied on the previous tick.
			    	LayoutParams layoutParams = (LayoutParams) left_view.getLayoutParams();
			    	layoutParams.x += 9;
			    	layoutParams.y += 6;
			    	manager.updateViewLayout(left_view, layoutParams);
			    	left_view.invalidate();
			    	
			    	// The reset uses the same start position that onCreate sets.
			    	if (layoutParams.x >= Width){
			    		layoutParams.x = -50;
			    		layoutParams.y = screenHeight/2-350;
			    		manager.updateViewLayout(left_view, layoutParams);
			    	}
			    	
			    	// The next tick is posted only after every update above succeeds; any
			    	// exception skips this line, and the chain stops.
			    	new Handler().postDelayed(new LeftRunnable(), 100);
			    
			    
			}catch(Exception ex){
				
			}
		}
		
	}
	
	
/**
 * Moves the right view by (+15, +5) px per tick. From x = -1080 to x ≥ 1080 takes 2160 / 15 = 144
 * ticks on a 1080 px wide screen.
 */
class RightRunnable implements Runnable{
	@Override
	public void run() {
		try{
			DisplayMetrics dm = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getMetrics(dm);
		    int screenHeight = dm.heightPixels;
		    int Width = dm.widthPixels;
		    
		    	LayoutParams layoutParams = (LayoutParams) right_view.getLayoutParams();
		    	layoutParams.x += 15;
		    	layoutParams.y += 5;
		    	manager.updateViewLayout(right_view, layoutParams);
		    	right_view.invalidate();
		    	
		    	if (layoutParams.x >= Width){
		    		// The reset builds a fresh parameter object matching onCreate's and stores it
		    		// in the field; later ticks read it back from the view.
		    		right_layoutParams = new WindowManager.LayoutParams(LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_PHONE, LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		    		right_layoutParams.gravity = Gravity.RIGHT;
		    		right_layoutParams.x = -Width;
		    		right_layoutParams.y = -300;
		    		manager.updateViewLayout(right_view, right_layoutParams);
		    	}
		    	
		    	new Handler().postDelayed(new RightRunnable(), 100);
		    
		    
		}catch(Exception ex){
			
		}
	}
	
}

/**
 * Moves the top view by (+3, +9) px per tick. It resets on height rather than width: from y = -50
 * on a 1920 px tall screen it needs ceil(1970 / 9) = 219 ticks.
 */
class TopRunnable implements Runnable{
	@Override
	public void run() {
		try{
			DisplayMetrics dm = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getMetrics(dm);
		    int screenHeight = dm.heightPixels;
		    int Width = dm.widthPixels;
		    
		    	LayoutParams layoutParams = (LayoutParams) top_view.getLayoutParams();
		    	layoutParams.x += 3;
		    	layoutParams.y += 9;
		    	manager.updateViewLayout(top_view, layoutParams);
		    	top_view.invalidate();
		    	
		    	if (layoutParams.y >= screenHeight){
		    		top_layoutParams = new WindowManager.LayoutParams(LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_PHONE, LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		    		top_layoutParams.gravity = Gravity.TOP;
		    		// After a reset the view restarts at y = -90 rather than the initial -50, so
		    		// later passes take ceil(2010 / 9) = 224 ticks.
		    		top_layoutParams.y = -90;
		    		top_layoutParams.x = 200;
		    		manager.updateViewLayout(top_view, top_layoutParams);
		    	}
		    	
		    	new Handler().postDelayed(new TopRunnable(), 100);
		    
		    
		}catch(Exception ex){
			
		}
	}
	
}

/**
 * Moves the bottom view by (-2, +9) px per tick. With BOTTOM gravity, y is an offset from the
 * bottom edge, and the view resets once y reaches the screen height.
 */
class BottomRunnable implements Runnable{
	@Override
	public void run() {
		try{
			DisplayMetrics dm = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getMetrics(dm);
		    int screenHeight = dm.heightPixels;
		    int Width = dm.widthPixels;
		    	LayoutParams layoutParams = (LayoutParams) bottom_view.getLayoutParams();
		    	layoutParams.x += -2;
		    	layoutParams.y += 9;
		    	manager.updateViewLayout(bottom_view, layoutParams);
		    	bottom_view.invalidate();
		    	
		    	if (layoutParams.y >= screenHeight){
		    		layoutParams.x = Width/2;
		    		layoutParams.y = -screenHeight;
		    		// The view is placed using this new object at (200, -50), the same start as in
		    		// onCreate.
		    		bottom_layoutParams = new WindowManager.LayoutParams(LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_PHONE, LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		    		bottom_layoutParams.gravity = Gravity.BOTTOM;
		    		bottom_layoutParams.y = -50;
		    		bottom_layoutParams.x = 200;
		    		manager.updateViewLayout(bottom_view, bottom_layoutParams);
		    	}
		    	
		    	new Handler().postDelayed(new BottomRunnable(), 100);
		    
		    
		}catch(Exception ex){
			
		}
	}
	
}
	
	/**
	 * Adds frames a1 to a8 in order, each lasting interval ms, and returns the same drawable it
	 * was given. If a resource lookup or a BitmapDrawable cast throws, the exception is swallowed
	 * and the drawable keeps only the frames added before the failure.
	 */
	public AnimationDrawable provide_animation(AnimationDrawable animationDrawable){
		try {
			
			BitmapDrawable mBitmapDrawable1 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.a1);
			BitmapDrawable mBitmapDrawable2 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.a2);
			BitmapDrawable mBitmapDrawable3 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.a3);
			BitmapDrawable mBitmapDrawable4 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.a4);
			BitmapDrawable mBitmapDrawable5 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.a5);
			BitmapDrawable mBitmapDrawable6 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.a6);
			BitmapDrawable mBitmapDrawable7 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.a7);
			BitmapDrawable mBitmapDrawable8 = (BitmapDrawable) this.getResources().getDrawable(R.drawable.a8);
			
			animationDrawable.addFrame(mBitmapDrawable1, this.interval);
			animationDrawable.addFrame(mBitmapDrawable2, this.interval);
			animationDrawable.addFrame(mBitmapDrawable3, this.interval);
			animationDrawable.addFrame(mBitmapDrawable4, this.interval);
			animationDrawable.addFrame(mBitmapDrawable5, this.interval);
			animationDrawable.addFrame(mBitmapDrawable6, this.interval);
			animationDrawable.addFrame(mBitmapDrawable7, this.interval);
			animationDrawable.addFrame(mBitmapDrawable8, this.interval);
			
		} catch (Exception e) { }
		// An AnimationDrawable with no frames can still be attached and started but draws nothing.
		return animationDrawable;
	}
	
	
}
