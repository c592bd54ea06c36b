package com.rentatix.tsbie.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cgg.gov.status.ApplStatusActivity;
import cgg.gov.status.ApplStatusFragment;

import com.rentatix.slidingdemo.DashBoardActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StatusTest extends AppTest {

	private ApplStatusFragment check(String ack) throws Exception {
		ApplStatusFragment screen = openService(R.id.mid_btn_application);
		type(screen, R.id.et_cak_no, ack);
		click(screen, R.id.bt_get_status);
		return screen;
	}

	/** Types into the OTP dialog on top and presses its OK. */
	private EditText answerOtp(String otp) {
		EditText field = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.mid_edit_otp);
		field.setText(otp);
		press(DialogInterface.BUTTON_POSITIVE);
		return field;
	}

	private static byte[] served(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	private static byte[] downloaded(File file, byte[] expected) throws Exception {
		waitUntil(() -> file.length() == expected.length);
		return Files.readAllBytes(file.toPath());
	}

	@Test
	public void aReadyCertificateIsDownloadedAfterTheOtp() throws Exception {
		check("7001");
		assertEquals("Your certificate is ready: enter the OTP sent to your mobile to download it", alert());
		press(DialogInterface.BUTTON_POSITIVE);
		EditText empty = answerOtp(" ");
		assertEquals("Please enter the OTP", empty.getError().toString());

		ApplStatusFragment screen = check("7001");
		alert();
		press(DialogInterface.BUTTON_POSITIVE);
		answerOtp("4321");
		waitUntil(() -> alert().endsWith("7001.pdf"));
		String url = alert();
		press(DialogInterface.BUTTON_POSITIVE);
		File pdf = new File(Environment.getExternalStorageDirectory(), "tsbiepdf/tsbie.pdf");
		byte[] bytes = served(url);
		assertArrayEquals(bytes, downloaded(pdf, bytes));
		assertTrue(new String(bytes, "ISO-8859-1").startsWith("%PDF"));
		assertTrue(screen.findViewById(R.id.mid_list_dpttpt_data).getVisibility() != View.VISIBLE);
	}

	@Test
	public void reverifiedScriptsAreListedAndARowDownloadsWithTheRightOtpOnly() throws Exception {
		ApplStatusFragment screen = check("7002");
		ListView list = screen.findViewById(R.id.mid_list_dpttpt_data);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("Reverification of valued answer Scripts & supply of photo copy", text(screen, R.id.mid_text_statushead));
		View ready = list.getAdapter().getView(0, null, list);
		View notReady = list.getAdapter().getView(1, null, list);
		assertEquals("61", text(ready, R.id.mid_text_ChangedMarks));
		assertTrue(ready.findViewById(R.id.mid_bt_download).getVisibility() == View.VISIBLE);
		assertFalse(notReady.findViewById(R.id.mid_bt_download).getVisibility() == View.VISIBLE);

		File pdf = new File(Environment.getExternalStorageDirectory(), "ExamBoard/104.pdf");
		ready.findViewById(R.id.mid_bt_download).performClick();
		answerOtp("0000");
		assertEquals("Plaese enter valid OTP", ShadowToast.getTextOfLatestToast());
		settle();
		assertFalse(pdf.exists());
		ready.findViewById(R.id.mid_bt_download).performClick();
		answerOtp("5678");
		byte[] bytes = served("https://service.example/HallticketDetailsreadonly/file/7002-104.pdf");
		assertArrayEquals(bytes, downloaded(pdf, bytes));
	}

	@Test
	public void recountedMarksAreListed() throws Exception {
		ApplStatusFragment screen = check("7003");
		ListView list = screen.findViewById(R.id.mid_list_dpttpt_data);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("Recounting of Marks", text(screen, R.id.mid_text_statushead));
		assertEquals("70", text(list.getAdapter().getView(0, null, list), R.id.mid_text_ChangedMarks));
	}

	@Test
	public void otherStatusesEmptyAckAndNoConnectionGiveTheirMessages() throws Exception {
		check("1111");
		assertEquals("No application with acknowledgement number 1111", alert());
		check("7004");
		assertEquals("Application 7004 is under process", alert());
		ApplStatusFragment screen = check("");
		assertEquals("Please enter the acknowledgement number", error(screen, R.id.et_cak_no));
		ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		type(screen, R.id.et_cak_no, "7001");
		click(screen, R.id.bt_get_status);
		assertEquals("You don't have internet connection.", alert());
	}

	@Test
	public void theLandingsStatusScreenAsksBeforeGoingBack() throws Exception {
		click(launch(), R.id.btn_AppStatuse);
		ApplStatusActivity screen = follow(nextIntent());
		type(screen, R.id.et_cak_no, "7003");
		click(screen, R.id.bt_get_status);
		ListView list = screen.findViewById(R.id.mid_list_dpttpt_data);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		screen.onBackPressed();
		assertEquals("Do you want to go Back?", alert());
		press(DialogInterface.BUTTON_POSITIVE);
		Intent landing = nextIntent();
		assertEquals(DashBoardActivity.class.getName(), landing.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, landing.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}
}
