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

/**
 * Draws stacked layers on the wallpaper surface and redraws on a handler loop while visible.
 */
final class LiveWallpaperEngine extends WallpaperService.Engine {

	final LiveWallpaper wallpaper;
	private Context context;
	int frameCount;
	boolean visible;
	final Handler handler;
	final Runnable drawRunnable;
	BackgroundLoader previewRenderer;
	Paint paint;

	BackgroundLayer backgroundLayer;
	ClockWidget touchLayer;
	OverlayLayer overlayLayer;
	private SwipeLayer swipeLayer;
	TextLayer textLayer;
	IconLayer iconLayer;
	BubbleLayer bubbleLayer;

	public LiveWallpaperEngine(final LiveWallpaper wallpaper) {
		// Engine is an inner class of WallpaperService, so it has to be built through its outer
		// instance.
		wallpaper.super();

		frameCount = 0;
		handler = new Handler();
		drawRunnable = new EngineDrawRunnable(this);

		this.wallpaper = wallpaper;

		Log.i("onxxxx", "PaperEngine2");
		Log.i("onxxxx", "init3");

		context = wallpaper;
		// Every layer is created once here with the service as context; updateConfigs only
		// refreshes them.
		previewRenderer = new BackgroundLoader(context, null);
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(20.0f);
		visible = false;
		backgroundLayer = new BackgroundLayer(context);
		overlayLayer = new OverlayLayer(context);
		touchLayer = new ClockWidget(context);
		swipeLayer = new SwipeLayer(context);
		textLayer = new TextLayer(context, null);
		iconLayer = new IconLayer(context);
		bubbleLayer = new BubbleLayer(context);
	}

	/**
	 * Reloads every layer's settings. Called on the "livewallpaper" broadcast and each time the
	 * wallpaper becomes visible.
	 */
	public final void updateConfigs() {
		Log.i("onxxxx", "updateConfigs");
		backgroundLayer.refresh();
		touchLayer.loadSettings();
		textLayer.refresh();
		iconLayer.refresh();
		bubbleLayer.refresh();
		swipeLayer.refresh();
		overlayLayer.refresh();
	}

	public void onCreate(SurfaceHolder paramSurfaceHolder) {
		Log.i("onxxxx", "onCreate4");
		Log.i("", "PaperEngine-onCreate()");
		// Enabled before super.onCreate so that onTouchEvent receives input from the start.
		setTouchEventsEnabled(true);
		super.onCreate(paramSurfaceHolder);
	}

	public void onDestroy() {
		Log.i("onxxxx", "onDestroy8");
		Log.i("", "PaperEngine-onDestroy()");
		// Removes any pending frame so nothing draws after the engine is destroyed.
		handler.removeCallbacks(drawRunnable);
		super.onDestroy();
	}

	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		// xOffset runs from 0 to 1 across the home screen pages; only the background follows it.
		backgroundLayer.setOffset(xOffset);
		super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
	}

	public void onSurfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1, int paramInt2, int paramInt3) {
		Log.i("onxxxx", "onSurfaceChanged6");
		Log.i("", "PaperEngine-onSurfaceChanged()");
		// Draws a frame at once so the new size shows without waiting for the scheduled frame.
		this.drawRunnable.run();
		// The engine whose surface changed is the one on screen, so broadcasts go to it.
		wallpaper.engine = this;
		super.onSurfaceChanged(paramSurfaceHolder, paramInt1, paramInt2, paramInt3);
	}

	public void onSurfaceCreated(SurfaceHolder paramSurfaceHolder) {
		Log.i("onxxxx", "onSurfaceCreated5");
		Log.i("Surfacelivewallpaper", "onSurfaceCreated i+1");
		super.onSurfaceCreated(paramSurfaceHolder);
	}

	public void onSurfaceDestroyed(SurfaceHolder paramSurfaceHolder) {
		Log.i("onxxxx", "onSurfaceDestroyed7");
		// Cleared first so that a draw already running does not schedule another frame on a
		// surface that is gone.
		visible = false;
		handler.removeCallbacks(drawRunnable);
		previewRenderer.finalize();
		super.onSurfaceDestroyed(paramSurfaceHolder);
	}

	public void onTouchEvent(MotionEvent evt) {
		// Every layer receives each event in this order; none of them stops it reaching the
		// others.
		touchLayer.handleTouch(evt);
		textLayer.onTouchEvent(evt);
		iconLayer.onTouchEvent(evt);
		bubbleLayer.onTouchEvent(evt);
		swipeLayer.onTouchEvent(evt);
		super.onTouchEvent(evt);
	}

	public void onVisibilityChanged(boolean paramBoolean) {
		Log.i("onxxxx", "onVisibilityChanged");
		visible = paramBoolean;
		Log.i("visible", "visible" + paramBoolean);
		if (paramBoolean) {
			// Refreshes before drawing because settings may have changed while the wallpaper was
			// hidden.
			updateConfigs();
			this.drawRunnable.run();
		} else {
			// Hiding stops the loop; the next show restarts it with run().
			LiveWallpaperEngine.this.handler.removeCallbacks(LiveWallpaperEngine.this.drawRunnable);
		}
		super.onVisibilityChanged(paramBoolean);
	}

}
