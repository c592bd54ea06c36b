/*
 * Answers every query, for any URI, with a one-row cursor that holds the static path in the DATA
 * column. A screen that resolves a picked image by that column therefore gets whatever file a test
 * stored in path. Inserts, deletes and updates change nothing, and every URI reports a PNG type.
 */
package com.rentatix.tsbie.main;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

/** The gallery's side of a photo pick: resolves a picked image's URI to its file (the DATA column). */
public class PickedPhotos extends ContentProvider {
	/**
	 * This is shared by all instances and stays null until a test sets it, so a query made before
	 * then returns a null path.
	 */
	static String path;

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		cursor.addRow(new Object[] { path });
		return cursor;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return "image/png";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
