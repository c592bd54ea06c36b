/*
 * Robolectric tests of the eligibility certificate screen. Each test enters the admission year and
 * personal details, then taps Proceed. The look-up chain loads the year spinners, the fee and the
 * exam name. The test fills the rest and submits to the payment page. The saved application is
 * then checked field by field, including names with spaces and which uploaded file goes under
 * which part key. A second Proceed for the same roll number must be refused. The remaining tests
 * cover the 1000 fee board, a refused upload, a missing fee, and the full validation order on both
 * buttons.
 */
package com.rentatix.tsbie.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.rentatix.slidingdemo.EligibilityCertificate;
import com.rentatix.stdservices.BilldeskPayment;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EligibilityTest extends AppTest {

	/** Admission year, names with spaces, gender and roll no. */
	private EligibilityCertificate filled(int year, String rollNo) throws Exception {
		// year is a radio button id, either first or second year, and is clicked like any other
		// view.
		EligibilityCertificate screen = openService(R.id.mid_btn_eligibility);
		click(screen, year);
		type(screen, R.id.mid_edit_candidatename, "SYED ASIF ALI");
		click(screen, R.id.mid_Rb_male);
		type(screen, R.id.mid_Edit_fname, "SYED KHAN");
		type(screen, R.id.mid_edit_rolleno, rollNo);
		return screen;
	}

	/** Then Proceed: the look-up chain fills the third section. */
	private EligibilityCertificate proceeded(int year, String rollNo) throws Exception {
		EligibilityCertificate screen = filled(year, rollNo);
		click(screen, R.id.mid_button_proced);
		Spinner years = screen.findViewById(R.id.mid_sp_10thYears_name);
		// The adapter is null until the look-up answers, so it is checked before its count. Five
		// entries means the years have loaded.
		waitUntil(() -> years.getAdapter() != null && years.getAdapter().getCount() == 5);
		assertTrue(shown(screen, R.id.mid_layout_studentdata3));
		assertEquals("500", text(screen, R.id.mid_text_fee));
		assertEquals("SECONDARY SCHOOL EXAMINATION", text(screen, R.id.mid_edit_examname));
		type(screen, R.id.mid_edit_residenAddress, "12 MG ROAD SECUNDERABAD");
		type(screen, R.id.mid_edit_phon, "8000054321");
		type(screen, R.id.mid_edit_address, "ST JOSEPH COLLEGE HYDERABAD");
		// Only the tenth memo is picked here; each test adds the documents its year and board
		// require.
		pick(screen, R.id.mid_btn_10thmemo, pdf("tenth.pdf"));
		return screen;
	}

	private static Map<String, String> submitted(EligibilityCertificate screen) throws Exception {
		click(screen, R.id.mid_button_submit);
		Intent payment = nextIntent();
		assertEquals(BilldeskPayment.class.getName(), payment.getComponent().getClassName());
		return lastApplication();
	}

	@Test
	public void theFirstYearPathSendsNamesWithSpacesAndASecondProceedIsRefused() throws Exception {
		EligibilityCertificate screen = proceeded(R.id.mid_Rb_1stYear, "EC10001");
		pick(screen, R.id.mid_btn_10th_transfer, pdf("transfer.pdf"));
		pick(screen, R.id.mid_btn_10th_migration, pdf("migration.pdf"));
		Map<String, String> saved = submitted(screen);
		assertEquals("saveEligibility", saved.get("service"));
		assertEquals("SYED ASIF ALI", saved.get("candidatename"));
		assertEquals("SYED KHAN", saved.get("fathername"));
		assertEquals("ST JOSEPH COLLEGE HYDERABAD", saved.get("collegeNameec"));
		// The hint shows that the field typed as the college is the college name and address. Its
		// value is what goes out as collegeNameec.
		assertEquals("College name and address", ((TextView) screen.findViewById(R.id.mid_edit_address)).getHint().toString());
		assertEquals("1", saved.get("yearec"));
		assertEquals("2012", saved.get("yearPassec"));
		assertEquals("tenth.pdf", saved.get("part.sscec"));
		// In the first-year path, part.tcec carries the 10th transfer certificate; in the
		// second-year path the same key carries the 11th one.
		assertEquals("transfer.pdf", saved.get("part.tcec"));
		assertEquals("migration.pdf", saved.get("part.mc10ec"));

		// Proceed with the same roll number after a saved application is refused with its ack
		// number, and the third section is hidden again.
		click(screen, R.id.mid_button_proced);
		assertEquals("Already applied with acknowledgement number " + saved.get("ackNo"), alert());
		assertFalse(shown(screen, R.id.mid_layout_studentdata3));
	}

	@Test
	public void theSecondYearPathSendsThe11thBoardAndYear() throws Exception {
		EligibilityCertificate screen = proceeded(R.id.mid_Rb_2ndYear, "EC10002");
		Spinner eleventh = screen.findViewById(R.id.mid_sp_11thPass_year);
		// The second-year path also loads an 11th pass-year spinner with two entries and shows the
		// 11th board section.
		waitUntil(() -> eleventh.getAdapter() != null && eleventh.getAdapter().getCount() == 2);
		assertTrue(shown(screen, R.id.mid_layout_11thboardname));
		type(screen, R.id.mid_edit_collgename, "NARAYANA JUNIOR COLLEGE");
		type(screen, R.id.mid_edit_collage_address, "KUKATPALLY HYDERABAD");
		pick(screen, R.id.mid_btn_11th_memo, pdf("eleventh.pdf"));
		pick(screen, R.id.mid_btn_11th_transfer, pdf("eleventh-transfer.pdf"));
		Map<String, String> saved = submitted(screen);
		assertEquals("2", saved.get("yearec"));
		assertEquals("CBSE-NEW-DELHI", saved.get("classAppeared"));
		assertEquals("2014", saved.get("passyear11"));
		assertEquals("NARAYANA JUNIOR COLLEGE", saved.get("collName"));
		assertEquals("eleventh.pdf", saved.get("part.interec"));
		assertEquals("eleventh-transfer.pdf", saved.get("part.tcec"));
	}

	@Test
	public void aThousandFeeBoardRequiresAndUploadsPassportAndEmbassy() throws Exception {
		EligibilityCertificate screen = proceeded(R.id.mid_Rb_1stYear, "EC10003");
		((Spinner) screen.findViewById(R.id.mid_sp_10thBoard_name)).setSelection(2);
		waitUntil(() -> text(screen, R.id.mid_text_fee).equals("1000"));
		pick(screen, R.id.mid_btn_10th_transfer, pdf("transfer.pdf"));
		pick(screen, R.id.mid_btn_10th_migration, pdf("migration.pdf"));
		click(screen, R.id.mid_button_submit);
		assertEquals("Please Select Passport PDF file", ShadowToast.getTextOfLatestToast());
		pick(screen, R.id.mid_btn_passport, pdf("passport.pdf"));
		click(screen, R.id.mid_button_submit);
		assertEquals("Please Select Embassy PDF file", ShadowToast.getTextOfLatestToast());
		pick(screen, R.id.mid_btn_embassy, pdf("embassy.pdf"));
		Map<String, String> saved = submitted(screen);
		assertEquals("1000", saved.get("fee"));
		assertEquals("GULF-INDIAN-SCHOOL-BOARD", saved.get("nameBoardSelect"));
		assertEquals("passport.pdf", saved.get("part.passportec"));
		assertEquals("embassy.pdf", saved.get("part.embassyec"));
	}

	@Test
	public void aRefusedUploadAsksToTryAgain() throws Exception {
		EligibilityCertificate screen = proceeded(R.id.mid_Rb_1stYear, "EC10005");
		pick(screen, R.id.mid_btn_10th_transfer, pdf("transfer.pdf"));
		pick(screen, R.id.mid_btn_10th_migration, pdf("migration.pdf"));
		click(screen, R.id.mid_button_submit);
		// The refused upload reads "Please try Again" with a lower-case t, unlike the "Please Try
		// Again" that follows a failed Proceed.
		assertEquals("Please try Again", alert());
	}

	@Test
	public void withoutTheTenthMemoOrAnyFeeTheSubmitAsksForThem() throws Exception {
		// Proceed here ends in "Please Try Again", so no fee is loaded. The tenth memo is checked
		// before the board, and only then does submit ask for a board.
		EligibilityCertificate screen = filled(R.id.mid_Rb_1stYear, "EC10006");
		try {
			boardDownAfterTheAnswer(screen, R.id.mid_button_proced);
			assertEquals("Please Try Again", alert());
			type(screen, R.id.mid_edit_residenAddress, "12 MG ROAD SECUNDERABAD");
			type(screen, R.id.mid_edit_phon, "8000054321");
			type(screen, R.id.mid_edit_address, "ST JOSEPH COLLEGE HYDERABAD");
			pick(screen, R.id.mid_btn_10th_transfer, pdf("transfer.pdf"));
			pick(screen, R.id.mid_btn_10th_migration, pdf("migration.pdf"));
			click(screen, R.id.mid_button_submit);
			assertEquals("Please Select 10thMemo PDF file", ShadowToast.getTextOfLatestToast());
			pick(screen, R.id.mid_btn_10thmemo, pdf("tenth.pdf"));
			click(screen, R.id.mid_button_submit);
			assertEquals("Please Select Board", ShadowToast.getTextOfLatestToast());
		} finally {
			// Runs even when an assertion fails, so later tests start with the board running
			// again.
			startBoard();
		}
	}

	@Test
	public void theValidationOrderGivesEachMessageAndSendsNothing() throws Exception {
		// On Proceed the checks run in this order: admission type, candidate name, gender, father
		// name, then roll number. The type and gender checks use toasts; the text checks put
		// errors on their fields.
		EligibilityCertificate screen = openService(R.id.mid_btn_eligibility);
		click(screen, R.id.mid_button_proced);
		assertEquals("Please Select type of admission", ShadowToast.getTextOfLatestToast());
		click(screen, R.id.mid_Rb_2ndYear);
		click(screen, R.id.mid_button_proced);
		assertEquals("Please enter the candidate name", error(screen, R.id.mid_edit_candidatename));
		type(screen, R.id.mid_edit_candidatename, "ASIF");
		click(screen, R.id.mid_button_proced);
		assertEquals("Please Select Gender", ShadowToast.getTextOfLatestToast());
		click(screen, R.id.mid_Rb_transgender);
		click(screen, R.id.mid_button_proced);
		assertEquals("Please enter the father name", error(screen, R.id.mid_Edit_fname));
		type(screen, R.id.mid_Edit_fname, "KHAN");
		click(screen, R.id.mid_button_proced);
		assertEquals("Please enter the roll number", error(screen, R.id.mid_edit_rolleno));
		assertFalse(shown(screen, R.id.mid_layout_studentdata3));

		screen = proceeded(R.id.mid_Rb_2ndYear, "EC10004");
		int before = applications().size();
		// proceeded already filled this field, so it is cleared to reach the residential address
		// check.
		type(screen, R.id.mid_edit_residenAddress, "");
		click(screen, R.id.mid_button_submit);
		assertEquals("Please Enter ResidentialAddress", error(screen, R.id.mid_edit_residenAddress));
		type(screen, R.id.mid_edit_residenAddress, "MG ROAD");
		assertPhoneRules(screen, R.id.mid_edit_phon, R.id.mid_button_submit);
		type(screen, R.id.mid_edit_phon, "8000054321");
		click(screen, R.id.mid_button_submit);
		assertEquals("Please Enter The CollegeName", error(screen, R.id.mid_edit_collgename));
		type(screen, R.id.mid_edit_collgename, "NARAYANA");
		click(screen, R.id.mid_button_submit);
		assertEquals("Please Enter The College Address", error(screen, R.id.mid_edit_collage_address));
		type(screen, R.id.mid_edit_collage_address, "KUKATPALLY");
		click(screen, R.id.mid_button_submit);
		assertEquals("Please Select 11thMemo PDF file", ShadowToast.getTextOfLatestToast());
		pick(screen, R.id.mid_btn_11th_memo, pdf("eleventh.pdf"));
		click(screen, R.id.mid_button_submit);
		assertEquals("Please Select 11thTransfer PDF file", ShadowToast.getTextOfLatestToast());
		pick(screen, R.id.mid_btn_11th_transfer, pdf("transfer.pdf"));
		// The address check comes last, after both 11th documents are picked.
		type(screen, R.id.mid_edit_address, "");
		click(screen, R.id.mid_button_submit);
		assertEquals("Please Enter Address", error(screen, R.id.mid_edit_address));
		settle();
		assertEquals(before, applications().size());
	}
}
