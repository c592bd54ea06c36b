package cgg.gov.tsbie.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Util {

	/** True when the active network is connected. */
	public static boolean checkInternetConnection(Context context) {
		ConnectivityManager mConnectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivity.getActiveNetworkInfo();
		return mNetworkInfo != null && mNetworkInfo.isConnected();
	}

	/** An alert with one OK button; cancelable tells whether Back or an outside tap also closes it. */
	public static void showAlert(Context context, String title, String message, boolean cancelable) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(title);
		alert.setMessage(message);
		alert.setCancelable(cancelable);
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alert.show();
	}

	/**
	 * The file path of a picked document. A file URI gives its own path; a content URI, as the
	 * system chooser returns, is copied under its shown name into a new folder of the cache, and
	 * that copy's path is returned.
	 */
	public static String getPath(Context context, Uri uri) {
		if (!"content".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String name = uri.getLastPathSegment();
		Cursor cursor = context.getContentResolver().query(uri, new String[] { OpenableColumns.DISPLAY_NAME }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst() && cursor.getString(0) != null) {
				name = cursor.getString(0);
			}
			cursor.close();
		}
		File folder = new File(context.getCacheDir(), "picked" + System.nanoTime());
		folder.mkdirs();
		File file = new File(folder, new File(name).getName());
		try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} catch (IOException e) {
			CGGLog.e("Util", "could not copy " + uri, e);
		}
		return file.getPath();
	}
}
