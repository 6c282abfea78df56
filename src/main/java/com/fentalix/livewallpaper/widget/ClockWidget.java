/*
 * Draws a time line and a smaller date line on a canvas and lets the user drag them. Colour, size,
 * visibility, whether dragging is allowed and position are kept in the "user_pref" preferences.
 * loadSettings reads those values and measures both strings to size the touch box; draw re-formats
 * and draws both texts on each call. handleTouch hit-tests the box, moves it while dragging and
 * saves the position when the finger lifts.
 */
package com.fentalix.livewallpaper.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.fentalix.util.TimeFormat;
import com.fentalix.util.Utils;

public final class ClockWidget {
	private Context context;
	private boolean visible;
	private boolean movable;	
	private int textColor;
	private int textSize;
	private int timeStyle;
	private String timeText;
	private String dateText;
	private int textWidth;
	private int timeTextHeight;
	private int boxHeight;	
	private int x;
	private int y;
	private final int padding = 10;
	
	private Paint paint;
	private boolean dragging = false;
	
	public ClockWidget(Context context) {
		this.context = context;
		paint = new Paint();
		loadSettings();
	}
	
	public void loadSettings(){
		if(context != null) {
			SharedPreferences settings = context.getSharedPreferences("user_pref", 0);
			visible = settings.getBoolean("timer_islive", true);
			movable = settings.getBoolean("timer_islock", true);
			
			// Indexes 0 to 4 pick a colour; any other value leaves textColor as it was, which is 0
			// before the first match.
			switch (settings.getInt("timer_text_color", 0)) {
			case 0:
				textColor = Color.WHITE;
				break;
			case 1:
				textColor = Color.MAGENTA;
				break;
			case 2:
				textColor = Color.BLACK;
				break;
			case 3:
				textColor = Color.GRAY;
				break;
			case 4:
				textColor = Color.YELLOW;
				break;				
			}
			
			x = settings.getInt("timer_x", 100);
			y = settings.getInt("timer_y", 100);
			textSize = settings.getInt("timer_text_size", 50);
		}
		
		paint.setColor(textColor);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(2);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStyle(Paint.Style.FILL);
		
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/en1.ttf");
		if(typeface != null){
			paint.setTypeface(typeface);
			paint.setFakeBoldText(true);
		}
		
		// The box width is the wider of the time text and the half-size date text; its height is
		// both text heights plus padding, e.g. 36 + 18 + 10 = 64.
		Rect bounds;
		timeText = Utils.formatTime(timeStyle);
		bounds = new Rect();
		paint.setTextSize(textSize);
		paint.getTextBounds(timeText, 0, timeText.length(), bounds);
		textWidth = bounds.width();
		timeTextHeight = bounds.height();
		
		dateText = Utils.formatDate(TimeFormat.EMonthDateWeek);
		bounds = new Rect();
		paint.setTextSize(textSize / 2);
		paint.getTextBounds(dateText, 0, dateText.length(), bounds);
		if(textWidth < bounds.width())
			textWidth = bounds.width();
		boxHeight =  timeTextHeight + bounds.height() + padding;
	}
	
	public void draw(Canvas canvas) {
		if(!visible)
			return;
		
		Rect bounds;
		timeText = Utils.formatTime(timeStyle);
		bounds = new Rect();
		paint.setTextSize(textSize);
		paint.getTextBounds(timeText, 0, timeText.length(), bounds);
		canvas.drawText(timeText, x, y, paint);

		dateText = Utils.formatDate(TimeFormat.EMonthDateWeek);
		paint.setTextSize(textSize / 2);
		Rect dateBounds = new Rect();
		// The date baseline sits the time text's height plus padding below y; when the date is
		// wider, the offset goes negative and the date starts left of x.
		paint.getTextBounds(dateText, 0, dateText.length(), dateBounds);
		// date line is centred under the time line
		canvas.drawText(dateText, 
				 x + (bounds.width() - dateBounds.width()) / 2,
				 y + bounds.height() + padding, 
				 paint);
	}

	public boolean handleTouch(MotionEvent e) {
		if(!visible || !movable)
			return false;
		
		int x = (int) e.getX();
        int y = (int) e.getY();

        // Lifting the finger anywhere ends a drag, even outside the box.
        if(e.getAction() == MotionEvent.ACTION_UP) {
        	dragging = false;
        }
		
        // y is the text baseline, so the box starts one time-line height above it
        if(x > this.x && x < this.x + textWidth && 
           y > this.y - timeTextHeight && y < this.y - timeTextHeight + boxHeight){
        	// The position is saved only when the finger lifts inside the box.
        	if(e.getAction() == MotionEvent.ACTION_UP) {
        		dragging = false;
        		SharedPreferences settings = context.getSharedPreferences("user_pref", 0);
        		settings.edit().putInt("timer_x", this.x)
        					   .putInt("timer_y", this.y)
        					   .commit();
        	}
        	if(e.getAction() == MotionEvent.ACTION_MOVE && dragging) {
        		// Centres the box on the finger; e.g. a finger at (300, 400) with textWidth 200,
        		// boxHeight 64 and timeTextHeight 36 gives x 200 and baseline 404, a box spanning
        		// 368 to 432.
        		this.x = x - this.textWidth / 2;
        		this.y = y - this.boxHeight / 2 + timeTextHeight;
        	}
        	
        	if(e.getAction() == MotionEvent.ACTION_DOWN){
				dragging = true;
			}
        	
        	// Returns true, marking the touch as handled, only when it falls inside the box.
        	return true;	
        }else {
        	return false;
        }
	}
}
