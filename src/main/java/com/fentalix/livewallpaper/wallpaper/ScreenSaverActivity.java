/*
 * Full-screen, untitled activity that hosts a SaverView and acts as its DismissListener. On
 * dismiss it starts OtherActivity, which closes itself at once, plays a zoom transition and
 * finishes; it also finishes whenever it stops.
 */
package com.fentalix.livewallpaper.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.fentalix.livewallpaper.view.DismissListener;
import com.fentalix.livewallpaper.view.SaverView;

public class ScreenSaverActivity extends Activity implements DismissListener {
	private Context context;
	/**
	 * Sets the window type to TYPE_SYSTEM_ALERT, a system overlay type.
	 */
	public final void setOverlayWindow() {
		getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT); 
	}
	Runnable overlayRunnable = new ScreenSaverStartRunnable(this);

	@Override
	public final void onDismiss() {
		Intent intent = new Intent();
		intent.setClass(context, OtherActivity.class); 
		context.startActivity(intent);
		this.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		System.gc();
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.saver_view);
		context = this;
		LinearLayout parentLayout = (LinearLayout)findViewById(R.id.main_layout);
		// SaverView receives this activity as its DismissListener, so dismissing it calls
		// onDismiss.
		parentLayout.addView(new SaverView(context, this));
		// overlayRunnable runs now, before the window is added: its type cannot change after that.
		overlayRunnable.run();
		Log.i("MyScreenSaver", "MyScreenSaver");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key that reaches onKeyDown is consumed, so Back does not close the screen.
		return true;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		finish();
	}
}
