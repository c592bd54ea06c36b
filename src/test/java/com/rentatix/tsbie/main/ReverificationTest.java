/*
 * Drives the reverification screen through looking up a candidate's subjects into a list, ticking
 * subjects with a per-subject fee confirmation, and submitting them for payment. The selection
 * lives in the static lists of GlobalNames (subjects, codes and fees). Ticks fill these lists,
 * while unticks and new look-ups empty them, so tests inspect the lists directly. Rows are taken
 * from the adapter's getView rather than from the laid-out list, which lets a test pass in a
 * recycled view.
 */
package com.rentatix.tsbie.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import cgg.gov.been.GlobalNames;

import com.rentatix.slidingdemo.ReverifivcationFragment;
import com.rentatix.stdservices.BilldeskPayment;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ReverificationTest extends AppTest {

	/**
	 * Waits until the adapter holds exactly count rows, so a candidate with any other number of
	 * subjects times out.
	 */
	private ReverifivcationFragment withSubjects(String ticket, int count) throws Exception {
		ReverifivcationFragment screen = openService(R.id.mid_btn_reverification);
		type(screen, R.id.mid_edit_hallticket, ticket);
		click(screen, R.id.mid_button_getdata);
		ListView list = screen.findViewById(R.id.mid_list_Reverification_data);
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return screen;
	}

	/** Clicks the check box of one subject row and answers its confirmation, if one opens; returns the row's view. */
	private View tick(ReverifivcationFragment screen, int row, Integer answer) {
		ListView list = screen.findViewById(R.id.mid_list_Reverification_data);
		View view = list.getAdapter().getView(row, null, list);
		view.findViewById(R.id.mid_check_subject).performClick();
		// A null answer skips the confirmation step. Every non-null answer first waits for the fee
		// prompt and then presses that button.
		if (answer != null) {
			assertEquals("Each Subject perhead 600", alert());
			press(answer);
		}
		return view;
	}

	/**
	 * Binds the row into the given view, as the list does when it recycles a view, and reads the
	 * check box only after binding.
	 */
	private static boolean ticked(ListView list, int row, View recycled) {
		return ((CheckBox) list.getAdapter().getView(row, recycled, list).findViewById(R.id.mid_check_subject)).isChecked();
	}

	@Test
	public void twoConfirmedSubjectsAreSentWithTheirTotal() throws Exception {
		ReverifivcationFragment screen = withSubjects("1412345678", 3);
		settle();
		assertTrue(screen.findViewById(R.id.mid_edit_phon).getHeight() > 0 && screen.findViewById(R.id.mid_button_submit).getHeight() > 0);
		ListView list = screen.findViewById(R.id.mid_list_Reverification_data);
		assertEquals("MATHEMATICS PAPER-IA", text(list.getAdapter().getView(1, null, list), R.id.mid_text_subject));
		tick(screen, 0, DialogInterface.BUTTON_POSITIVE);
		tick(screen, 2, DialogInterface.BUTTON_POSITIVE);
		type(screen, R.id.mid_edit_hallticket, "1412345679"); // edited, not looked up: the listed candidate is sent
		type(screen, R.id.mid_edit_phon, "7123456789");
		click(screen, R.id.mid_button_submit);
		Intent payment = nextIntent();
		assertEquals(BilldeskPayment.class.getName(), payment.getComponent().getClassName());
		Map<String, String> saved = lastApplication();
		assertEquals("saveRVRC", saved.get("service"));
		// Rows 0 and 2 were confirmed, so their two codes are saved comma-joined in row order.
		assertEquals("101,106", saved.get("subcodes"));
		assertEquals("1230", saved.get("fee"));
		// The saved fee and the amount in the payment message are the same total. The hall ticket
		// sent is the listed one, not the edited one.
		assertEquals("TSBIE|" + saved.get("ackNo") + "|1412345678|1230", payment.getStringExtra("BilldeskMSG"));

		// A fresh screen starts with no subjects selected, even after the ticks above, so its
		// submit is refused with the subjects toast.
		ReverifivcationFragment again = openService(R.id.mid_btn_reverification);
		type(again, R.id.mid_edit_hallticket, "1412345679");
		type(again, R.id.mid_edit_phon, "9123456789");
		click(again, R.id.mid_button_submit);
		assertEquals("Please Select Subjects", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void untickingAndNoLeaveNothingSelectedAndANewLookUpStartsEmpty() throws Exception {
		ReverifivcationFragment screen = withSubjects("1412345678", 3);
		// Answering No leaves no code recorded.
		tick(screen, 0, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(GlobalNames.codes.isEmpty());
		tick(screen, 1, DialogInterface.BUTTON_POSITIVE);
		assertEquals("104", GlobalNames.codes.get(0));
		ListView list = screen.findViewById(R.id.mid_list_Reverification_data);
		CheckBox box = list.getAdapter().getView(1, null, list).findViewById(R.id.mid_check_subject);
		// setChecked followed by performClick turns the box off, as a user untick would. All three
		// lists must then be empty.
		box.setChecked(true);
		box.performClick();
		assertTrue(GlobalNames.subjects.isEmpty() && GlobalNames.codes.isEmpty() && GlobalNames.fees.isEmpty());
		tick(screen, 2, DialogInterface.BUTTON_POSITIVE);
		// A new look-up clears the code left by the last tick, and the wait covers the answer
		// arriving.
		click(screen, R.id.mid_button_getdata);
		waitUntil(() -> GlobalNames.codes.isEmpty());
	}

	@Test
	public void aRecycledRowShowsItsOwnSubjectsTick() throws Exception {
		ReverifivcationFragment screen = withSubjects("1412345678", 3);
		View row = tick(screen, 0, DialogInterface.BUTTON_POSITIVE);
		ListView list = screen.findViewById(R.id.mid_list_Reverification_data);
		// The view last bound to row 0 is rebound to row 1. Its tick must follow the subject and
		// not the view.
		assertFalse(ticked(list, 1, row));
		assertTrue(ticked(list, 0, row));
	}

	@Test
	public void nothingTickedAShortHallTicketAndThePhoneRulesSendNothing() throws Exception {
		ReverifivcationFragment screen = withSubjects("1412345679", 1);
		int before = applications().size();
		type(screen, R.id.mid_edit_phon, "9123456789");
		click(screen, R.id.mid_button_submit);
		// With nothing ticked, a valid phone still gets the subjects toast first.
		assertEquals("Please Select Subjects", ShadowToast.getTextOfLatestToast());
		tick(screen, 0, DialogInterface.BUTTON_POSITIVE);
		assertPhoneRules(screen, R.id.mid_edit_phon, R.id.mid_button_submit);
		type(screen, R.id.mid_edit_hallticket, "14123");
		click(screen, R.id.mid_button_getdata);
		assertEquals("Hall ticket number must have at least 10 characters", error(screen, R.id.mid_edit_hallticket));
		settle();
		// None of the refusals above reached the board.
		assertEquals(before, applications().size());
	}
}
