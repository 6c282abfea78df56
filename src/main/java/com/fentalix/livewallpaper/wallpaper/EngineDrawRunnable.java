package com.fentalix.livewallpaper.wallpaper;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

final class EngineDrawRunnable implements Runnable {
	final LiveWallpaperEngine engine;

	EngineDrawRunnable(LiveWallpaperEngine wallpaperEngine) {
		engine = wallpaperEngine;
	}

	public final void run() {
		engine.frameCount += 1;
		// Resets the counter to 0 once it reaches this value.
		if (engine.frameCount == 1080000) {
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
				engine.clockWidget.draw(canvas);
				engine.overlayLayer.draw(canvas, engine.paint);
				engine.textLayer.draw(canvas, engine.paint);
				engine.iconLayer.draw(canvas, engine.paint);
				engine.bubbleLayer.draw(canvas, engine.paint);
			}
		} finally {
			// The canvas lock is released on the error path too.
			if (canvas != null) {
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
		// Keeps at most one frame pending, even when run() is called directly from visibility or
		// surface changes.
		engine.handler.removeCallbacks(engine.drawRunnable);
		if (engine.visible) {
			// The frame delay is also the time that each frame adds to elapsedMillis.
			engine.handler.postDelayed(engine.drawRunnable, LiveWallpaper.frameDelayMillis);
			engine.wallpaper.elapsedMillis += LiveWallpaper.frameDelayMillis;
			// switch the background once the configured number of minutes has passed
			if (LiveWallpaper.switchMinutes <= 30) {
				// With switchMinutes 5, the background changes after 5 × 60 × 1000 = 300000 ms.
				if (engine.wallpaper.elapsedMillis >= LiveWallpaper.switchMinutes * 60 * 1000) {
					engine.wallpaper.elapsedMillis = 0;
					engine.backgroundLayer.refresh();
				}
			}
		}
	}
}
