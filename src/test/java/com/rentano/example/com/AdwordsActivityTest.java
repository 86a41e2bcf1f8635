/*
 * Robolectric tests that start whatever activity the manifest names as launcher and move the main
 * looper's clock to check a 3000 ms countdown, how pausing affects it, and whether an ad dialog
 * comes before ActivityMain. The shared preferences file is the state that ties them together:
 * storeLaunchHoursAgo seeds it before launch, and the tests then read back the keys the activity
 * wrote.
 */
package com.rentano.example.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdwordsActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Mode 0 is MODE_PRIVATE, and the file name has to match the one the activity writes to, or
	 * the key assertions below read nothing.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("AdwordsActivity", 0);

	/** Starts what the manifest names as the launcher. */
	@SuppressWarnings("unchecked")
	private ActivityController<Activity> launch() throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher class is found by reflection, so launch() follows the manifest rather than
		// a hard-coded class.
		Class<?> type = Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity((Class<Activity>) type, intent).setup();
	}

	private Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	private static void assertMain(Intent intent) {
		assertEquals(ActivityMain.class.getName(), intent.getComponent().getClassName());
	}

	private static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	private void storeLaunchHoursAgo(long hours) {
		// For example, 49 hours stores a time 176,400,000 ms before now, and 47 and 49 hours fall
		// on either side of the 48-hour rule.
		prefs.edit().putString("COUNT_OF_ENTER", "111")
				.putLong("DATA_OF_ENTER", System.currentTimeMillis() - hours * 3600 * 1000).commit();
	}

	@Test
	public void firstLaunchAnimatesWithoutAdThenOpensMain() throws Exception {
		AdwordsActivity start = (AdwordsActivity) launch().get();
		assertTrue(start.findViewById(R.id.imageses).isShown());
		assertTrue(start.anim.hasStarted());
		assertNull(next());

		idle(3000);
		assertNull(ShadowDialog.getLatestDialog());
		Intent main = next();
		assertMain(main);
		assertEquals("111", prefs.getString("COUNT_OF_ENTER", ""));
		assertTrue(prefs.getLong("DATA_OF_ENTER", 0) > 0);
		assertTrue(Robolectric.buildActivity(ActivityMain.class, main).setup().get().isResumed());
	}

	@Test
	public void pausedCountdownStandsStillThenRunsOutWhatWasLeft() throws Exception {
		long started = SystemClock.uptimeMillis();
		ActivityController<Activity> controller = launch();
		idle(500);
		// If exactly 500 ms have passed, left is 2500.
		long left = 3000 - (SystemClock.uptimeMillis() - started);
		controller.pause();
		idle(10000);
		assertNull(next());

		controller.resume();
		// Stopping 60 ms short of the deadline and then going 60 ms past it shows the countdown
		// resumed from what was left.
		idle(left - 60);
		assertNull(next());
		idle(120);
		assertMain(next());
	}

	@Test
	public void after48HoursTheAdShowsAndClosingItOpensMain() throws Exception {
		storeLaunchHoursAgo(49);
		launch();
		assertEquals("enable_ads", prefs.getString("ADS_ENABLE", ""));

		idle(3000);
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		assertNull(next());
		ad.dismiss();
		// Runs pending main-looper work so the dismiss listener's onAdClosed can start
		// ActivityMain.
		idle(0);
		assertMain(next());
	}

	@Test
	public void laterLaunchWithin48HoursKeepsAdsOff() throws Exception {
		storeLaunchHoursAgo(47);
		launch();
		idle(3000);
		assertEquals("", prefs.getString("ADS_ENABLE", ""));
		assertNull(ShadowDialog.getLatestDialog());
		assertMain(next());
	}
}
