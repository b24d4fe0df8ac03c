/*
 * Robolectric tests follow the app's start-up path from the launcher entry through SplashScreen to
 * NoteList. The launch helper resolves the launcher activity from the manifest, so the tests
 * depend on SplashScreen holding that role. The splash hands off from another thread, so
 * awaitHandOff polls until the splash is finishing. The tests expect the hand-off only after at
 * least 1500 ms, or sooner after an ACTION_DOWN touch.
 */
package com.ixbevan.androidapp.sinhalanotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	/** Starts the activity that the manifest gives the launcher intent, as a launcher does. */
	private static Activity launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// resolveActivity returns null when nothing matches, so a manifest with no launcher entry
		// fails here with a NullPointerException.
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo;
		intent.setClassName(info.packageName, info.name);
		return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent)
				.setup().get();
	}

	/** Waits for the splash thread to start the next activity and finish, as it does off the main thread. */
	private static Intent awaitHandOff(Activity splash, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		// On timeout the loop still returns whatever was started, which may be null.
		while (!splash.isFinishing() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		return shadowOf(splash).getNextStartedActivity();
	}

	private static void assertShows(Activity activity, int layout) {
		// This container holds what setContentView set, so exactly one child means one layout was
		// set.
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(1, content.getChildCount());
		assertEquals(LayoutInflater.from(activity).inflate(layout, null).getClass(),
				content.getChildAt(0).getClass());
	}

	@Test
	public void launcherStartsSplashScreenShowingItsLayout() throws Exception {
		Activity splash = launch();
		assertTrue(splash instanceof SplashScreen);
		assertShows(splash, R.layout.splash);
		assertNotNull(awaitHandOff(splash, 5000));
	}

	@Test
	public void afterTheWaitSplashHandsOffToNoteList() throws Exception {
		long start = System.currentTimeMillis();
		Activity splash = launch();
		Intent started = awaitHandOff(splash, 10000);
		// Timing starts before launch, so setup time counts toward the 1500 ms minimum.
		assertTrue(System.currentTimeMillis() - start >= 1500);
		assertNotNull(started);
		assertTrue(splash.isFinishing());
		// Resolving the intent accepts either an explicit or an implicit intent, as long as it
		// leads to NoteList.
		assertEquals(NoteList.class.getName(), splash.getPackageManager().resolveActivity(started, 0).activityInfo.name);
		assertShows(Robolectric.buildActivity(NoteList.class, started).setup().get(), R.layout.notelist);
	}

	@Test
	public void onlyATouchDownCutsTheWaitShort() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
		long created = System.currentTimeMillis();
		// The move is consumed, yet nothing may start within the next 300 ms.
		assertTrue(splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0)));
		assertNull(awaitHandOff(splash, 300));
		assertTrue(splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
		assertNotNull(awaitHandOff(splash, 5000));
		// Staying under 1400 ms, below the 1500 ms wait, shows that the touch cut the wait short.
		assertTrue(System.currentTimeMillis() - created < 1400);
	}
}
