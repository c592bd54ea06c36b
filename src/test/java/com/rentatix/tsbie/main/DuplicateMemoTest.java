/*
 * Robolectric tests of the duplicate memo screen. Each test looks up a hall ticket and then checks
 * the outcome: the candidate's details, a server message, or a field error. After a successful
 * submit, the saved application's fields feed the expected payment intent. The test then follows
 * that intent to the payment page and reads what its WebView posted. The refusal and validation
 * tests check that nothing is started or saved.
 */
package com.rentatix.tsbie.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.rentatix.slidingdemo.DuplicateMemoFragment;
import com.rentatix.stdservices.BilldeskPayment;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/**
 * The PostingWebView shadow records the URL and body handed to the payment page's WebView.
 * Shadow.extract later reads them back as postedUrl and postedData.
 */
@Config(shadows = PostingWebView.class)
public class DuplicateMemoTest extends AppTest {

	/**
	 * Types the ticket and taps get-data without waiting for the answer. Tests that expect details
	 * wait for the student layout themselves, while the error tests read the alert or field error
	 * straight away.
	 */
	private DuplicateMemoFragment withDetails(String ticket) throws Exception {
		DuplicateMemoFragment screen = openService(R.id.mid_btn_duplicate);
		type(screen, R.id.mid_dm_edit_hallticket, ticket);
		click(screen, R.id.mid_dm_button_getdata);
		return screen;
	}

	@Test
	public void detailsThenSubmitOpensThePaymentPageThatPostsTheServersMessage() throws Exception {
		DuplicateMemoFragment screen = withDetails("1412345678");
		waitUntil(() -> shown(screen, R.id.mid_layout_studentdata));
		assertEquals("1401001", text(screen, R.id.mid_text_rollno_dm));
		assertEquals("RAVI KUMAR", text(screen, R.id.mid_text_candidatename_dm));
		assertEquals("SRINIVAS RAO", text(screen, R.id.mid_text_fathername_dm));
		assertEquals("GOVT JUNIOR COLLEGE NALGONDA", text(screen, R.id.mid_text_collegename_dm));
		assertEquals("MPC", text(screen, R.id.mid_text_course_dm));
		assertEquals("600", text(screen, R.id.mid_text_fee_dm));

		type(screen, R.id.mid_dm_edit_hallticket, "1412345680"); // edited, not looked up: the shown candidate is sent
		type(screen, R.id.mid_edit_phon, "9876543210");
		click(screen, R.id.mid_button_submit);
		Intent payment = nextIntent();
		Map<String, String> saved = lastApplication();
		assertEquals("saveDMM", saved.get("service"));
		// The ticket saved is the one that was looked up, so the edit to the field before submit
		// has no effect on it.
		assertEquals("1412345678", saved.get("hallticketNo"));
		assertEquals("9876543210", saved.get("mobileNo"));
		assertEquals("RAVI KUMAR", saved.get("candidateName"));
		assertEquals("600", saved.get("fee"));
		assertEquals(BilldeskPayment.class.getName(), payment.getComponent().getClassName());
		// The ack number only exists once the application is saved, so the expected message is
		// built from the saved record. With an ack of 42 it reads TSBIE|42|1412345678|600.
		String msg = "TSBIE|" + saved.get("ackNo") + "|1412345678|600";
		assertEquals(msg, payment.getStringExtra("BilldeskMSG"));

		BilldeskPayment page = follow(payment);
		PostingWebView web = Shadow.extract((WebView) page.findViewById(R.id.web));
		assertEquals(payment.getStringExtra("BilldeskURL"), web.postedUrl);
		assertTrue(web.postedUrl.startsWith("https://service.example/"));
		// The body is form-encoded as msg= followed by the same message, with each '|'
		// percent-encoded as %7C. It is compared byte for byte in UTF-8.
		assertArrayEquals(("msg=TSBIE%7C" + saved.get("ackNo") + "%7C1412345678%7C600").getBytes("UTF-8"), web.postedData);
	}

	@Test
	public void aRefusedSubmitShowsTheBoardsMessageAndOpensNoPayment() throws Exception {
		DuplicateMemoFragment screen = withDetails("1412345681");
		waitUntil(() -> shown(screen, R.id.mid_layout_studentdata));
		type(screen, R.id.mid_edit_phon, "9876543210");
		click(screen, R.id.mid_button_submit);
		assertEquals("Application 7004 of hall ticket 1412345681 is under process", alert());
		// A refused submit must not start any activity, so the payment page never opens.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void anUnknownHallTicketShowsTheServersMessage() throws Exception {
		DuplicateMemoFragment screen = withDetails("9999999999");
		assertEquals("No candidate with hall ticket 9999999999", alert());
		assertFalse(shown(screen, R.id.mid_layout_studentdata));
	}

	@Test
	public void aShortHallTicketIsRefused() throws Exception {
		DuplicateMemoFragment screen = withDetails("14123");
		// A ticket under ten characters gets an error on the field itself rather than an alert.
		assertEquals("Hall ticket number must have at least 10 characters", error(screen, R.id.mid_dm_edit_hallticket));
		assertTrue(quiet());
	}

	@Test
	public void thePhoneRulesRefuseBeforeAnythingIsSent() throws Exception {
		DuplicateMemoFragment screen = withDetails("1412345679");
		waitUntil(() -> shown(screen, R.id.mid_layout_studentdata));
		// The count is taken after the look-up and before the phone checks. Any save triggered by
		// a bad phone number would then raise it.
		int before = applications().size();
		assertPhoneRules(screen, R.id.mid_edit_phon, R.id.mid_button_submit);
		// settle lets queued work finish, so a late save would still show up in the count.
		settle();
		assertEquals(before, applications().size());
	}
}
