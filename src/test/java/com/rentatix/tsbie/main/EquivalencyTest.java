/*
 * Robolectric tests of the equivalency certificate screen. A 12th pass year is chosen to reveal
 * the type and student sections. The names, hall ticket and gender are entered, and Proceed loads
 * the boards with the first board's fee. The test adds the addresses, phone and five PDFs and
 * submits to the payment page. The saved application is checked, and passport and embassy files
 * are only required and sent for a 1000 fee board. Further tests cover a refused second Proceed, a
 * Proceed with no fee, and the validation order.
 */
package com.rentatix.tsbie.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;

import com.rentatix.slidingdemo.EquivalencyCertificatesFragment;
import com.rentatix.stdservices.BilldeskPayment;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EquivalencyTest extends AppTest {

	/**
	 * settle after setSelection lets the selection listener's work run before the caller checks
	 * the screen.
	 */
	private static void select(EquivalencyCertificatesFragment screen, int spinner, int position) {
		((Spinner) screen.findViewById(spinner)).setSelection(position);
		settle();
	}

	/** Opens the screen; 10th in 2012 and 12th in 2014 show the type and student sections. */
	private EquivalencyCertificatesFragment withYears() throws Exception {
		EquivalencyCertificatesFragment screen = openService(R.id.mid_btn_equivalence);
		Spinner twelfth = screen.findViewById(R.id.mid_sp_12thpass);
		// Five entries in the 12th pass spinner means the years have loaded. The type section
		// stays hidden until a year is chosen.
		waitUntil(() -> twelfth.getAdapter() != null && twelfth.getAdapter().getCount() == 5);
		assertFalse(shown(screen, R.id.mid_layout_rg_type));
		select(screen, R.id.mid_sp_12thpass, 2);
		assertTrue(shown(screen, R.id.mid_layout_rg_type) && shown(screen, R.id.mid_layout_studentdata2));
		click(screen, R.id.mid_Rb_general);
		return screen;
	}

	/** Names, hall ticket and gender. */
	private EquivalencyCertificatesFragment filled(String ticket) throws Exception {
		EquivalencyCertificatesFragment screen = withYears();
		type(screen, R.id.mid_text_candidatename, "PRIYA SHARMA");
		type(screen, R.id.mid_Edit_fname, "RAJESH SHARMA");
		type(screen, R.id.mid_edit_rolleno, ticket);
		click(screen, R.id.mid_Rb_fmale);
		return screen;
	}

	/** Then Proceed: the boards load and the first board's fee shows. */
	private EquivalencyCertificatesFragment proceeded(String ticket) throws Exception {
		EquivalencyCertificatesFragment screen = filled(ticket);
		click(screen, R.id.mid_button_proced);
		// A fee of 500 shows that the boards have loaded and the first board is selected.
		waitUntil(() -> text(screen, R.id.mid_text_fee).equals("500"));
		assertEquals("SENIOR SCHOOL CERTIFICATE EXAMINATION", text(screen, R.id.mid_edit_examname));
		type(screen, R.id.mid_edit_residenAddress, "2-3-45 AMBERPET HYDERABAD");
		type(screen, R.id.mid_edit_phon, "9000012345");
		type(screen, R.id.mid_edit_address, "DELHI PUBLIC SCHOOL NEW DELHI");
		return screen;
	}

	private static void pickDocuments(EquivalencyCertificatesFragment screen) throws Exception {
		pick(screen, R.id.mid_btn_10thmemo, pdf("tenth.pdf"));
		pick(screen, R.id.mid_btn_12thmemo, pdf("twelfth.pdf"));
		pick(screen, R.id.mid_btn_12th_transfer, pdf("transfer.pdf"));
		pick(screen, R.id.mid_btn_12th_migration, pdf("migration.pdf"));
		pick(screen, R.id.mid_btn_Affidavit, pdf("affidavit.pdf"));
	}

	private static Map<String, String> submitted(EquivalencyCertificatesFragment screen) throws Exception {
		click(screen, R.id.mid_button_submit);
		Intent payment = nextIntent();
		assertEquals(BilldeskPayment.class.getName(), payment.getComponent().getClassName());
		return lastApplication();
	}

	@Test
	public void theWholePathEndsOnPaymentAndASecondProceedIsRefused() throws Exception {
		EquivalencyCertificatesFragment screen = proceeded("EQ20140001");
		pickDocuments(screen);
		Map<String, String> saved = submitted(screen);
		assertEquals("saveIssueOfEqualancyCertificates", saved.get("service"));
		assertEquals("PRIYA SHARMA", saved.get("candidatename"));
		assertEquals("2014", saved.get("XIIthYearPass"));
		assertEquals("CBSE-NEW-DELHI", saved.get("nameboard1"));
		assertEquals("500", saved.get("fee"));
		assertEquals("tenth.pdf", saved.get("part.XthMemoFile"));
		assertEquals("twelfth.pdf", saved.get("part.XIIthMemoFile"));
		assertEquals("transfer.pdf", saved.get("part.XIIthTransferFile"));
		assertEquals("migration.pdf", saved.get("part.XIIthMigrationFile"));
		assertEquals("affidavit.pdf", saved.get("part.Affidavit"));
		// A 500 fee board sends no passport or embassy parts at all.
		assertNull(saved.get("part.Passport"));
		assertNull(saved.get("part.Embassy"));

		click(screen, R.id.mid_button_proced);
		assertEquals("Already applied with acknowledgement number " + saved.get("ackNo"), alert());
		assertFalse(shown(screen, R.id.mid_layout_studentdata3));
	}

	@Test
	public void aThousandFeeBoardRequiresAndUploadsPassportAndEmbassy() throws Exception {
		EquivalencyCertificatesFragment screen = proceeded("EQ20140002");
		// Board position 1 carries a 1000 fee and shows the passport and embassy sections. Both
		// PDFs are then checked after the five common documents.
		select(screen, R.id.mid_sp_12thBoard_name, 1);
		waitUntil(() -> text(screen, R.id.mid_text_fee).equals("1000"));
		assertTrue(shown(screen, R.id.mid_layout_passport) && shown(screen, R.id.mid_layout_embassy));
		pickDocuments(screen);
		click(screen, R.id.mid_button_submit);
		assertEquals("Please Select Passport PDF file", ShadowToast.getTextOfLatestToast());
		pick(screen, R.id.mid_btn_passport, pdf("passport.pdf"));
		click(screen, R.id.mid_button_submit);
		assertEquals("Please Select Embassy PDF file", ShadowToast.getTextOfLatestToast());
		pick(screen, R.id.mid_btn_embassy, pdf("embassy.pdf"));
		Map<String, String> saved = submitted(screen);
		assertEquals("1000", saved.get("fee"));
		assertEquals("passport.pdf", saved.get("part.Passport"));
		assertEquals("embassy.pdf", saved.get("part.Embassy"));
	}

	@Test
	public void withoutAnyFeeTheSubmitAsksForTheBoard() throws Exception {
		EquivalencyCertificatesFragment screen = filled("EQ20140004");
		try {
			// Proceed ends in "Please Try Again" with no fee loaded. With every document picked,
			// submit stops at the board check.
			boardDownAfterTheAnswer(screen, R.id.mid_button_proced);
			assertEquals("Please Try Again", alert());
			type(screen, R.id.mid_edit_residenAddress, "2-3-45 AMBERPET HYDERABAD");
			type(screen, R.id.mid_edit_phon, "9000012345");
			type(screen, R.id.mid_edit_address, "DELHI PUBLIC SCHOOL NEW DELHI");
			pickDocuments(screen);
			click(screen, R.id.mid_button_submit);
			assertEquals("Please Select Board", ShadowToast.getTextOfLatestToast());
		} finally {
			// Restarts the board even on failure so later tests find it running.
			startBoard();
		}
	}

	@Test
	public void theValidationOrderGivesEachMessageAndSendsNothing() throws Exception {
		EquivalencyCertificatesFragment screen = withYears();
		// On this screen the text fields are checked before gender: candidate name, father name,
		// hall ticket, then gender. Eligibility checks gender before the father name.
		click(screen, R.id.mid_button_proced);
		assertEquals("Please enter the candidate name", error(screen, R.id.mid_text_candidatename));
		type(screen, R.id.mid_text_candidatename, "PRIYA");
		click(screen, R.id.mid_button_proced);
		assertEquals("Please enter the father name", error(screen, R.id.mid_Edit_fname));
		type(screen, R.id.mid_Edit_fname, "RAJESH");
		click(screen, R.id.mid_button_proced);
		assertEquals("Please enter the hall ticket number", error(screen, R.id.mid_edit_rolleno));
		type(screen, R.id.mid_edit_rolleno, "EQ20140003");
		click(screen, R.id.mid_button_proced);
		assertEquals("Please Select Gender", ShadowToast.getTextOfLatestToast());
		assertFalse(shown(screen, R.id.mid_layout_studentdata3));

		screen = proceeded("EQ20140003");
		int before = applications().size();
		// Cleared because proceeded filled it; the residential address is the first submit check.
		type(screen, R.id.mid_edit_residenAddress, "");
		click(screen, R.id.mid_button_submit);
		assertEquals("Please Enter ResidentialAddress", error(screen, R.id.mid_edit_residenAddress));
		type(screen, R.id.mid_edit_residenAddress, "AMBERPET");
		assertPhoneRules(screen, R.id.mid_edit_phon, R.id.mid_button_submit);
		type(screen, R.id.mid_edit_phon, "9000012345");
		int[] buttons = { R.id.mid_btn_10thmemo, R.id.mid_btn_12thmemo, R.id.mid_btn_12th_transfer, R.id.mid_btn_12th_migration, R.id.mid_btn_Affidavit };
		String[] messages = { "Please Select 10thMemo PDF file", "Please Select 12thMemo PDF file", "Please Select 12th Transfer PDF file",
				"Please Select 12th Migration PDF file", "Please Select Affidavit PDF file" };
		// Each submit names the first missing PDF in the order 10th memo, 12th memo, 12th
		// transfer, 12th migration, then affidavit. Picking it moves the message on to the next.
		for (int i = 0; i < buttons.length; i++) {
			click(screen, R.id.mid_button_submit);
			assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
			pick(screen, buttons[i], pdf("document" + i + ".pdf"));
		}
		type(screen, R.id.mid_edit_address, "");
		click(screen, R.id.mid_button_submit);
		assertEquals("Please Enter Address", error(screen, R.id.mid_edit_address));
		settle();
		assertEquals(before, applications().size());
	}
}
