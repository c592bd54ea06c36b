/*
 * Two requests share one screen through static lists in GlobalNames: a hall ticket look-up refills
 * studentdetails_responce2, which backs the subject list, and the submit reads the chosen subjects
 * from GlobalNames.codes and GlobalNames.fees. Each request is a MigrationCertificateAsynk
 * subclass sent as GET with serviceId 4 behind a non-cancelable progress dialog, and
 * parseGetResult or parseSubmitandPay handles its answer on the UI thread. The hall ticket the
 * submit sends is set only by a successful look-up, and a good submit answer opens
 * BilldeskPayment.
 */
package com.rentatix.slidingdemo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import cgg.gov.been.GlobalNames;
import cgg.gov.been.ListViewSelectSubjectsAdapter;
import cgg.gov.been.SelectSubjectsGettersSetters;
import cgg.gov.tsbie.utils.Constants;
import cgg.gov.tsbie.utils.Util;

import com.rentatix.stdservices.BilldeskPayment;
import com.rentatix.stdservices.MigrationCertificateAsynk;
import com.rentatix.tsbie.main.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reverification: hall ticket -> the candidate's subjects with check boxes; the ticked codes and
 * their total fee go to the server with the phone number, then to the payment page.
 */
@SuppressLint("NewApi")
public class ReverifivcationFragment extends Activity implements View.OnClickListener {
	private EditText mHallticket_no, mPhone_no;
	private Button mBt_getdata, mSubmitPay;
	private ListView mList_subjects;
	private MigrationCertificateAsynk mDMAsyc;
	ListViewSelectSubjectsAdapter adapter;
	private String str_mBilldeskurl, str_mBilldeskPayMsg;
	/** The hall ticket whose subjects are listed: the submit sends it with the ticked ones. */
	private String mListedHallticketNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_reverification);
		initUnt();
		// This runs on every creation, so codes and fees left in the static lists by an earlier
		// visit cannot satisfy the submit check.
		clearSelection();
	}

	/** A new visit and a new look-up start from an empty selection. */
	private void clearSelection() {
		GlobalNames.studentdetails_responce2.clear();
		GlobalNames.subjects.clear();
		GlobalNames.codes.clear();
		GlobalNames.fees.clear();
	}

	private void initUnt() {
		mHallticket_no = (EditText) findViewById(R.id.mid_edit_hallticket);
		mBt_getdata = (Button) findViewById(R.id.mid_button_getdata);
		mList_subjects = (ListView) findViewById(R.id.mid_list_Reverification_data);
		mPhone_no = (EditText) findViewById(R.id.mid_edit_phon);
		mSubmitPay = (Button) findViewById(R.id.mid_button_submit);
		mBt_getdata.setOnClickListener(this);
		mSubmitPay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mid_button_getdata:
			// Field checks come before the network check, so a bad hall ticket shows its error
			// even offline.
			if (validateHollticketFields()) {
				if (Util.checkInternetConnection(this))
					ReverificationGetDataAsink();
				else
					Util.showAlert(this, "", getResources().getString(R.string.networkconnection_check), false);
			}
			break;
		case R.id.mid_button_submit:
			if (validateSubmitFields()) {
				if (Util.checkInternetConnection(this))
					ReverificationSubmitAsink();
				else
					Util.showAlert(this, "", getResources().getString(R.string.networkconnection_check), false);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The callbacks run on the UI thread, so the dialog is up before the request starts and gone
	 * before parseGetResult touches the views.
	 */
	private void ReverificationGetDataAsink() {
		List<NameValuePair> apiParams = new ArrayList<NameValuePair>(2);
		apiParams.add(new BasicNameValuePair("hallticketNo", mHallticket_no.getText().toString().trim()));
		apiParams.add(new BasicNameValuePair("serviceId", "4"));
		mDMAsyc = new MigrationCertificateAsynk(Constants.Reverification_URL, Constants.METHOD_GET, apiParams) {
			private ProgressDialog dialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				dialog = new ProgressDialog(ReverifivcationFragment.this);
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
				parseGetResult(result);
			}
		};
		mDMAsyc.execute();
	}

	protected void parseGetResult(JSONObject resultJSON) {
		// The lists are cleared again on each answer, so ticks made for the previous hall ticket
		// do not carry over to a new list.
		clearSelection();
		if (resultJSON != null) {
			try {
				// getInt also accepts a numeric string, so status 1 and "1" both list the
				// subjects; any other value shows the server's message.
				if (resultJSON.getInt("status") == 1) {
					mList_subjects.setVisibility(View.VISIBLE);
					// The ticket is recorded only on success, so the submit sends the ticket whose
					// subjects are listed even if the field is edited afterwards.
					mListedHallticketNo = mHallticket_no.getText().toString().trim();
					JSONArray details = resultJSON.getJSONArray(GlobalNames.TAG_DETAILS);
					for (int i = 0; i < details.length(); i++) {
						JSONObject c = details.getJSONObject(i);
						SelectSubjectsGettersSetters obj_sub = new SelectSubjectsGettersSetters();
						obj_sub.setSubject(c.getString(GlobalNames.TAG_SUBJECT));
						obj_sub.setCode(c.getString(GlobalNames.TAG_CODE));
						GlobalNames.studentdetails_responce2.add(obj_sub);
					}
					adapter = new ListViewSelectSubjectsAdapter(this, GlobalNames.studentdetails_responce2);
					mList_subjects.setAdapter(adapter);
				} else {
					mList_subjects.setVisibility(View.GONE);
					Util.showAlert(this, "", resultJSON.getString(GlobalNames.TAG_MESSAGE), false);
				}
			} catch (JSONException e) {
				// A missing key or wrong type in the answer ends here with only a stack trace and
				// no alert.
				e.printStackTrace();
			}
		} else {
			mList_subjects.setVisibility(View.GONE);
			Util.showAlert(this, "Result", "Please Try Again", false);
		}
	}

	/**
	 * Sums the fees as whole numbers, so fees "300" and "150" send fee=450, and joins the codes
	 * with commas, so [A, B] sends subcodes=A,B. validateSubmitFields has already made sure at
	 * least one code is present.
	 */
	private void ReverificationSubmitAsink() {
		int total = 0;
		for (String fee : GlobalNames.fees) {
			total += Integer.parseInt(fee);
		}
		List<NameValuePair> apiParams = new ArrayList<NameValuePair>(5);
		apiParams.add(new BasicNameValuePair("hallticketNo", mListedHallticketNo));
		apiParams.add(new BasicNameValuePair("mobileNo", mPhone_no.getText().toString().trim()));
		apiParams.add(new BasicNameValuePair("subcodes", TextUtils.join(",", GlobalNames.codes)));
		apiParams.add(new BasicNameValuePair("fee", String.valueOf(total)));
		apiParams.add(new BasicNameValuePair("serviceId", "4"));
		mDMAsyc = new MigrationCertificateAsynk(Constants.Reverification_submitpay_URL, Constants.METHOD_GET, apiParams) {
			private ProgressDialog dialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				dialog = new ProgressDialog(ReverifivcationFragment.this);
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
				parseSubmitandPay(result);
			}
		};
		mDMAsyc.execute();
	}

	/**
	 * Both billdesk_URL and billdesk_paymsg must be present. If either is missing, or the answer
	 * is null because the request failed, the same retry alert shows; otherwise both go to
	 * BilldeskPayment under the extra names it reads.
	 */
	public void parseSubmitandPay(JSONObject result) {
		if (result != null) {
			try {
				str_mBilldeskurl = result.getString("billdesk_URL");
				str_mBilldeskPayMsg = result.getString("billdesk_paymsg");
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
	 * characters pass, with no upper limit or character check.
	 */
	private boolean validateHollticketFields() {
		boolean validFlag = false;
		if (mHallticket_no.getText().toString().trim().length() == 0) {
			setFocus(mHallticket_no, getResources().getString(R.string.hollticket_error));
		} else if (mHallticket_no.getText().toString().trim().length() < 10) {
			setFocus(mHallticket_no, getResources().getString(R.string.hollticket_less_error));
		} else
			validFlag = true;
		return validFlag;
	}

	/**
	 * Checks run in order and only the first failure is reported: no ticked subject (a toast,
	 * since there is no field to mark), an empty phone, a length other than 10, then a first digit
	 * other than 9, 8 or 7. For example, "6876543210" fails only the last check.
	 */
	private boolean validateSubmitFields() {
		boolean validFlag = false;
		String phno = mPhone_no.getText().toString().trim();
		if (GlobalNames.codes.isEmpty()) {
			Toast.makeText(this, "Please Select Subjects", Toast.LENGTH_LONG).show();
		} else if (phno.length() == 0) {
			setFocus(mPhone_no, getResources().getString(R.string.phone_error));
		} else if (phno.length() != 10) {
			setFocus(mPhone_no, getResources().getString(R.string.mobile_length));
		} else if (!phno.startsWith("9") && !phno.startsWith("8") && !phno.startsWith("7")) {
			setFocus(mPhone_no, getResources().getString(R.string.mobileno_startswith));
		} else
			validFlag = true;
		return validFlag;
	}

	/**
	 * The view must be an EditText; every caller passes one of the two input fields.
	 */
	protected void setFocus(View view, String errorMsg) {
		view.requestFocus();
		((EditText) view).setError(errorMsg);
	}
}
