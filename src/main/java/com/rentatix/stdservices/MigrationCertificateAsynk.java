package com.rentatix.stdservices;

import android.os.AsyncTask;

import cgg.gov.tsbie.utils.CGGLog;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Calls the board's web service off the UI thread. GET appends the URL-encoded parameters to the
 * URL, POST sends them as a form body. The result is the parsed JSON answer, or null on any
 * failure.
 */
public class MigrationCertificateAsynk extends AsyncTask<Void, Void, JSONObject> {
	private static final String TAG = "MigrationCertificateAsynk";

	private String mUrl, mMethod;
	private List<NameValuePair> mApiParams;

	public MigrationCertificateAsynk(String url, String method, List<NameValuePair> apiParams) {
		mUrl = url;
		mMethod = method;
		mApiParams = apiParams;
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpUriRequest request;
			if ("POST".equalsIgnoreCase(mMethod)) {
				HttpPost httppost = new HttpPost(mUrl);
				httppost.setEntity(new UrlEncodedFormEntity(mApiParams, "UTF-8"));
				request = httppost;
			} else {
				request = new HttpGet(mUrl + URLEncodedUtils.format(mApiParams, "UTF-8"));
			}
			HttpResponse response = httpclient.execute(request);
			return new JSONObject(EntityUtils.toString(response.getEntity()));
		} catch (Exception e) {
			CGGLog.e(TAG, "request failed: " + mUrl, e);
			return null;
		}
	}
}
