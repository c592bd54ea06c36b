/*
 * Drives the migration screen of Student Services through its look-up and submit paths, against
 * the board server that AppTest starts once for each class. Each test opens the screen from the
 * app's launcher through withDetails. It then checks one of three things: the candidate shown, the
 * application the board recorded, or that no request reached the board. Refusals are proved by
 * comparing the board's application count before and after.
 */
package com.rentatix.tsbie.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.rentatix.stdservices.BilldeskPayment;
import com.rentatix.stdservices.StudentServices;

import java.util.Map;

import org.junit.Test;

public class MigrationTest extends AppTest {

	/**
	 * Types the hall ticket and asks for its details, then returns at once, so each caller waits
	 * for the answer itself.
	 */
	private StudentServices withDetails(String ticket) throws Exception {
		StudentServices screen = openService(R.id.mid_btn_migration);
		type(screen, R.id.mid_edit_hallticket, ticket);
		click(screen, R.id.mid_button_getdata);
		return screen;
	}

	@Test
	public void detailsThenPurposeAndPhoneOpenThePaymentPage() throws Exception {
		StudentServices screen = withDetails("1412345679");
		waitUntil(() -> shown(screen, R.id.mid_layout_studentdata));
		assertEquals("1401002", text(screen, R.id.mid_text_rollno));
		assertEquals("ANITHA REDDY", text(screen, R.id.mid_text_candidatename));
		assertEquals("MOHAN REDDY", text(screen, R.id.mid_text_fathername));
		assertEquals("SRI CHAITANYA JUNIOR COLLEGE", text(screen, R.id.mid_text_collegename));
		assertEquals("BIPC", text(screen, R.id.mid_text_course));
		assertEquals("300", text(screen, R.id.mid_text_fee));

		type(screen, R.id.mid_edit_purpose, "Higher studies abroad");
		type(screen, R.id.mid_edit_hallticket, "1412345680"); // edited, not looked up: the shown candidate is sent
		type(screen, R.id.mid_edit_phon, "8123456789");
		click(screen, R.id.mid_button_submit);
		Intent payment = nextIntent();
		// This is read only after nextIntent has seen the payment screen start, so the submit's
		// request has already been answered by then.
		Map<String, String> saved = lastApplication();
		assertEquals("saveDetails", saved.get("service"));
		assertEquals("Higher studies abroad", saved.get("purpose"));
		assertEquals("1", saved.get("serviceId"));
		assertEquals(BilldeskPayment.class.getName(), payment.getComponent().getClassName());
		assertEquals("https://service.example/HallticketDetailsreadonly/billdesk", payment.getStringExtra("BilldeskURL"));
		// The payment message joins four values with pipes after the board code: the
		// acknowledgement number, the looked-up hall ticket (not the edited one) and the fee.
		assertEquals("TSBIE|" + saved.get("ackNo") + "|1412345679|300", payment.getStringExtra("BilldeskMSG"));
	}

	@Test
	public void anUnknownHallTicketShowsTheServersMessage() throws Exception {
		StudentServices screen = withDetails("1234509876");
		// The alert carries the board's own message, and the details block never appears.
		assertEquals("No candidate with hall ticket 1234509876", alert());
		assertFalse(shown(screen, R.id.mid_layout_studentdata));
	}

	@Test
	public void aShortHallTicketIsRefused() throws Exception {
		StudentServices screen = withDetails("141234");
		assertEquals("Hall ticket number must have at least 10 characters", error(screen, R.id.mid_edit_hallticket));
		// quiet settles for half a second and then requires no dialog and no started screen, so
		// the short number was never sent.
		assertTrue(quiet());
	}

	@Test
	public void anEmptyPurposeAndThePhoneRulesRefuseBeforeAnythingIsSent() throws Exception {
		StudentServices screen = withDetails("1412345680");
		waitUntil(() -> shown(screen, R.id.mid_layout_studentdata));
		// This is the board's count before any submit, and every refusal below must leave it
		// unchanged.
		int before = applications().size();
		type(screen, R.id.mid_edit_phon, "9876543210");
		click(screen, R.id.mid_button_submit);
		// The purpose is checked before the phone, so a valid phone alone still gets the purpose
		// error.
		assertEquals("Please enter the purpose", error(screen, R.id.mid_edit_purpose));
		type(screen, R.id.mid_edit_purpose, "Admission");
		assertPhoneRules(screen, R.id.mid_edit_phon, R.id.mid_button_submit);
		// settle gives any request that slipped through time to reach the board before the counts
		// are compared.
		settle();
		assertEquals(before, applications().size());
	}
}
