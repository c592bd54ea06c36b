/*
 * Copies the body of an HTTP response at a URL into a local file in 8 KB chunks. A failed
 * connection, read or write is logged with the URL and not rethrown, so the caller gets no sign of
 * failure.
 */
package cgg.gov.status;

import cgg.gov.tsbie.utils.CGGLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {
	private static final String TAG = "FileDownloader";

	/** Streams the document at fileUrl into file. */
	public static void downloadFile(String fileUrl, File file) {
		try {
			HttpURLConnection urlConnection = (HttpURLConnection) new URL(fileUrl).openConnection();
			InputStream inputStream = urlConnection.getInputStream();
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int bufferLength;
			// Only the bytes read on each pass are written, not the whole buffer.
			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fileOutputStream.write(buffer, 0, bufferLength);
			}
			fileOutputStream.close();
			inputStream.close();
		} catch (IOException e) {
			CGGLog.e(TAG, "download failed: " + fileUrl, e);
		}
	}
}
