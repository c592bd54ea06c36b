/*
 * Checks the app's start path and the navigation from its landing screen. This covers the splash
 * screen's network, board and version checks, and each services button's target screen. Tests that
 * change shared state (the network, the board server or the installed version) do so before
 * building the splash screen. The test that stops the board restarts it in a finally block, so
 * later tests find it running.
 */
package com.rentatix.tsbie.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import cgg.gov.status.ApplStatusActivity;
import cgg.gov.status.ApplStatusFragment;

import com.rentatix.slidingdemo.AttendanceExemptionFragment;
import com.rentatix.slidingdemo.DashBoardActivity;
import com.rentatix.slidingdemo.DptTptFragment;
import com.rentatix.slidingdemo.DuplicateMemoFragment;
import com.rentatix.slidingdemo.EligibilityCertificate;
import com.rentatix.slidingdemo.EquivalencyCertificatesFragment;
import com.rentatix.slidingdemo.MarksRecountFragment;
import com.rentatix.slidingdemo.NameCorrectionFragment;
import com.rentatix.slidingdemo.ReverifivcationFragment;
import com.rentatix.stdservices.StudentServices;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends AppTest {

	@Test
	public void offlineStartShowsTheNetworkAlertAndOpensNothing() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the alert is already showing right after setup, without any
		// wait.
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.buildActivity(SplashActivity.class).setup();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("Please check your internet connection", shadowOf(alert).getMessage().toString());
		// settle gives any delayed start time to happen before the check that nothing was started.
		settle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void noAnswerFromTheBoardAsksToTryAgainAndOpensNothing() throws Exception {
		// Stops the shared board server. The finally block restarts it, because AppTest starts it
		// only once for each class.
		board().getMethod("stop").invoke(null);
		try {
			Robolectric.buildActivity(SplashActivity.class).setup();
			// alert waits here, because the failed request finishes off the main thread.
			assertEquals("Please Try Again", alert());
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		} finally {
			startBoard();
		}
	}

	@Test
	public void anOlderInstalledVersionAsksForTheUpdateAndOkOpensTheStore() {
		Application app = RuntimeEnvironment.getApplication();
		// An installed version name of 0.9 makes the splash screen ask for an update, and nothing
		// is started before OK is pressed.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please Update Application", shadowOf(alert).getMessage().toString());
		assertNull(shadowOf(app).getNextStartedActivity());
		// OK opens the store page for the app's package with a view intent and finishes the splash
		// screen.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent store = nextIntent();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.rentatix.tsbie.main", store.getDataString());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void theLandingOpensServicesAndStatus() throws Exception {
		DashBoardActivity landing = launch();
		click(landing, R.id.btn_stdServices);
		// The services button leads to MyDashBoardActivity, whose buttons the next test follows.
		assertEquals(MyDashBoardActivity.class.getName(), nextIntent().getComponent().getClassName());
		click(landing, R.id.btn_AppStatuse);
		assertEquals(ApplStatusActivity.class.getName(), nextIntent().getComponent().getClassName());
	}

	@Test
	public void eachDashboardButtonOpensItsScreen() throws Exception {
		click(launch(), R.id.btn_stdServices);
		Activity services = follow(nextIntent());
		// The two arrays are parallel: the button at each index must open the screen class at the
		// same index. Each target is also created, to show that it starts.
		int[] buttons = { R.id.mid_btn_migration, R.id.mid_btn_duplicate, R.id.mid_btn_dpt_tpt, R.id.mid_btn_reverification,
				R.id.mid_btn_recounting, R.id.mid_btn_equivalence, R.id.mid_btn_eligibility, R.id.mid_btn_namecurrection,
				R.id.mid_btn_attendance, R.id.mid_btn_application };
		Class<?>[] screens = { StudentServices.class, DuplicateMemoFragment.class, DptTptFragment.class, ReverifivcationFragment.class,
				MarksRecountFragment.class, EquivalencyCertificatesFragment.class, EligibilityCertificate.class,
				NameCorrectionFragment.class, AttendanceExemptionFragment.class, ApplStatusFragment.class };
		for (int i = 0; i < buttons.length; i++) {
			click(services, buttons[i]);
			Intent next = nextIntent();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			follow(next);
		}
	}

	@Test
	public void theAttendancePageShowsItsInformation() throws Exception {
		Activity page = openService(R.id.mid_btn_attendance);
		// StartApp.texts collects only visible texts, so the line must be shown on the page and
		// not only present in the layout.
		assertTrue(StartApp.texts(page).contains("Candidates who need exemption from attendance apply through the principal of their college."));
	}
}
