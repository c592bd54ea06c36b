package com.rentatix.tsbie.main;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Robolectric's WebView with postUrl recorded, so a test can see what the payment page posts. */
@Implements(WebView.class)
public class PostingWebView extends ShadowWebView {
	String postedUrl;
	byte[] postedData;

	@Implementation
	protected void postUrl(String url, byte[] postData) {
		postedUrl = url;
		postedData = postData;
	}
}
