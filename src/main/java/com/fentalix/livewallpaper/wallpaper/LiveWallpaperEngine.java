/*
 * Wallpaper engine that builds a stack of drawing layers and drives them from a Handler-posted
 * draw runnable. Becoming visible reloads every layer's settings and draws at once, and the
 * runnable reposts itself while visible is true. Hiding, surface destruction and onDestroy remove
 * pending draws. Touch events and horizontal page offsets are forwarded to the layers, and each
 * surface change registers this engine as the wallpaper's current engine so settings broadcasts
 * reach it.
 */
package com.fentalix.livewallpaper.wallpaper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.fentalix.ads.BackgroundLoader;
import com.fentalix.livewallpaper.widget.BackgroundLayer;
import com.fentalix.livewallpaper.widget.BubbleLayer;
import com.fentalix.livewallpaper.widget.ClockWidget;
import com.fentalix.livewallpaper.widget.IconLayer;
import com.fentalix.livewallpaper.widget.OverlayLayer;
import com.fentalix.livewallpaper.widget.SwipeLayer;
import com.fentalix.livewallpaper.widget.TextLayer;

final class LiveWallpaperEngine extends WallpaperService.Engine {

	final LiveWallpaper wallpaper;
	private Context context;
	/**
	 * Incremented on each frame by the draw runnable and wrapped to 0 at 1080000.
	 */
	int frameCount;
	/**
	 * Checked by the draw runnable to decide whether to schedule the next frame.
	 */
	boolean visible;
	final Handler handler;
	final Runnable drawRunnable;
	BackgroundLoader adManager;
	Paint paint;

	BackgroundLayer backgroundLayer;
	ClockWidget clockWidget;
	OverlayLayer overlayLayer;
	private SwipeLayer swipeLayer;
	TextLayer textLayer;
	IconLayer iconLayer;
	BubbleLayer bubbleLayer;

	public LiveWallpaperEngine(final LiveWallpaper wallpaper) {
		wallpaper.super();

		frameCount = 0;
		// Created on the constructing thread, so drawRunnable runs on that thread's looper.
		handler = new Handler();
		// Every schedule and removal uses this single instance, so removeCallbacks clears all
		// pending frames.
		drawRunnable = new EngineDrawRunnable(this);

		this.wallpaper = wallpaper;

		Log.i("onxxxx", "PaperEngine2");
		Log.i("onxxxx", "init3");

		context = wallpaper;
		adManager = new BackgroundLoader(context, null);
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(20.0f);
		visible = false;
		backgroundLayer = new BackgroundLayer(context);
		overlayLayer = new OverlayLayer(context);
		clockWidget = new ClockWidget(context);
		swipeLayer = new SwipeLayer(context);
		textLayer = new TextLayer(context, null);
		iconLayer = new IconLayer(context);
		bubbleLayer = new BubbleLayer(context);
	}

	/**
	 * Reloads all seven layers from their stored settings; called on becoming visible and by the
	 * "livewallpaper" broadcast.
	 */
	public final void updateConfigs() {
		Log.i("onxxxx", "updateConfigs");
		backgroundLayer.refresh();
		clockWidget.loadSettings();
		textLayer.refresh();
		iconLayer.refresh();
		bubbleLayer.refresh();
		swipeLayer.refresh();
		overlayLayer.refresh();
	}

	public void onCreate(SurfaceHolder holder) {
		Log.i("onxxxx", "onCreate4");
		Log.i("", "PaperEngine-onCreate()");
		// Touch delivery must be enabled for onTouchEvent to receive events.
		setTouchEventsEnabled(true);
		super.onCreate(holder);
	}

	public void onDestroy() {
		Log.i("onxxxx", "onDestroy8");
		Log.i("", "PaperEngine-onDestroy()");
		// Removing the pending frame keeps the runnable from drawing after the engine is
		// destroyed.
		handler.removeCallbacks(drawRunnable);
		super.onDestroy();
	}

	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		// Only the x offset is used, so the background follows horizontal home-screen paging.
		backgroundLayer.setOffset(xOffset);
		super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
	}

	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.i("onxxxx", "onSurfaceChanged6");
		Log.i("", "PaperEngine-onSurfaceChanged()");
		// Draws one frame immediately for the new size; the runnable reposts itself only if
		// visible is true.
		this.drawRunnable.run();
		// The engine whose surface changed is the one on screen, so broadcasts go to it.
		wallpaper.engine = this;
		super.onSurfaceChanged(holder, format, width, height);
	}

	public void onSurfaceCreated(SurfaceHolder holder) {
		Log.i("onxxxx", "onSurfaceCreated5");
		Log.i("Surfacelivewallpaper", "onSurfaceCreated i+1");
		super.onSurfaceCreated(holder);
	}

	public void onSurfaceDestroyed(SurfaceHolder holder) {
		Log.i("onxxxx", "onSurfaceDestroyed7");
		// Clearing visible first stops a running frame from rescheduling itself.
		visible = false;
		handler.removeCallbacks(drawRunnable);
		adManager.finalize();
		super.onSurfaceDestroyed(holder);
	}

	/**
	 * Each event goes to every layer in turn, whichever one acts on it.
	 */
	public void onTouchEvent(MotionEvent evt) {
		clockWidget.handleTouch(evt);
		textLayer.onTouchEvent(evt);
		iconLayer.onTouchEvent(evt);
		bubbleLayer.onTouchEvent(evt);
		swipeLayer.onTouchEvent(evt);
		super.onTouchEvent(evt);
	}

	public void onVisibilityChanged(boolean visible) {
		Log.i("onxxxx", "onVisibilityChanged");
		this.visible = visible;
		Log.i("visible", "visible" + visible);
		// Settings are reloaded before the first frame so the frame reflects changes made while
		// hidden.
		if (visible) {
			updateConfigs();
			this.drawRunnable.run();
		} else {
			handler.removeCallbacks(drawRunnable);
		}
		super.onVisibilityChanged(visible);
	}

}
