/*
 * Robolectric tests of the marks recount screen. A hall ticket look-up either fills a list with
 * one row per recounted paper, or shows the server's message. If the board does not answer, the
 * screen asks to try again. An empty or short ticket gets a field error.
 */
package com.rentatix.tsbie.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.rentatix.slidingdemo.MarksRecountFragment;

import org.junit.Test;

public class MarksRecountTest extends AppTest {

	/**
	 * Does not wait for the answer; each test waits for or reads its own outcome.
	 */
	private MarksRecountFragment lookUp(String ticket) throws Exception {
		MarksRecountFragment screen = openService(R.id.mid_btn_recounting);
		type(screen, R.id.mid_edit_hallticket, ticket);
		click(screen, R.id.mid_button_getdata);
		return screen;
	}

	@Test
	public void aCandidatesRecountedPapersAreListed() throws Exception {
		MarksRecountFragment screen = lookUp("1412345678");
		ListView list = screen.findViewById(R.id.mid_list_Recount_data);
		// Two rows mean both recounted papers arrived. getView with no recycled view builds a
		// fresh row whose fields can be read.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("RAVI KUMAR", text(row, R.id.mid_text_CandidateName));
		assertEquals("ENGLISH PAPER-I", text(row, R.id.mid_text_PaperDescription));
		assertEquals("101", text(row, R.id.mid_text_PaperCode));
		assertEquals("67", text(row, R.id.mid_text_PreviousMarks));
		assertEquals("70", text(row, R.id.mid_text_ChangedMarks));
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("104", text(second, R.id.mid_text_PaperCode));
	}

	@Test
	public void aCandidateWithNoneSeesTheServersMessage() throws Exception {
		MarksRecountFragment screen = lookUp("1412345680");
		assertEquals("No recounted papers for hall ticket 1412345680", alert());
		assertFalse(shown(screen, R.id.mid_list_Recount_data));
	}

	@Test
	public void noAnswerFromTheBoardAsksToTryAgain() throws Exception {
		MarksRecountFragment screen = openService(R.id.mid_btn_recounting);
		// board() gives a class whose static stop method is called by reflection, with a null
		// receiver, before the look-up is tapped.
		board().getMethod("stop").invoke(null);
		try {
			type(screen, R.id.mid_edit_hallticket, "1412345678");
			click(screen, R.id.mid_button_getdata);
			assertEquals("Please Try Again", alert());
			assertFalse(shown(screen, R.id.mid_list_Recount_data));
		} finally {
			// Restarts the board even on failure so later tests find it running.
			startBoard();
		}
	}

	@Test
	public void anEmptyOrShortHallTicketIsRefused() throws Exception {
		// An empty ticket has its own message, separate from the length check that a
		// three-character ticket hits.
		MarksRecountFragment screen = lookUp("");
		assertEquals("Please enter the hall ticket number", error(screen, R.id.mid_edit_hallticket));
		type(screen, R.id.mid_edit_hallticket, "123");
		click(screen, R.id.mid_button_getdata);
		assertEquals("Hall ticket number must have at least 10 characters", error(screen, R.id.mid_edit_hallticket));
		assertTrue(quiet());
	}
}
