/*
 * Robolectric tests of the duplicate/triplicate certificate screen. After a hall ticket look-up,
 * each test chooses the certificate type and the case, and supplies a gallery photo through a stub
 * content provider. It also picks the PDFs that case needs. Submitting must open the payment page,
 * and the saved application records the chosen codes, the fee and the uploaded file names under
 * part.* keys. Other tests walk the missing-piece messages in their fixed order, a refused upload,
 * and the ticket and phone rules.
 */
package com.rentatix.tsbie.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.rentatix.slidingdemo.DptTptFragment;
import com.rentatix.stdservices.BilldeskPayment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DuplicateTriplicateTest extends AppTest {

	/**
	 * Waits until the candidate name is filled, which shows the look-up has answered. It then
	 * types a valid phone, so callers only add the certificate choices and documents.
	 */
	private DptTptFragment withDetails(String ticket) throws Exception {
		DptTptFragment screen = openService(R.id.mid_btn_dpt_tpt);
		type(screen, R.id.mid_dm_edit_dpt_hallticket, ticket);
		click(screen, R.id.mid_dm_button_dpt_getdata);
		waitUntil(() -> text(screen, R.id.mid_text_dpt_candidatename_dm).length() > 0);
		type(screen, R.id.mid_edit_dpt_phon, "9876501234");
		return screen;
	}

	/** Picks a real image from the gallery: the chooser's answer is a content URI that resolves to it. */
	private static void pickPhoto(DptTptFragment screen) throws Exception {
		// The file is written to a fresh temporary directory so each call gets its own photo.png.
		File photo = new File(Files.createTempDirectory("gallery").toFile(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// The bitmap is 400 by 500 pixels and compressed as PNG at quality 100, so the picked
			// file is a real decodable image.
			Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The path is set before the provider is registered under the "media" authority, so the
		// content URI passed below resolves to this file.
		PickedPhotos.path = photo.getAbsolutePath();
		Robolectric.setupContentProvider(PickedPhotos.class, "media");
		click(screen, R.id.mid_img_uploadphoto);
		// Answers the chooser intent started by the photo button with RESULT_OK and a
		// gallery-style content URI, as the system picker would.
		shadowOf(screen).receiveResult(nextIntent(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
	}

	/**
	 * Fails here if submit did not start BilldeskPayment, before any field of the saved
	 * application is checked.
	 */
	private static Map<String, String> submitted(DptTptFragment screen) throws Exception {
		click(screen, R.id.mid_button_dpt_submit);
		Intent payment = nextIntent();
		assertEquals(BilldeskPayment.class.getName(), payment.getComponent().getClassName());
		return lastApplication();
	}

	@Test
	public void theLostCaseUploadsPhotoFirAffidavitAndLetter() throws Exception {
		DptTptFragment screen = withDetails("1412345680");
		click(screen, R.id.mid_rb_dpt_dpt);
		// Duplicate costs 600; the triplicate test below shows 1200.
		assertEquals("600", text(screen, R.id.mid_text_dpt_fee_dm));
		pickPhoto(screen);
		click(screen, R.id.mid_Rb_dpt_lost);
		// Choosing the lost case shows both the FIR and the affidavit sections.
		assertTrue(shown(screen, R.id.mid_layout_FIR) && shown(screen, R.id.mid_layout_Affidavit));
		pick(screen, R.id.mid_img_fir, pdf("fir.pdf"));
		pick(screen, R.id.mid_img_Affidavit, pdf("affidavit.pdf"));
		pick(screen, R.id.mid_img_PrincipalLatter, pdf("principal.pdf"));
		type(screen, R.id.mid_dm_edit_dpt_hallticket, "1412345678"); // edited, not looked up: the shown candidate is sent
		Map<String, String> saved = submitted(screen);
		assertEquals("saveDPC", saved.get("service"));
		assertEquals("1412345680", saved.get("hallticketNo"));
		// The lost case is sent as caseid 1 and the damaged case as caseid 2.
		assertEquals("1", saved.get("caseid"));
		assertEquals("600", saved.get("fee"));
		assertEquals("SYED-ASIF", saved.get("candidateName"));
		// Each part.* key holds the file name of the uploaded part, here the photo's name from the
		// provider.
		assertEquals("photo.png", saved.get("part.photodpc"));
		assertEquals("fir.pdf", saved.get("part.fir"));
		assertEquals("affidavit.pdf", saved.get("part.affidavitdpc"));
		assertEquals("principal.pdf", saved.get("part.principalLetter"));
	}

	@Test
	public void theDamagedCaseUploadsItsTwoDocuments() throws Exception {
		DptTptFragment screen = withDetails("1412345680");
		click(screen, R.id.mid_rb_dpt_tpt);
		assertEquals("1200", text(screen, R.id.mid_text_dpt_fee_dm));
		pickPhoto(screen);
		click(screen, R.id.mid_Rb_dpt_damage);
		assertTrue(shown(screen, R.id.mid_layout_damage) && !shown(screen, R.id.mid_layout_FIR));
		pick(screen, R.id.mid_img_Damage, pdf("damaged.pdf"));
		pick(screen, R.id.mid_img_PrincipalLatter, pdf("letter.pdf"));
		type(screen, R.id.mid_text_dpt_Purpose, "Visa application");
		Map<String, String> saved = submitted(screen);
		assertEquals("2", saved.get("caseid"));
		// Triplicate is sent as dpcType 2 and carries the typed purpose as purposedpc.
		assertEquals("2", saved.get("dpcType"));
		assertEquals("Visa application", saved.get("purposedpc"));
		assertEquals("1200", saved.get("fee"));
		assertEquals("damaged.pdf", saved.get("part.damage_cert"));
		assertEquals("letter.pdf", saved.get("part.principalLetter"));
	}

	@Test
	public void aRefusedUploadShowsTheBoardsMessage() throws Exception {
		DptTptFragment screen = withDetails("1412345681");
		click(screen, R.id.mid_rb_dpt_dpt);
		pickPhoto(screen);
		click(screen, R.id.mid_Rb_dpt_damage);
		pick(screen, R.id.mid_img_Damage, pdf("damaged.pdf"));
		pick(screen, R.id.mid_img_PrincipalLatter, pdf("letter.pdf"));
		click(screen, R.id.mid_button_dpt_submit);
		assertEquals("Application 7004 of hall ticket 1412345681 is under process", alert());
	}

	@Test
	public void eachMissingPieceInTurnIsAskedForAndNothingIsSent() throws Exception {
		DptTptFragment screen = withDetails("1412345678");
		int before = applications().size();
		// pickPhoto throws checked exceptions, which a Runnable cannot. They are wrapped in
		// AssertionError so a failure still fails the test.
		Runnable[] supply = { () -> click(screen, R.id.mid_rb_dpt_dpt), () -> {
			try {
				pickPhoto(screen);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}, () -> click(screen, R.id.mid_Rb_dpt_lost) };
		String[] messages = { "Please Select Certificate Type", "Please Select Photo", "Please Select Case" };
		// Each submit names only the first missing piece. Supplying that piece moves the message
		// on, which proves the order: certificate type, photo, then case.
		for (int i = 0; i < supply.length; i++) {
			click(screen, R.id.mid_button_dpt_submit);
			assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
			supply[i].run();
		}
		int[] buttons = { R.id.mid_img_fir, R.id.mid_img_Affidavit, R.id.mid_img_PrincipalLatter };
		String[] documents = { "Please Select FIR PDF file", "Please Select AFFIDAVIT PDF file", "Please Select Letter of Principal PDF file" };
		// With the lost case chosen, the documents are asked for in the order FIR, affidavit, then
		// principal's letter.
		for (int i = 0; i < buttons.length; i++) {
			click(screen, R.id.mid_button_dpt_submit);
			assertEquals(documents[i], ShadowToast.getTextOfLatestToast());
			pick(screen, buttons[i], pdf("document" + i + ".pdf"));
		}
		// Switching to the damaged case brings up the damage PDF as the next missing piece.
		click(screen, R.id.mid_Rb_dpt_damage);
		click(screen, R.id.mid_button_dpt_submit);
		assertEquals("Please Select Damage PDF file", ShadowToast.getTextOfLatestToast());
		settle();
		assertEquals(before, applications().size());
	}

	@Test
	public void aShortHallTicketAndThePhoneRulesGiveTheirErrors() throws Exception {
		// Opened without a look-up, so the ticket error and the phone rules are both checked on a
		// screen with no candidate.
		DptTptFragment screen = openService(R.id.mid_btn_dpt_tpt);
		type(screen, R.id.mid_dm_edit_dpt_hallticket, "14");
		click(screen, R.id.mid_dm_button_dpt_getdata);
		assertEquals("Hall ticket number must have at least 10 characters", error(screen, R.id.mid_dm_edit_dpt_hallticket));
		assertTrue(quiet());
		assertPhoneRules(screen, R.id.mid_edit_dpt_phon, R.id.mid_button_dpt_submit);
	}
}
