/*
 * Opens the payment gateway in a WebView by POSTing a single form field, msg, holding the
 * URL-encoded message, to a URL. Both values come from the intent extras BilldeskURL and
 * BilldeskMSG, which both submit screens set.
 */
package com.rentatix.stdservices;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rentatix.tsbie.main.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** The payment page: posts the server's message as msg to the gateway URL it gave. */
public class BilldeskPayment extends Activity {

	WebView mWebView;
	String str_mBilldeskurl, str_mBilldeskPayMsg;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.billdesk_webview);
		str_mBilldeskurl = getIntent().getStringExtra("BilldeskURL");
		str_mBilldeskPayMsg = getIntent().getStringExtra("BilldeskMSG");
		mWebView = (WebView) findViewById(R.id.web);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps redirects and link loads inside this WebView rather than
		// handing them to a browser app.
		mWebView.setWebViewClient(new WebViewClient());
		try {
			mWebView.postUrl(str_mBilldeskurl, ("msg=" + URLEncoder.encode(str_mBilldeskPayMsg, "UTF-8")).getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
