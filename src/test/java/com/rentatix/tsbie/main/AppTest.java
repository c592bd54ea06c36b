package com.rentatix.tsbie.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rentatix.slidingdemo.DashBoardActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs the app as a user would, against the board stand-in in stubs/board. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void startBoard() throws Exception {
		board().getMethod("start").invoke(null);
	}

	/** One stand-in per JVM: the sandboxes' own class loaders would each load another copy. */
	static Class<?> board() throws ClassNotFoundException {
		return Class.forName("boardstub.BoardServer", true, ClassLoader.getSystemClassLoader());
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, String>> applications() throws Exception {
		return (List<Map<String, String>>) board().getMethod("applications").invoke(null);
	}

	static Map<String, String> lastApplication() throws Exception {
		List<Map<String, String>> all = applications();
		return all.isEmpty() ? null : all.get(all.size() - 1);
	}

	/** Idles the main looper until the condition holds, for ten seconds at most. */
	static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Idles the main looper for a while, for checks that nothing happened. */
	static void settle() {
		long end = System.currentTimeMillis() + 500;
		waitUntil(() -> System.currentTimeMillis() > end);
	}

	/** Waits for the next activity that the app starts and returns its intent. */
	static Intent nextIntent() {
		Intent[] next = new Intent[1];
		waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Creates, starts and resumes the activity that the app asked for. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Intent intent) throws ClassNotFoundException {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the app from its launcher and returns the landing screen it opens. */
	static DashBoardActivity launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Robolectric.buildActivity(SplashActivity.class, launcher).setup();
		Intent next = nextIntent();
		assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
		return follow(next);
	}

	/** From the app's start: landing, Student Services, then the given service button. */
	static <T extends Activity> T openService(int button) throws Exception {
		click(launch(), R.id.btn_stdServices);
		Activity services = follow(nextIntent());
		click(services, button);
		return follow(nextIntent());
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String error(Activity activity, int id) {
		CharSequence error = ((TextView) activity.findViewById(id)).getError();
		return error == null ? null : error.toString();
	}

	/** Waits for an alert (not a progress dialog) and returns its message. */
	static String alert() {
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Presses a button of the alert on top and lets its handler run. */
	static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** True when the screen opened no dialog (no request, no alert) and started nothing. */
	static boolean quiet() {
		settle();
		return ShadowDialog.getLatestDialog() == null && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null;
	}

	/** An empty phone, one of 9 digits and one starting with 6 each give their error. */
	static void assertPhoneRules(Activity screen, int phone, int submit) {
		String[][] cases = { { "", "Please enter the mobile number" }, { "987654321", "Mobile number must have 10 digits" },
				{ "6876543210", "Mobile number must start with 9, 8 or 7" } };
		for (String[] c : cases) {
			type(screen, phone, c[0]);
			click(screen, submit);
			assertEquals(c[1], error(screen, phone));
		}
	}

	/** A small PDF file of the test's own, as a user would pick it. */
	static File pdf(String name) throws IOException {
		File file = new File(Files.createTempDirectory("picked").toFile(), name);
		Files.write(file.toPath(), ("%PDF-1.4\n% " + name + "\n%%EOF\n").getBytes("UTF-8"));
		return file;
	}

	/** Clicks a picker button and answers the chooser it starts with the given file, as a document's content URI. */
	static void pick(Activity screen, int button, File file) {
		Uri document = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2F" + file.getName());
		shadowOf(screen.getContentResolver()).registerInputStreamSupplier(document, () -> {
			try {
				return new FileInputStream(file);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
		click(screen, button);
		shadowOf(screen).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().setData(document));
	}

	/** Clicks a button with the board answering its request, then takes the board down before the look-up that the answer starts. */
	static void boardDownAfterTheAnswer(Activity screen, int button) throws Exception {
		List<Runnable> requests = new CopyOnWriteArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(requests::add);
		click(screen, button);
		requests.remove(0).run();
		waitUntil(() -> !requests.isEmpty());
		board().getMethod("stop").invoke(null);
		requests.remove(0).run();
	}

	static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
