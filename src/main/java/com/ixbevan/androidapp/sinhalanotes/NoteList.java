/*
 * Shows the notelist layout when the activity is created; nothing else happens here.
 */
package com.ixbevan.androidapp.sinhalanotes;

import android.app.Activity;
import android.os.Bundle;

public class NoteList extends Activity {

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.notelist);
	}

}
