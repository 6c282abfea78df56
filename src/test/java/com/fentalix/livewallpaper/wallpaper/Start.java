/*
 * Opens the launcher and the live wallpaper under Robolectric with native graphics, so drawing
 * really fills bitmaps. launch and showWallpaper are the shared entry points that the other tests
 * in this package call. showWallpaper swaps the engine's private surface holder for one that hands
 * out a canvas over the caller's bitmap, so each frame the engine posts stays in that bitmap. The
 * start test prints the launcher's view tree and saves both pictures as PNG files.
 */
package com.fentalix.livewallpaper.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.internal.view.BaseSurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (mvn -B test -Dtest=Start): under Robolectric, opens the launcher as the home screen
 * does and the live wallpaper as the wallpaper picker does, prints the launcher's views and writes
 * target/screens/launch.png and target/screens/wallpaper.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		View screen = launch().getWindow().getDecorView();
		print(screen, "");
		// The decor view is laid out by then, so the bitmap matches the window's size.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		save(picture, "launch.png");
		// The wallpaper frame is given the same size as the launcher window.
		Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		showWallpaper(frame);
		save(frame, "wallpaper.png");
	}

	/** Opens the launcher as the home screen does and lets the ads report back. */
	static LaunchActivity launch() {
		// The same action and category the home screen uses, in case the activity reads them.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, main).setup().get();
		// The stub's loadAds posts dismissLoading to the main looper, so idling here runs it
		// before the activity is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Starts the live wallpaper as the picker does, sizes its surface and makes it visible, in the
	 * host's order, on a surface that draws into frame (the host's part: a wallpaper surface).
	 */
	static LiveWallpaperEngine showWallpaper(final Bitmap frame) throws Exception {
		LiveWallpaper wallpaper = Robolectric.setupService(LiveWallpaper.class);
		LiveWallpaperEngine engine = (LiveWallpaperEngine) wallpaper.onCreateEngine();
		// The engine keeps its surface holder in a private field of WallpaperService.Engine, so it
		// is replaced by reflection before the engine is created.
		Field holder = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
		holder.setAccessible(true);
		holder.set(engine, new BaseSurfaceHolder() {
			// Allowing the lock is needed, or lockCanvas would not be reached; isCreating false
			// presents the surface as already there.
			public boolean onAllowLockCanvas() { return true; }
			public void onUpdateSurface() {}
			public void onRelayoutContainer() {}
			public boolean isCreating() { return false; }
			public void setFixedSize(int width, int height) {}
			public void setFormat(int format) {}
			public void setKeepScreenOn(boolean screenOn) {}
			// Every lock hands out a fresh canvas over the same bitmap, and posting does nothing,
			// so each frame simply overwrites frame in place.
			public Canvas lockCanvas() { return new Canvas(frame); }
			public void unlockCanvasAndPost(Canvas canvas) {}
		});
		// Called in the host's order: create, then size the surface to the bitmap, then make it
		// visible, which is when drawing is expected to start.
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, frame.getWidth(), frame.getHeight());
		engine.onVisibilityChanged(true);
		return engine;
	}

	private static void print(View view, String indent) {
		// Views without an id report NO_ID (-1), and the check keeps them from being looked up.
		String id = view.getId() > 0 ? " @" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}

	private static void save(Bitmap picture, String name) throws Exception {
		File file = new File("target/screens", name);
		// mkdirs creates target/screens on the first run; if it already exists, the call does
		// nothing.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value 100 is ignored.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + file);
	}
}
