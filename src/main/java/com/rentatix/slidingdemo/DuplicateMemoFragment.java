/*
 * Two-step screen for a duplicate memo. Get Data checks the hall ticket, then sends it with
 * serviceId 2 to the details endpoint. A response with status "1" fills the student panel and
 * stores the fields in the Str_m* strings. Submit then checks the phone number and sends the
 * stored fields with it. A reply whose status is not 3 opens BilldeskPayment with the returned URL
 * and message. Each request first passes field validation and a connectivity check. The Str_m*
 * fields are the only link between the two steps, so Submit sends whatever the last successful
 * fetch stored.
 */
package com.rentatix.slidingdemo;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cgg.gov.tsbie.utils.Constants;
import cgg.gov.tsbie.utils.Util;

import com.rentatix.stdservices.BilldeskPayment;
import com.rentatix.stdservices.MigrationCertificateAsynk;
import com.rentatix.tsbie.main.R;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DuplicateMemoFragment extends Activity implements View.OnClickListener {

	/**
	 * Status string of the last fetch response; only "1" (compared ignoring case) counts as found.
	 */
	String Status;

	/**
	 * Holds whichever request was started last, fetch or submit; it is replaced on each click.
	 */
	private MigrationCertificateAsynk mDMAsyc;
	private ImageView ri_imgsliding;

	private EditText mHallticket_no, mPhone_no;
	private Button mBt_getdata,mSubmitPay;
	LinearLayout mid_layout_studentdata;

	private TextView mRoll_num, mCandidate_name, mFather_name, mCollege_name,
			mCourse, mFee;

	private TextView mFirsteng, mFirstSans, mFirstMathsA, mFirstMathsB,
			mFirstPhysics, mFirstChemistry;

	private TextView mScndeng, mScndSans, mScndMathsA, mScndMathsB,
			mScndPhysics, mScndChemistry;

	private TextView mFirstTotal, mScndTotal, mGrandTotal;

	private String[] splitterString;

	private String Str_mRollNo, Str_mCandidateName, Str_mFatherName, Str_mCollageName,
	Str_mCourseName, Str_mFee;
	/** The hall ticket whose details are shown: the submit sends it with them. */
	private String Str_mHallticketNo;
	private String Str_mFirstEng, Str_mFirstSanskrit,Str_mFirstMaths,Str_mFirstMathsA, Str_mFirstMathsB, Str_mFirstPhysics,
			Str_mFirstChemistry;

	private String Str_mSecondEng,Str_mSecondSans, Str_mSecondMathsA, Str_mSecondMathsB,Str_mSecondPhysics,Str_mSecondChemistry;
	
	private String Str_mTotal;
	private String str_mBilldeskPayMsg;
	private String str_mBilldeskurl;
	private String Str_mMessage;
	/**
	 * The trimmed phone text, set in onClick before validatePhoneNoFields, which reads it for the
	 * prefix check.
	 */
	private String phno;
	
	/**
	 * Copy of the last submit response, read for the payment fields.
	 */
	private JSONObject mcheckStatusResultJSONObject;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_duplicate_momo);
		// Must follow setContentView, because findViewById looks up the ids in that layout.
		initUnt();
	}

	private void initUnt() {
		mHallticket_no = (EditText) findViewById(R.id.mid_dm_edit_hallticket);
		mBt_getdata = (Button) findViewById(R.id.mid_dm_button_getdata);

		mRoll_num = (TextView) findViewById(R.id.mid_text_rollno_dm);
		mCandidate_name = (TextView) findViewById(R.id.mid_text_candidatename_dm);
		mFather_name = (TextView) findViewById(R.id.mid_text_fathername_dm);
		mCollege_name = (TextView) findViewById(R.id.mid_text_collegename_dm);
		mCourse = (TextView) findViewById(R.id.mid_text_course_dm);
		mFee = (TextView) findViewById(R.id.mid_text_fee_dm);

		// first marks Text view intialization

		mFirsteng = (TextView) findViewById(R.id.mid_text_firstEng);
		mFirstSans = (TextView) findViewById(R.id.mid_text_firstSans);
		mFirstMathsA = (TextView) findViewById(R.id.mid_text_firstMathsA);
		mFirstMathsB = (TextView) findViewById(R.id.mid_text_firstMathsB);
		mFirstPhysics = (TextView) findViewById(R.id.mid_text_firstPhysics);
		mFirstChemistry = (TextView) findViewById(R.id.mid_text_firstChemistry);

		// second marks text view initialization

		mScndeng = (TextView) findViewById(R.id.mid_text_scndEng);
		mScndSans = (TextView) findViewById(R.id.mid_text_scndSans);
		mScndMathsA = (TextView) findViewById(R.id.mid_text_scndMathsA);
		mScndMathsB = (TextView) findViewById(R.id.mid_text_scndMathsB);
		mScndPhysics = (TextView) findViewById(R.id.mid_text_scndPhysics);
		mScndChemistry = (TextView) findViewById(R.id.mid_text_scndChemistry);

		// Total Text view Intializations
		mFirstTotal = (TextView) findViewById(R.id.mid_text_firstTotal);
		mScndTotal = (TextView) findViewById(R.id.mid_text_scndTotal);
		mGrandTotal = (TextView) findViewById(R.id.mid_text_grndTotal);

		mSubmitPay = (Button) findViewById(R.id.mid_button_submit);
		
		mid_layout_studentdata = (LinearLayout) findViewById(R.id.mid_layout_studentdata);

		mPhone_no = (EditText) findViewById(R.id.mid_edit_phon);
		
		mBt_getdata.setOnClickListener(this);
		// Both buttons share this activity's onClick, which tells them apart by view id.
		mSubmitPay.setOnClickListener(this);

	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart and onStop must stay paired so the analytics tracker sees each start matched by
		// a stop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mid_dm_button_getdata:
			// Validation comes first, then connectivity; a request goes out only when both pass.
			// Otherwise the user sees either the field error or a network alert.
			if (validateHollticketFields()) {
			if (Util.checkInternetConnection(this)) {
					DupilicateMemoAsynk();
				} else {
					Util.showAlert(this, "", getResources().getString(
							R.string.networkconnection_check), false);
				}
			}
			break;
			
		case R.id.mid_button_submit:
			// Assigned before validation, since the validator's prefix test reads phno rather than
			// the field.
			phno = mPhone_no.getText().toString().trim();
			if (validatePhoneNoFields()) {
				if (Util.checkInternetConnection(this)) {
					StudentDeatailsPostAsynk();
				} else {
					Util.showAlert(this, "", getResources().getString(
							R.string.networkconnection_check), false);
				}
			}
			break;
		}
	}
	
	/**
	 * Builds eight parameters from the values stored by the last fetch plus the typed phone. The
	 * initial capacity of 1 only sizes the list, which grows as items are added.
	 */
	private void StudentDeatailsPostAsynk() {
		List<NameValuePair> apiParams = new ArrayList<NameValuePair>(1);

		apiParams.add(new BasicNameValuePair("hallticketNo", Str_mHallticketNo));
		apiParams.add(new BasicNameValuePair("mobileNo",phno));
		apiParams.add(new BasicNameValuePair("candidateName", Str_mCandidateName));
		apiParams.add(new BasicNameValuePair("fathername", Str_mFatherName));
		apiParams.add(new BasicNameValuePair("CollegeName", Str_mCollageName));
		apiParams.add(new BasicNameValuePair("fee", Str_mFee));
		apiParams.add(new BasicNameValuePair("serviceId", "2"));
		apiParams.add(new BasicNameValuePair("Course", Str_mCourseName));
		
		// The progress dialog shows before the request and closes when the JSONObject result
		// arrives. The result, which may be null, is then passed to parseSubmittedResult.
		mDMAsyc = new MigrationCertificateAsynk(Constants.Student_Duplicate_Post_URL,"GET", apiParams) {
			private ProgressDialog dialog;

			@SuppressLint("NewApi")
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				dialog = new ProgressDialog(DuplicateMemoFragment.this);
				dialog.setMessage("Please wait");
				dialog.show();
				// Not cancelable, so the user cannot dismiss it with Back while the request is
				// pending.
				dialog.setCancelable(false);
			}

			@SuppressLint("NewApi")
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
		mDMAsyc.execute();
	}
	
	/**
	 * A null result is ignored with no alert. optInt gives 0 when "status" is missing or not
	 * numeric, so such a reply takes the payment branch; a string "3" is coerced to 3 and shows
	 * the message instead.
	 */
	protected void parseSubmittedResult(JSONObject resultJSON) {

		if (resultJSON != null) {
			try {
				String resultString = resultJSON.toString();
				mcheckStatusResultJSONObject = new JSONObject(resultString);
				
				int status = resultJSON.optInt("status");
				if (status == 3) {
					String message = resultJSON.getString("message");
					Util.showAlert(this, "", resultJSON.getString("message") + "",false);
				} else {
					// The keys "messege", "billdesk_URL" and "billdesk_paymsg" are all required.
					// If one is missing, a JSONException is caught below and the user sees "Please
					// Try Again" instead of the payment screen.
					Str_mMessage = mcheckStatusResultJSONObject.getString("messege");
					str_mBilldeskurl = mcheckStatusResultJSONObject.getString("billdesk_URL");
					str_mBilldeskPayMsg = mcheckStatusResultJSONObject.getString("billdesk_paymsg");
					// The payment screen receives the gateway URL and message under the extras
					// "BilldeskURL" and "BilldeskMSG".
					Intent ir = new Intent(this,BilldeskPayment.class);
					ir.putExtra("BilldeskURL", str_mBilldeskurl);
					ir.putExtra("BilldeskMSG", str_mBilldeskPayMsg);
					startActivity(ir);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Util.showAlert(this, "Error", "Please Try Again", false);
			}
		}
	}
	
	private void cleardata() {
		mHallticket_no.setText("");
		mPhone_no.setText("");
	}
	
	/**
	 * Checks run in order and only the first failure is shown. An empty field gives phone_error, a
	 * length other than 10 gives mobile_length, and a first character other than 9, 8 or 7 gives
	 * mobileno_startswith. For example, "6123456789" passes the length check but fails the prefix
	 * check. Only length and the first character are checked.
	 */
	private boolean validatePhoneNoFields() 
	{
		boolean valid = false;
		if (mPhone_no.getText().toString().trim().length() == 0) {
			setFocus(mPhone_no, getResources().getString(R.string.phone_error));
		}
		else if (mPhone_no.getText().toString().trim().length() !=10) {
			setFocus(mPhone_no, getResources().getString(R.string.mobile_length));
		} 
		else if (!(phno.startsWith("9")) && !(phno.startsWith("8")) && !(phno.startsWith("7"))){
			setFocus(mPhone_no, getResources().getString(R.string.mobileno_startswith));	
		}
		else {
			valid = true;
		}
		return valid;

	}

	/**
	 * The cast requires an EditText; both callers pass one.
	 */
	protected void setFocus(View view, String errorMsg) {
		view.requestFocus();
		((EditText) view).setError(errorMsg);
	}
	
	/**
	 * Trimmed text must be non-empty and at least 10 characters, with no upper limit. For example,
	 * "12345" gives hollticket_less_error.
	 */
	private boolean validateHollticketFields() {
		boolean valid = false;
		if (mHallticket_no.getText().toString().trim().length() == 0) {
			setFocus(mHallticket_no, getResources().getString(R.string.hollticket_error));
		}
		else if (mHallticket_no.getText().toString().trim().length() < 10) {
			setFocus(mHallticket_no, getResources().getString(R.string.hollticket_less_error));
		} else {
			valid = true;
		}
		return valid;

	}	

	/**
	 * Sends the trimmed hall ticket and serviceId 2 to DUP_MEMO_URL using METHOD_GET. The result
	 * goes to parseGetResult once the dialog is closed.
	 */
	private void DupilicateMemoAsynk() {
		List<NameValuePair> apiParams = new ArrayList<NameValuePair>(1);

		apiParams.add(new BasicNameValuePair("hallticketNo", mHallticket_no
				.getText().toString().trim()));
		apiParams.add(new BasicNameValuePair("serviceId", "2"));

		mDMAsyc = new MigrationCertificateAsynk(
				Constants.DUP_MEMO_URL,
				Constants.METHOD_GET, apiParams) {
			private ProgressDialog dialog;

			@SuppressLint("NewApi")
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				dialog = new ProgressDialog(DuplicateMemoFragment.this);
				dialog.setMessage("Please wait");
				dialog.show();
				dialog.setCancelable(false);
			}

			@SuppressLint("NewApi")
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
		mDMAsyc.execute();
	}

	protected void parseGetResult(JSONObject resultJSON) {
		
		if (resultJSON != null) {
			try {
				String resultString = resultJSON.toString();

				JSONObject json = new JSONObject(resultString);
				// getString turns a numeric status into text, so a status of 1 or "1" both match
				// below.
				Status = json.getString("status");
				if (Status.equalsIgnoreCase("1"))
                {
						mid_layout_studentdata.setVisibility(View.VISIBLE);
						// The hall ticket is read from the box when the response arrives, and this
						// is the value Submit sends.
						Str_mHallticketNo = mHallticket_no.getText().toString().trim();
						// The fee comes from the top-level "feedmm" key, and the identity fields
						// from the nested "student" object.
						Str_mFee = json.getString("feedmm");
					JSONObject feeJson = json.getJSONObject("student");

					//roll no, candidate name, father name, college name and Course for getting data
					Str_mRollNo = feeJson.getString("rollno");
					Str_mCandidateName = feeJson.getString("candidatename");
					Str_mFatherName = feeJson.getString("fathername");
					Str_mCollageName = feeJson.getString("collegename");
					Str_mCourseName = feeJson.getString("coursename");
					
					mRoll_num.setText(Str_mRollNo);
					mCandidate_name.setText(Str_mCandidateName);
					mFather_name.setText(Str_mFatherName);
					mCollege_name.setText(Str_mCollageName);
					mCourse.setText(Str_mCourseName);
					mFee.setText(Str_mFee);
				} 

				else
				{
					// Any other status hides the panel and shows the server's "message" text.
					mid_layout_studentdata.setVisibility(View.GONE);
					Util.showAlert(this, "", json.getString("message") + "",false);
                }

				
			} catch (JSONException e) 
			{
				// A malformed or incomplete response is only printed; the user gets no alert.
				e.printStackTrace();
			}

		} else {
			// A null result, meaning no JSON came back, is the only case here that shows a generic
			// retry alert.
			Util.showAlert(this, "", " No Data Found..Please Try again",false);
		}
	}

}
