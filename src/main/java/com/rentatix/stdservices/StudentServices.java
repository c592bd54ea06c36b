/*
 * Two requests run on one screen, each a MigrationCertificateAsynk subclass sent as GET with
 * serviceId 1 behind a non-cancelable progress dialog. A look-up by hall ticket fills the detail
 * views and the Str_ fields. The submit sends those stored values with the typed purpose and
 * phone, then opens BilldeskPayment with the gateway URL and message from the answer. The submit
 * reads only what the last successful look-up stored, not the text views, and EasyTracker is told
 * when the screen starts and stops.
 */
package com.rentatix.stdservices;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cgg.gov.tsbie.utils.Constants;
import cgg.gov.tsbie.utils.Util;

import com.google.analytics.tracking.android.EasyTracker;
import com.rentatix.tsbie.main.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/** Migration certificate: hall ticket -> the candidate's details; purpose and phone -> payment. */
public class StudentServices extends Activity implements View.OnClickListener {

	private EditText mHallticket_no, mPurpose, mPhone_no;
	private Button mBt_getdata, mSubmitPay;
	/**
	 * Shown only after a successful look-up and hidden after a refused one.
	 */
	LinearLayout mid_layout_studentdata;
	private TextView mRoll_num, mCandidate_name, mFather_name, mCollege_name, mCourse, mFee;
	private String Str_mRollNo, Str_mCandidateName, Str_mFatherName, Str_mCollageName,
			Str_mCourseName, Str_mFee;
	/** The hall ticket whose details are shown: the submit sends it with them. */
	private String Str_mHallticketNo;
	/**
	 * These are taken from the submit answer only to be passed on to the payment screen.
	 */
	private String str_mBilldeskurl, str_mBilldeskPayMsg;
	private MigrationCertificateAsynk mMigration;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initUnt();
	}

	private void initUnt() {
		mHallticket_no = (EditText) findViewById(R.id.mid_edit_hallticket);
		mBt_getdata = (Button) findViewById(R.id.mid_button_getdata);
		mid_layout_studentdata = (LinearLayout) findViewById(R.id.mid_layout_studentdata);
		mRoll_num = (TextView) findViewById(R.id.mid_text_rollno);
		mCandidate_name = (TextView) findViewById(R.id.mid_text_candidatename);
		mFather_name = (TextView) findViewById(R.id.mid_text_fathername);
		mCollege_name = (TextView) findViewById(R.id.mid_text_collegename);
		mCourse = (TextView) findViewById(R.id.mid_text_course);
		mFee = (TextView) findViewById(R.id.mid_text_fee);
		mPurpose = (EditText) findViewById(R.id.mid_edit_purpose);
		mPhone_no = (EditText) findViewById(R.id.mid_edit_phon);
		mSubmitPay = (Button) findViewById(R.id.mid_button_submit);
		mBt_getdata.setOnClickListener(this);
		mSubmitPay.setOnClickListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so analytics records the span in which the screen is
		// visible.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mid_button_getdata:
			// Field checks come before the network check, so invalid input shows its error even
			// offline.
			if (validateHollticketFields()) {
				if (Util.checkInternetConnection(this)) {
					StudentDetailsAsynk();
				} else {
					Util.showAlert(this, "", getResources().getString(R.string.networkconnection_check), false);
				}
			}
			break;
		case R.id.mid_button_submit:
			if (validateSubmitFields()) {
				if (Util.checkInternetConnection(this)) {
					StudentDeatailsPostAsynk();
				} else {
					Util.showAlert(this, "", getResources().getString(R.string.networkconnection_check), false);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the trimmed hall ticket to LOGIN_URL. The callbacks run on the UI thread, so the
	 * dialog appears before the request and is gone before parseGetResult updates the views.
	 */
	private void StudentDetailsAsynk() {
		List<NameValuePair> apiParams = new ArrayList<NameValuePair>(2);
		apiParams.add(new BasicNameValuePair("hallticketNo", mHallticket_no.getText().toString().trim()));
		apiParams.add(new BasicNameValuePair("serviceId", "1"));
		mMigration = new MigrationCertificateAsynk(Constants.LOGIN_URL, Constants.METHOD_GET, apiParams) {
			private ProgressDialog dialog;

			@SuppressLint("NewApi")
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				dialog = new ProgressDialog(StudentServices.this);
				dialog.setMessage("Please wait");
				dialog.show();
				// Not cancelable, so the dialog stays up until the answer arrives.
				dialog.setCancelable(false);
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				super.onPostExecute(result);
				if (dialog.isShowing()) {
					dialog.dismiss();
					dialog = null;
				}
				parseGetResult(result);
			}
		};
		mMigration.execute();
	}

	protected void parseGetResult(JSONObject resultJSON) {
		if (resultJSON != null) {
			try {
				// Android's getString coerces a number, so status 1 and "1" both match; anything
				// else hides the details and shows the server's message.
				if (resultJSON.getString("status").equalsIgnoreCase("1")) {
					mid_layout_studentdata.setVisibility(View.VISIBLE);
					// The ticket is recorded only on success, so the submit sends the ticket whose
					// details are shown even if the field is edited afterwards.
					Str_mHallticketNo = mHallticket_no.getText().toString().trim();
					// The fee is a top-level key and the other details sit in the nested student
					// object; all are read before any text view is set.
					Str_mFee = resultJSON.getString("feedmm");
					JSONObject student = resultJSON.getJSONObject("student");
					Str_mRollNo = student.getString("rollno");
					Str_mCandidateName = student.getString("candidatename");
					Str_mFatherName = student.getString("fathername");
					Str_mCollageName = student.getString("collegename");
					Str_mCourseName = student.getString("coursename");

					mRoll_num.setText(Str_mRollNo);
					mCandidate_name.setText(Str_mCandidateName);
					mFather_name.setText(Str_mFatherName);
					mCollege_name.setText(Str_mCollageName);
					mCourse.setText(Str_mCourseName);
					mFee.setText(Str_mFee);
				} else {
					mid_layout_studentdata.setVisibility(View.GONE);
					Util.showAlert(this, "", resultJSON.getString("message"), false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Unlike a refused answer, a failed request leaves the details from an earlier look-up
			// visible.
			Util.showAlert(this, "", " No Data Found..Please Try again", false);
		}
	}

	/**
	 * Nine parameters, all in the GET query: the stored look-up values, serviceId 1, and the
	 * trimmed phone and purpose as typed at submit time.
	 */
	private void StudentDeatailsPostAsynk() {
		List<NameValuePair> apiParams = new ArrayList<NameValuePair>(9);
		apiParams.add(new BasicNameValuePair("hallticketNo", Str_mHallticketNo));
		apiParams.add(new BasicNameValuePair("mobileNo", mPhone_no.getText().toString().trim()));
		apiParams.add(new BasicNameValuePair("candidateName", Str_mCandidateName));
		apiParams.add(new BasicNameValuePair("fathername", Str_mFatherName));
		apiParams.add(new BasicNameValuePair("CollegeName", Str_mCollageName));
		apiParams.add(new BasicNameValuePair("fee", Str_mFee));
		apiParams.add(new BasicNameValuePair("serviceId", "1"));
		apiParams.add(new BasicNameValuePair("Course", Str_mCourseName));
		apiParams.add(new BasicNameValuePair("purpose", mPurpose.getText().toString().trim()));
		mMigration = new MigrationCertificateAsynk(Constants.StudentDetailsPost_URL, Constants.METHOD_GET, apiParams) {
			private ProgressDialog dialog;

			@SuppressLint("NewApi")
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				dialog = new ProgressDialog(StudentServices.this);
				dialog.setMessage("Please wait");
				dialog.show();
				dialog.setCancelable(false);
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				super.onPostExecute(result);
				if (dialog.isShowing()) {
					dialog.dismiss();
					dialog = null;
				}
				parseSubmittedResult(result);
			}
		};
		mMigration.execute();
	}

	/**
	 * Needs both billdesk_URL and billdesk_paymsg. If either is missing, or the answer is null
	 * because the request failed, the same retry alert shows; otherwise both go to BilldeskPayment
	 * under the extra names it reads.
	 */
	protected void parseSubmittedResult(JSONObject resultJSON) {
		if (resultJSON != null) {
			try {
				str_mBilldeskurl = resultJSON.getString("billdesk_URL");
				str_mBilldeskPayMsg = resultJSON.getString("billdesk_paymsg");
				Intent i = new Intent(this, BilldeskPayment.class);
				i.putExtra("BilldeskURL", str_mBilldeskurl);
				i.putExtra("BilldeskMSG", str_mBilldeskPayMsg);
				startActivity(i);
			} catch (JSONException e) {
				e.printStackTrace();
				Util.showAlert(this, "Error", "Please Try Again", false);
			}
		} else {
			Util.showAlert(this, "Error", "Please Try Again", false);
		}
	}

	/**
	 * An empty field and one under 10 characters after trimming get different errors; 10 or more
	 * characters pass, with no upper limit.
	 */
	private boolean validateHollticketFields() {
		boolean valid = false;
		if (mHallticket_no.getText().toString().trim().length() == 0) {
			setFocus(mHallticket_no, getResources().getString(R.string.hollticket_error));
		} else if (mHallticket_no.getText().toString().trim().length() < 10) {
			setFocus(mHallticket_no, getResources().getString(R.string.hollticket_less_error));
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Checks run in order and only the first failure is marked: an empty purpose, an empty phone,
	 * a length other than 10, then a first digit other than 9, 8 or 7. For example, purpose
	 * "Higher studies" with phone "6876543210" fails only the last check.
	 */
	private boolean validateSubmitFields() {
		boolean valid = false;
		String phno = mPhone_no.getText().toString().trim();
		if (mPurpose.getText().toString().trim().length() == 0) {
			setFocus(mPurpose, getResources().getString(R.string.pupose_error));
		} else if (phno.length() == 0) {
			setFocus(mPhone_no, getResources().getString(R.string.phone_error));
		} else if (phno.length() != 10) {
			setFocus(mPhone_no, getResources().getString(R.string.mobile_length));
		} else if (!phno.startsWith("9") && !phno.startsWith("8") && !phno.startsWith("7")) {
			setFocus(mPhone_no, getResources().getString(R.string.mobileno_startswith));
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * The view must be an EditText; each caller passes mPurpose or mPhone_no.
	 */
	protected void setFocus(View view, String errorMsg) {
		view.requestFocus();
		((EditText) view).setError(errorMsg);
	}
}
