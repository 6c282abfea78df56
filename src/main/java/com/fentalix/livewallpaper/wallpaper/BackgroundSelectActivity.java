/*
 * Lets the user browse backgrounds in a GalleryFlow and mark each one as used or not, storing the
 * choices in the "bg_index" preference. Selecting a gallery item sets the check box from that
 * item's selected flag and recycles cached bitmaps outside a window near the visible range. A tap
 * flips the flag, unless that would turn off the last enabled background, and then rewrites the
 * whole preference string. A "livewallpaper" broadcast, the action LiveWallpaper registers for, is
 * sent on create and on resume.
 */
package com.fentalix.livewallpaper.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.fentalix.common.StringTrimmer;
import com.fentalix.livewallpaper.background.BackgroundAdapter;
import com.fentalix.livewallpaper.background.BackgroundStore;
import com.fentalix.livewallpaper.view.GalleryFlow;

import dalvik.system.VMRuntime;

import java.io.IOException;
import java.util.HashMap;

public class BackgroundSelectActivity extends Activity implements AdapterView.OnItemClickListener, 
AdapterView.OnItemSelectedListener,CompoundButton.OnCheckedChangeListener 
{

    private Spinner timeSpinner;
    private GalleryFlow galleryView;
    private CheckBox checkBox;
    private BackgroundStore store;

    private int bgCount;
	private Context context;
	
	private final String tag = "BackgroundSelectActivity"; 
	/**
	 * Raw map from Integer gallery position to Bitmap; each removed entry is also recycled.
	 */
	private HashMap bitmapCache = new HashMap();
	
	@Override
	public void onDestroy() {
		bitmapCache.clear();
		
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		setContentView(R.layout.background_select_view);
		VMRuntime.getRuntime().setTargetHeapUtilization(0.75F);      
		
		checkBox = (CheckBox)findViewById(R.id.checkBox_id);
		timeSpinner = (Spinner)findViewById(R.id.spinner_time_id);
		store = new BackgroundStore(context);	
				
		ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.change_time, android.R.layout.simple_spinner_item);
		BackgroundAdapter adapter = new BackgroundAdapter(context, store.getAdapterItems());
		galleryView = (GalleryFlow) findViewById(R.id.gallery);
		galleryView.setFadingEdgeLength(0);
		// A negative spacing makes neighbouring gallery items overlap by 100 pixels.
		galleryView.setSpacing(-100);
		galleryView.setAdapter(adapter);
		galleryView.setOnItemClickListener(this);
		galleryView.setOnItemSelectedListener(this);
		checkBox.setOnCheckedChangeListener(this);
		
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		timeSpinner.setAdapter(spinnerAdapter);
		timeSpinner.setOnItemSelectedListener(new BackgroundItemSelectedListener(this, spinnerAdapter));
		sendBroadcast(new Intent("livewallpaper"));
	}

	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		
			// The kept window is the visible range shifted back by 3; e.g. visible positions 5 to
			// 8 give start 2 and end 5, so keys 0 and 1 and keys after 5 are released.
			int start = galleryView.getFirstVisiblePosition() - 3; 
			int end = galleryView.getLastVisiblePosition() - 3;
			Log.v(tag, "start:" + start);
			Log.v(tag, "end:" + end);
			
			for(int i = 0; i < start; i++) {
				Bitmap temp  = (Bitmap)bitmapCache.get(i);
				Log.i(tag, "del" + i);
				if(temp != null) {
					Log.v(tag, "release position:" + i);
					bitmapCache.remove(i);
					if(temp != null && !temp.isRecycled()){ 
						temp.recycle();
					}
				}
			}
			
			this.releaseBitmapsAfter(end);			
			
			Log.v(tag, "select id:" + id);
			// Shows the newly selected item's flag in the check box, which onItemClick later reads
			// and flips.
			boolean isSelected = store.getItems().get(position).selected;
			checkBox.setChecked(isSelected);
		
		
	}
	
	/**
	 * 释放从position开始往后的位图资源
	 */
	private void releaseBitmapsAfter(int position) {
		// Keys are visited from position + 1 up to one less than the map's current size, which is
		// re-read on each pass.
		for(int i = position + 1; i < bitmapCache.size(); i++) {
			Bitmap temp  = (Bitmap)bitmapCache.get(i);
			if(temp != null) {
				bitmapCache.remove(i);
				if(temp != null && !temp.isRecycled()){ 
					temp.recycle();
				}
				
				
				Log.v(tag, "release position:" + i);
			}
		}
		// Requests a collection after recycling so the freed bitmap memory can be reclaimed
		// sooner.
		System.gc();
	}

	public void onNothingSelected(AdapterView parent) {
		
	}

    // bg_index holds a 0/1 flag per background, each followed by "_"
    private int countEnabledBackgrounds(){
        // Starts from the number of files in the "bgs" asset folder and subtracts one for each 0
        // flag; e.g. 4 assets and "1_0_1_0_" give 2. An empty string skips the loop and returns
        // the asset count; if listing the assets fails, bgCount keeps its previous value.
        SharedPreferences settings = context.getSharedPreferences("user_pref", 0);
        String bgIndex = settings.getString("bg_index", "");
        if(bgIndex != null){
            try {
                bgCount = context.getResources().getAssets().list("bgs").length;
            } catch (IOException e) {
                e.printStackTrace();
            }
            int start = 0;
            while(bgIndex.length() > 0){
                start = bgIndex.indexOf("_");
                if(Integer.parseInt((String)bgIndex.subSequence(0,start)) == 0){
                    bgCount--;
                }
                // Drops the flag just read together with its underscore; each flag must be
                // followed by "_", since indexOf returning -1 would make subSequence throw.
                bgIndex = StringTrimmer.substringFrom(bgIndex, start+1);
            }
        }
        return bgCount;
    }

	@Override
    public void onItemClick(AdapterView parent, View convertView, int position, long id)
    {
        // Unticking is refused while fewer than two backgrounds are enabled, so the last enabled
        // one cannot be turned off here; the toast is shown and the flag is left as it was.
        if(countEnabledBackgrounds() < 2 && checkBox.isChecked()){
        	Toast.makeText(context, R.string.nochoose_wallpaper, Toast.LENGTH_SHORT).show();
        }else{
        	checkBox.setChecked(!checkBox.isChecked());
        	store.getItems().get(position).selected = checkBox.isChecked();
            if(store.getItems().get(position).selected)
            	Toast.makeText(context, context.getString(R.string.set_bg_success), Toast.LENGTH_SHORT).show();
            else
            	Toast.makeText(context,context.getString(R.string.cancel_bg_success), Toast.LENGTH_SHORT).show();
        }
        
        // Rebuilds bg_index from every item's flag, e.g. "1_0_1_" for three items, even when the
        // click was refused; LaunchActivity writes the same format.
        String bgIndex = "";
        for(int i = 0; i < store.getItems().size(); i++){
	    	int selected = store.getItems().get(i).selected ? 1 : 0;
	    	bgIndex += (String.valueOf(selected) + "_");
	    }
        context.getSharedPreferences("user_pref", 0).edit().putString("bg_index", bgIndex).commit();
    }
	
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
    
    @Override
    protected void onResume(){
    	// The same broadcast as in onCreate is sent each time the activity returns to the
    	// foreground.
    	sendBroadcast(new Intent("livewallpaper"));
		super.onResume();
    }
    
}
