/*
 * Shows the splash layout, then a background thread waits up to 1.5 seconds on its own monitor
 * before opening NoteList and finishing this activity; a touch-down notifies that monitor so the
 * wait ends early.
 */
package com.ixbevan.androidapp.sinhalanotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

public class SplashScreen extends Activity {

	private Thread mSplashThread;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
		setContentView(R.layout.splash);
		// Inside the thread, this means the thread, so the activity is kept here for the Intent.
		final SplashScreen sPlashScreen = this;

		mSplashThread = new Thread() {
			@Override
			public void run() {
				try {
					synchronized(this){
						// Wait given period of time or exit on touch
						wait(1500);
					}
				}
				catch(InterruptedException ex){                    
				}

				Intent intent = new Intent();
				intent.setClass(sPlashScreen, NoteList.class);
				startActivity(intent);
				finish();

			}
		};
		
		mSplashThread.start();

	}

	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		if(evt.getAction() == MotionEvent.ACTION_DOWN){
			// Same object the thread waits on, so notifyAll wakes it early.
			synchronized(mSplashThread){
				mSplashThread.notifyAll();
			}
		}
		return true;
	}


}
