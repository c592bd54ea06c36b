/*
 * Drives the name-correction screen through looking up a candidate, ticking the fields to correct,
 * picking a date and three PDF documents, and submitting. Each document pick goes through
 * AppTest.pick, which answers the chooser with a content URI whose bytes come from a temporary
 * PDF, so the board records that file's name and size. The refusal tests count the board's
 * applications before and after to show that nothing was sent.
 */
package com.rentatix.tsbie.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.rentatix.slidingdemo.NameCorrectionFragment;
import com.rentatix.stdservices.BilldeskPayment;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NameCorrectionTest extends AppTest {

	/**
	 * These are the same steps as the migration test's, aimed at this screen. Callers wait for the
	 * fee text to fill in, which shows that the answer has been displayed.
	 */
	private NameCorrectionFragment withDetails(String ticket) throws Exception {
		NameCorrectionFragment screen = openService(R.id.mid_btn_namecurrection);
		type(screen, R.id.mid_edit_hallticket, ticket);
		click(screen, R.id.mid_button_getdata);
		return screen;
	}

	@Test
	public void detailsShowAndEachTickShowsItsCorrectionRow() throws Exception {
		NameCorrectionFragment screen = withDetails("1412345678");
		waitUntil(() -> text(screen, R.id.mid_text_fee).equals("500"));
		assertEquals("RAVI KUMAR", text(screen, R.id.mid_text_candidatename));
		assertEquals("LAKSHMI DEVI", text(screen, R.id.mid_text_mothername));
		assertEquals("ENGLISH", text(screen, R.id.mid_text_medium));
		assertTrue(shown(screen, R.id.mid_button_submit));
		// settle lets layout run, so a width above zero shows that each detail text was laid out
		// and not only filled in.
		settle();
		for (int value : new int[] { R.id.mid_text_candidatename, R.id.mid_text_fathername, R.id.mid_text_mothername, R.id.mid_text_gender,
				R.id.mid_text_medium }) {
			assertTrue(screen.findViewById(value).getWidth() > 0);
		}
		// Each pair is a check box and the row it reveals. Each box must show its row on the first
		// click and hide it again on the second.
		int[][] boxes = { { R.id.mid_check_candidatename, R.id.mid_layout_edit_Cname }, { R.id.mid_check_fathername, R.id.mid_layout_edit_Fname },
				{ R.id.mid_check_mothername, R.id.mid_layout_edit_Mname }, { R.id.mid_check_gender, R.id.mid_layout_edit_Gname },
				{ R.id.mid_check_medium, R.id.mid_layout_edit_Medium } };
		for (int[] box : boxes) {
			assertFalse(shown(screen, box[1]));
			click(screen, box[0]);
			assertTrue(shown(screen, box[1]));
			click(screen, box[0]);
			assertFalse(shown(screen, box[1]));
		}
	}

	@Test
	public void aFullSubmitSendsTheCorrectionAndItsDocuments() throws Exception {
		NameCorrectionFragment screen = withDetails("1412345678");
		waitUntil(() -> text(screen, R.id.mid_text_fee).equals("500"));
		click(screen, R.id.mid_check_candidatename);
		type(screen, R.id.mid_Edit_Cname, "RAVI KUMAR GOUD");
		click(screen, R.id.mid_edit_date);
		// The date field opens a DatePickerDialog. Months are zero-based in updateDate, so 0
		// selects the first month, which the field shows as 01 in its day/month/year text.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2026, 0, 5);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("05/01/2026", text(screen, R.id.mid_edit_date));
		type(screen, R.id.mid_edit_phon, "9123456789");
		pick(screen, R.id.mid_btn_10th_certificate, pdf("ssc.pdf"));
		pick(screen, R.id.mid_btn_12th_certificate, pdf("inter.pdf"));
		pick(screen, R.id.mid_btn_principal_ltr, pdf("letter.pdf"));
		click(screen, R.id.mid_button_submit);
		Intent payment = nextIntent();
		assertEquals(BilldeskPayment.class.getName(), payment.getComponent().getClassName());
		Map<String, String> saved = lastApplication();
		assertEquals("saveNameCorrectionDetails", saved.get("service"));
		// The saved original name has its space written as a hyphen, while the corrected name
		// keeps its spaces.
		assertEquals("RAVI-KUMAR", saved.get("candidatename"));
		assertEquals("RAVI KUMAR GOUD", saved.get("cnameC"));
		assertEquals("05/01/2026", saved.get("dateOfCorrection"));
		// Each picked document is saved as its own named part, which carries the picked file's
		// name.
		assertEquals("ssc.pdf", saved.get("part.ssc"));
		assertEquals("inter.pdf", saved.get("part.inter"));
		assertEquals("letter.pdf", saved.get("part.letter"));
		// pdf writes the same bytes for the same name, so a fresh letter.pdf has the same length
		// as the uploaded one.
		assertEquals(String.valueOf(pdf("letter.pdf").length()), saved.get("size.letter"));
	}

	@Test
	public void theValidationOrderGivesEachMessageAndSendsNothing() throws Exception {
		NameCorrectionFragment screen = withDetails("1412345679");
		waitUntil(() -> text(screen, R.id.mid_text_fee).equals("500"));
		int before = applications().size();
		click(screen, R.id.mid_button_submit);
		// The date is the first rule checked, so an empty submit gives only the date error.
		assertEquals("please select the date", error(screen, R.id.mid_edit_date));
		type(screen, R.id.mid_edit_date, "05/01/2026");
		// The phone rules come after the date. A valid phone then moves the checks on to the
		// documents.
		assertPhoneRules(screen, R.id.mid_edit_phon, R.id.mid_button_submit);
		type(screen, R.id.mid_edit_phon, "8123456789");
		int[] buttons = { R.id.mid_btn_10th_certificate, R.id.mid_btn_12th_certificate, R.id.mid_btn_principal_ltr };
		String[] messages = { "Please Select Ssc_Certificate PDF file", "Please Select Inter_Certificate PDF file",
				"Please Select PrincipalLetter PDF file" };
		// Documents are checked in a fixed order: SSC, then Inter, then the principal's letter.
		// Each submit toasts the first one missing, and picking it moves the next submit on to the
		// next message. The last pick ends the loop without a further submit.
		for (int i = 0; i < buttons.length; i++) {
			click(screen, R.id.mid_button_submit);
			assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
			pick(screen, buttons[i], pdf("doc" + i + ".pdf"));
		}
		settle();
		assertEquals(before, applications().size());
	}

	@Test
	public void anUnknownHallTicketHidesTheEarlierCandidateAndAShortOneIsRefused() throws Exception {
		NameCorrectionFragment screen = withDetails("1412345678");
		waitUntil(() -> text(screen, R.id.mid_text_fee).equals("500"));
		type(screen, R.id.mid_edit_hallticket, "1000000001");
		click(screen, R.id.mid_button_getdata);
		// A failed second look-up hides the earlier candidate's details and the submit button. Its
		// message begins with a space.
		assertEquals(" No Data Found..Please Try again", alert());
		assertFalse(shown(screen, R.id.mid_layout_studentdata) || shown(screen, R.id.mid_button_submit));
		type(screen, R.id.mid_edit_hallticket, "100");
		click(screen, R.id.mid_button_getdata);
		// The length rule still applies after a failed look-up.
		assertEquals("Hall ticket number must have at least 10 characters", error(screen, R.id.mid_edit_hallticket));
	}
}
