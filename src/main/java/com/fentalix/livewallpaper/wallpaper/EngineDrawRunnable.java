package com.fentalix.livewallpaper.wallpaper;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.fentalix.ads.BackgroundLoader;

final class EngineDrawRunnable implements Runnable {
	final LiveWallpaperEngine engine;

	EngineDrawRunnable(LiveWallpaperEngine wallpaperEngine) {
		engine = wallpaperEngine;
	}

	public final void run() {
		engine.frameCount += 1;
		// Resets the counter to 0 once it reaches this value.
		if (engine.frameCount == 1080000) {
			BackgroundLoader previewRenderer = engine.previewRenderer;
			engine.frameCount = 0;
		}
		SurfaceHolder surfaceHolder = engine.getSurfaceHolder();
		Canvas canvas = surfaceHolder.lockCanvas();
		try {
			// Canvas is null when the surface is not ready; nothing is drawn then, but the frame
			// is still rescheduled.
			if (canvas != null) {
				// Drawn from the bottom up, so the bubble layer ends up on top.
				engine.backgroundLayer.draw(canvas);
				engine.touchLayer.draw(canvas);
				engine.overlayLayer.draw(canvas, engine.paint);
				engine.textLayer.draw(canvas, engine.paint);
				engine.iconLayer.draw(canvas, engine.paint);
				engine.bubbleLayer.draw(canvas, engine.paint);
			}
		} catch (Throwable localThrowable) {
			if (canvas != null) {
				// The canvas lock is released on the error path too, before the error is rethrown.
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
			throw localThrowable;
		}
		if (canvas != null) {
			surfaceHolder.unlockCanvasAndPost(canvas);
		}
		// Keeps at most one frame pending, even when run() is called directly from visibility or
		// surface changes.
		engine.handler.removeCallbacks(engine.drawRunnable);
		if (engine.visible) {
			// defaultWidth is both the frame delay in milliseconds and the time added to
			// startCount for each frame.
			engine.handler.postDelayed(engine.drawRunnable, LiveWallpaper.defaultWidth);
			LiveWallpaper wallpaper = engine.wallpaper;
			wallpaper.startCount = wallpaper.startCount + LiveWallpaper.defaultWidth;
			// switch the background once the configured number of minutes has passed
			if (LiveWallpaper.defaultHeight <= 30) {
				// With defaultHeight 5, the background changes after 5 × 60 × 1000 = 300000 ms.
				if (engine.wallpaper.startCount < LiveWallpaper.defaultHeight * 60 * 1000) {}
				else {
					engine.wallpaper.startCount = 0;
					engine.backgroundLayer.refresh();
				}
			}
		}
	}
}
