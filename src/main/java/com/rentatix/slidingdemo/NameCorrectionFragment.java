/*
 * Runs a two-step correction request for a student record. Get Data sends the hall ticket number
 * with serviceId 3 to a details service through MigrationCertificateAsynk, and parseGetResult
 * shows the returned values and keeps hyphenated copies of them. The user then ticks the fields to
 * correct, which reveals matching edit rows, picks a date and three PDF files, and presses Submit.
 * UploadFileToServer posts the stored values, the typed corrections and the three files. A reply
 * containing messege goes to parseSubmitandPay, which opens BilldeskPayment. The steps share this
 * activity's fields: the upload reads mHtckt_no, mfee and the hyphenated names written by the
 * fetch, and the File fields written by onActivityResult.
 */
package com.rentatix.slidingdemo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cgg.gov.tsbie.utils.AndroidMultiPartEntity;
import cgg.gov.tsbie.utils.Util;

import com.rentatix.stdservices.MigrationCertificateAsynk;
import com.rentatix.stdservices.BilldeskPayment;
import com.rentatix.tsbie.main.R;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so one onClick routes the two action buttons, the date field and the
 * three document buttons by view id; the five checkboxes use checkBoxListener instead.
 */
@SuppressLint("NewApi")
public class NameCorrectionFragment extends Activity implements View.OnClickListener {

	/**
	 * Input fields: the five correction inputs, the phone and hall ticket inputs, and the date
	 * field, whose click opens the date picker.
	 */
	EditText mMname, mFname, mGname, mCname, mMedium, mHallticket_no, mPhone_no,
			mDate;
	Button mGetdata, mSubmit, mSscCertificate, mInterCertificate,
			mPrincipleLtr;
	/**
	 * Show the chosen file names; validateSubmitFields treats empty text here as no file chosen.
	 */
	TextView mSsc_certificate, mInter_cretificate, mPrinciple_ltr;

	CheckBox mCb_CandidateName, mCb_FatherName, mCb_MotherName, mCb_Gender,
			mCb_Medium;
	/**
	 * Each mLayout_Edit_ row holds the correction input for one field and is visible only while
	 * its checkbox is ticked; mLayout_studentdata holds the fetched values.
	 */
	LinearLayout mLayout_studentdata, mLayout_Edit_Cname, mLayout_Edit_Fname,
			mLayout_Edit_Mname, mLayout_Edit_Gname, mLayout_Edit_Medium;
	TextView mAllert, mCandidatename, mFotherName, mMothername, mGender,
			mMediam, mCollegename, mFee;
	View.OnClickListener checkBoxListener;
	/**
	 * Holds the parsed submit reply so parseSubmitandPay can read the payment keys from it.
	 */
	private JSONObject mcheckStatusResultJSONObject;
	/**
	 * Details request started by the latest Get Data click.
	 */
	MigrationCertificateAsynk mDMAsyc;

	/**
	 * onActivityResult uses these three codes to decide which File field and label the chosen
	 * document fills.
	 */
	public static final int STAGE_ONE_PHOTO_REQ_CODE = 1; // Request code for
															// fetch 10th
															// Pdf
	public static final int STAGE_TWO_PHOTO_REQ_CODE = 2; // Request code for
															// fetch 12th
															// Pdf
	public static final int STAGE_THREE_PHOTO_REQ_CODE = 3; // Request code for
																// fetch
																// principal
																// Pdf

	String Str_mCandidateName, Str_mFatherName, Str_mMotherName, Str_mGender,
			Str_mMedium, Str_mCollageName, mfee, mHtckt_no, Str_Cname,
			Str_Fname, Str_Mname, Str_Gname, Str_mMdium, Str_Collag_name,
			Str_mobile, Status;

	/**
	 * Set in onActivityResult from the path Util.getPath returns; uploadFile wraps all three in
	 * FileBody parts.
	 */
	private File tenthmemo_file, twelthmemo_file, principleltr_file;
	/**
	 * One Intent is reused by all three document buttons, each setting the same type and action
	 * before wrapping it in a chooser.
	 */
	Intent intent = new Intent();
	private ImageView ri_imgsliding;

	/**
	 * Two-digit day and month and four-digit year, separated by slashes; the result is what mDate
	 * shows and the upload sends as dateOfCorrection.
	 */
	SimpleDateFormat dateFormatter;
	/**
	 * Built once in setDateTimeField, starting at the current date, and shown from onClick when
	 * the date field is tapped.
	 */
	private DatePickerDialog dobDatePickerDialog;
	String tenthmemo_path = null, twelthmemo_path = null,
			principleltr_path = null;
	/**
	 * Payment URL and message read from the submit reply and passed on to BilldeskPayment as
	 * extras.
	 */
	private String str_mBilldeskurl, str_mBilldeskPayMsg;

	/**
	 * The formatter is created before setDateTimeField because the picker's listener uses it, and
	 * initUnt runs first because setDateTimeField registers a listener on mDate, which initUnt
	 * looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_namecurrection);
		dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

		initUnt();
		setDateTimeField();
	}

	/**
	 * Binds every view by id and attaches listeners: the checkboxes share checkBoxListener, the
	 * buttons route to this activity's onClick.
	 */
	private void initUnt() {
		mLayout_studentdata = (LinearLayout) findViewById(R.id.mid_layout_studentdata);
		mLayout_Edit_Cname = (LinearLayout) findViewById(R.id.mid_layout_edit_Cname);
		mLayout_Edit_Fname = (LinearLayout) findViewById(R.id.mid_layout_edit_Fname);
		mLayout_Edit_Mname = (LinearLayout) findViewById(R.id.mid_layout_edit_Mname);
		mLayout_Edit_Gname = (LinearLayout) findViewById(R.id.mid_layout_edit_Gname);
		mLayout_Edit_Medium = (LinearLayout) findViewById(R.id.mid_layout_edit_Medium);
		mPhone_no = (EditText) findViewById(R.id.mid_edit_phon);
		mMname = (EditText) findViewById(R.id.mid_Edit_Mname);
		mFname = (EditText) findViewById(R.id.mid_Edit_Fname);
		mGname = (EditText) findViewById(R.id.mid_Edit_Gname);
		mCname = (EditText) findViewById(R.id.mid_Edit_Cname);
		mMedium = (EditText) findViewById(R.id.mid_Edit_Medium);
		mHallticket_no = (EditText) findViewById(R.id.mid_edit_hallticket);
		mDate = (EditText) findViewById(R.id.mid_edit_date);

		mAllert = (TextView) findViewById(R.id.mid_text_alert);
		mCandidatename = (TextView) findViewById(R.id.mid_text_candidatename);
		mFotherName = (TextView) findViewById(R.id.mid_text_fathername);
		mMothername = (TextView) findViewById(R.id.mid_text_mothername);
		mGender = (TextView) findViewById(R.id.mid_text_gender);
		mMediam = (TextView) findViewById(R.id.mid_text_medium);
		mCollegename = (TextView) findViewById(R.id.mid_text_collegename);
		mFee = (TextView) findViewById(R.id.mid_text_fee);

		mSsc_certificate = (TextView) findViewById(R.id.mid_txt_10th_certificate);
		mInter_cretificate = (TextView) findViewById(R.id.mid_txt_12th_certificate);
		mPrinciple_ltr = (TextView) findViewById(R.id.mid_txt_principal_ltr);
		mCb_CandidateName = (CheckBox) findViewById(R.id.mid_check_candidatename);
		mCb_FatherName = (CheckBox) findViewById(R.id.mid_check_fathername);
		mCb_MotherName = (CheckBox) findViewById(R.id.mid_check_mothername);

		mCb_Gender = (CheckBox) findViewById(R.id.mid_check_gender);
		mCb_Medium = (CheckBox) findViewById(R.id.mid_check_medium);

		mGetdata = (Button) findViewById(R.id.mid_button_getdata);
		mSubmit = (Button) findViewById(R.id.mid_button_submit);

		mSscCertificate = (Button) findViewById(R.id.mid_btn_10th_certificate);
		mInterCertificate = (Button) findViewById(R.id.mid_btn_12th_certificate);
		mPrincipleLtr = (Button) findViewById(R.id.mid_btn_principal_ltr);

		// On any checkbox click, re-syncs all five edit rows rather than only the clicked one. For
		// example, unticking Gender while Medium stays ticked hides the gender row and leaves the
		// medium row shown.
		checkBoxListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCb_CandidateName.isChecked()) {
					mLayout_Edit_Cname.setVisibility(v.VISIBLE);
				}
				if (mCb_FatherName.isChecked()) {
					mLayout_Edit_Fname.setVisibility(v.VISIBLE);
				}
				if (mCb_MotherName.isChecked()) {
					mLayout_Edit_Mname.setVisibility(v.VISIBLE);
				}
				if (mCb_Gender.isChecked()) {
					mLayout_Edit_Gname.setVisibility(v.VISIBLE);
				}
				if (mCb_Medium.isChecked()) {
					mLayout_Edit_Medium.setVisibility(v.VISIBLE);
				}
				// Each row's show test and hide test exclude each other, so every row ends in
				// exactly one state.
				if (!mCb_CandidateName.isChecked()) {
					mLayout_Edit_Cname.setVisibility(v.GONE);
				}
				if (!mCb_FatherName.isChecked()) {
					mLayout_Edit_Fname.setVisibility(v.GONE);
				}
				if (!mCb_MotherName.isChecked()) {
					mLayout_Edit_Mname.setVisibility(v.GONE);
				}
				if (!mCb_Gender.isChecked()) {
					mLayout_Edit_Gname.setVisibility(v.GONE);
				}
				if (!mCb_Medium.isChecked()) {
					mLayout_Edit_Medium.setVisibility(v.GONE);
				}

			}
		};
		mCb_CandidateName.setOnClickListener(checkBoxListener);
		mCb_FatherName.setOnClickListener(checkBoxListener);
		mCb_MotherName.setOnClickListener(checkBoxListener);
		mCb_Gender.setOnClickListener(checkBoxListener);
		mCb_Medium.setOnClickListener(checkBoxListener);

		mGetdata.setOnClickListener(this);
		mSubmit.setOnClickListener(this);
		mSscCertificate.setOnClickListener(this);
		mInterCertificate.setOnClickListener(this);
		mPrincipleLtr.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mid_button_submit:

			// Nothing is sent unless validation passes and the connection check succeeds;
			// otherwise the connection alert is shown.
			if (validateSubmitFields()) {
				if (Util.checkInternetConnection(this)) {
					new UploadFileToServer().execute();
				} else {
					Util.showAlert(
							NameCorrectionFragment.this,
							"",
							getResources().getString(
									R.string.networkconnection_check), false);
				}
			}
			break;

		case R.id.mid_button_getdata:
			// The details request starts only for a hall ticket number of at least ten characters.
			if (validateHollticketFields()) {
				if (Util.checkInternetConnection(this)) {
					GetStudentDataAsinc();
				} else {
					Util.showAlert(
							NameCorrectionFragment.this,
							"",
							getResources().getString(
									R.string.networkconnection_check), false);
				}
			}
			break;

		// Reached because setDateTimeField registers this activity as the date field's click
		// listener.
		case R.id.mid_edit_date:
			dobDatePickerDialog.show();
			break;
		case R.id.mid_btn_10th_certificate:
			// Asks for any app that can return PDF content; the request code tells
			// onActivityResult which document was picked.
			intent.setType("application/pdf");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(
					Intent.createChooser(intent, "Select PDF"),
					STAGE_ONE_PHOTO_REQ_CODE);
			break;
		case R.id.mid_btn_12th_certificate:
			intent.setType("application/pdf");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(
					Intent.createChooser(intent, "Select PDF"),
					STAGE_TWO_PHOTO_REQ_CODE);
			break;
		case R.id.mid_btn_principal_ltr:
			intent.setType("application/pdf");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(
					Intent.createChooser(intent, "Select PDF"),
					STAGE_THREE_PHOTO_REQ_CODE);
			break;
		default:
			break;
		}
	}

	/**
	 * Checks in order and stops at the first failure, so one error shows at a time: date, phone
	 * present, exactly ten characters, first digit 9, 8 or 7, then each of the three file labels.
	 * For example, 6123456789 passes the length test but fails the first-digit test. The
	 * correction inputs are not checked here.
	 */
	private boolean validateSubmitFields() {
		boolean result = false;
		String phon = mPhone_no.getText().toString().trim();

		if (mDate.getText().toString().trim().length() == 0) {
			setFocus(mDate, "please select the date");
		} else if (mPhone_no.getText().toString().trim().length() == 0) {
			setFocus(mPhone_no, getResources().getString(R.string.phone_error));
		} else if (mPhone_no.getText().toString().trim().length() != 10) {
			setFocus(mPhone_no,
					getResources().getString(R.string.mobile_length));
		} else if (!phon.startsWith("9") && !phon.startsWith("8")
				&& !phon.startsWith("7")) {
			setFocus(mPhone_no,
					getResources().getString(R.string.mobileno_startswith));
		} else if (mSsc_certificate.getText().toString().trim().length() == 0) {
			Toast.makeText(NameCorrectionFragment.this,
					"Please Select Ssc_Certificate PDF file",
					Toast.LENGTH_LONG).show();
		} else if (mInter_cretificate.getText().toString().trim().length() == 0) {
			Toast.makeText(NameCorrectionFragment.this,
					"Please Select Inter_Certificate PDF file",
					Toast.LENGTH_LONG).show();

		} else if (mPrinciple_ltr.getText().toString().trim().length() == 0) {
			Toast.makeText(NameCorrectionFragment.this,
					"Please Select PrincipalLetter PDF file", Toast.LENGTH_LONG)
					.show();
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Returns its argument as given.
	 */
	private String getpath(String pathe) {
		return pathe;
	}

	private String gettenthmemo_path(String tenthmemo_path) {
		return tenthmemo_path;
	}

	private String gettwelthmemo_path(String twelthmemo_path) {
		return twelthmemo_path;
	}

	private String getprincipleltr_path(String principleltr_path) {
		return principleltr_path;
	}

	/**
	 * Acts only on OK results that carry data. For the matching request code it resolves the Uri
	 * to a path, stores the File and shows its name in the label that validateSubmitFields checks.
	 * A cancelled pick leaves any earlier choice in place.
	 */
	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		if (reqCode == STAGE_ONE_PHOTO_REQ_CODE
				&& resultCode == RESULT_OK) {
			if (data != null) {
				Uri selectedPdf = data.getData();
				// Util.getPath turns the content Uri into a filesystem path for the File that the
				// upload later sends.
				String pathe = Util.getPath(this, selectedPdf);
				tenthmemo_path = getpath(pathe);

				tenthmemo_file = new File(tenthmemo_path);
				String str_10thmemo = tenthmemo_file.getName();
				mSsc_certificate.setText(str_10thmemo);

				// Looks at the Uri's last path segment and logs the Uri when it ends in pdf.
				if (selectedPdf.getLastPathSegment().endsWith("pdf")) {
					System.out.println("Uri of selected pdf---->"
							+ selectedPdf.toString());
				} else
					// Display error Message if invalid file type is
					// selected///////
					if (resultCode == RESULT_CANCELED) {
						Toast.makeText(NameCorrectionFragment.this,
								"Invalid file type", Toast.LENGTH_SHORT).show();
					}

			}
		}
		// Same steps as the first block, for the 12th certificate.
		if (reqCode == STAGE_TWO_PHOTO_REQ_CODE
				&& resultCode == RESULT_OK) {
			if (data != null) {
				Uri selectedPdf = data.getData();
				String pathe = Util.getPath(this, selectedPdf);
				twelthmemo_path = getpath(pathe);

				twelthmemo_file = new File(twelthmemo_path);
				String str_12thmemo = twelthmemo_file.getName();
				mInter_cretificate.setText(str_12thmemo);

				if (selectedPdf.getLastPathSegment().endsWith("pdf")) {
					System.out.println("Uri of selected pdf---->"
							+ selectedPdf.toString());
				} else
					// Display error Message if invalid file type is
					// selected///////
					if (resultCode == RESULT_CANCELED) {
						Toast.makeText(NameCorrectionFragment.this,
								"Invalid file type", Toast.LENGTH_SHORT).show();
					}

			}

		}

		// Same steps again, for the principal's letter.
		if (reqCode == STAGE_THREE_PHOTO_REQ_CODE
				&& resultCode == RESULT_OK) {
			if (data != null) {
				Uri selectedPdf = data.getData();
				String pathe = Util.getPath(this, selectedPdf);
				principleltr_path = getpath(pathe);

				principleltr_file = new File(principleltr_path);
				String str_principleltr = principleltr_file.getName();
				mPrinciple_ltr.setText(str_principleltr);

				if (selectedPdf.getLastPathSegment().endsWith("pdf")) {
					System.out.println("Uri of selected pdf---->"
							+ selectedPdf.toString());
				} else
					// Display error Message if invalid file type is
					// selected///////
					if (resultCode == RESULT_CANCELED) {
						Toast.makeText(NameCorrectionFragment.this,
								"Invalid file type", Toast.LENGTH_SHORT).show();
					}

			}

		}

	}

	/**
	 * The field initializers read the inputs when the task is constructed in onClick on the UI
	 * thread, so doInBackground does not read views. These values are the typed corrections, the
	 * phone and the date.
	 */
	private class UploadFileToServer extends AsyncTask<Void, Integer, String> {
		String Str_mobile = mPhone_no.getText().toString().trim();
		String Str_cnameC = mCname.getText().toString().trim();
		String Str_fnameC = mFname.getText().toString().trim();
		String Str_mnameC = mMname.getText().toString().trim();
		String Str_GnameC = mGname.getText().toString().trim();
		String Str_MediumC = mMedium.getText().toString().trim();
		String Str_Date = mDate.getText().toString().trim();
		/**
		 * Set from the entity's length just before sending; the progress listener divides by it.
		 */
		long totalSize = 0L;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			return uploadFile();
		}

		// URL-encodes a query parameter value; null stays null
		private String encode(String value) {
			if (value == null) {
				return null;
			}
			try {
				// UTF-8 support is required of every Java platform, so the raw-value fallback is
				// not expected to run.
				return URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return value;
			}
		}

		/**
		 * Record values and corrections go in the query string, and the three files go in the
		 * multipart body as ssc, inter and letter. The record values are the hyphenated copies
		 * from parseGetResult, and level=1 and serviceId=3 are fixed. A status other than 200, or
		 * a caught protocol or I/O failure, becomes a text result instead of an exception.
		 */
		private String uploadFile() {
			String responseString = null;
			HttpClient httpclient = new DefaultHttpClient();

			HttpPost httppost = new HttpPost(
					"https://exam-board.example/HallticketDetailsreadonly/saveNameCorrectionDetails?hallticketNo="
							+ encode(mHtckt_no) + "&candidatename=" + encode(Str_Cname)
							+ "&fathername=" + encode(Str_Fname) + "&motherName="
							+ encode(Str_Mname) + "&gender=" + encode(Str_Gname) + "&medium="
							+ encode(Str_mMdium) + "&CollegeName=" + encode(Str_Collag_name)
							+ "&mobileNo=" + encode(Str_mobile) + "&fee=" + encode(mfee)
							+ "&level=1&serviceId=3&dateOfCorrection="
							+ encode(Str_Date) + "&cnameC=" + encode(Str_cnameC)
							+ "&fnameC=" + encode(Str_fnameC) + "&mnameC="
							+ encode(Str_mnameC) + "&genderC=" + encode(Str_GnameC)
							+ "&mediumC=" + encode(Str_MediumC));

			try {
				AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
						new AndroidMultiPartEntity.ProgressListener() {

							@Override
							public void transferred(long num) {
								// Converts bytes sent to a percentage: with totalSize 2000000 and
								// 500000 bytes transferred, (500000 / 2000000f) * 100 gives 25.
								publishProgress((int) ((num / (float) totalSize) * 100));
							}
						});

				tenthmemo_file.getAbsolutePath();
				twelthmemo_file.getAbsolutePath();
				principleltr_file.getAbsolutePath();

				ContentBody cbfile1 = new FileBody(tenthmemo_file);
				ContentBody cbfile2 = new FileBody(twelthmemo_file);
				ContentBody cbfile3 = new FileBody(principleltr_file);

				entity.addPart("ssc", cbfile1);
				entity.addPart("inter", cbfile2);
				entity.addPart("letter", cbfile3);

				// Measured after all three parts are added, so the length covers every file.
				totalSize = entity.getContentLength();
				httppost.setEntity(entity);

				// Making server call
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity r_entity = response.getEntity();

				int statusCode = response.getStatusLine().getStatusCode();
				// Only a 200 reply passes its body on; any other status gives an error text that
				// holds the status code.
				if (statusCode == HttpStatus.SC_OK) {
					// Server response
					responseString = EntityUtils.toString(r_entity);
				} else {
					responseString = "Error occurred! Http Status Code: "
							+ statusCode;
				}

				Log.e("Request", "Request from server: " + httppost);

			} catch (ClientProtocolException e) {
				responseString = e.toString();
			} catch (IOException e) {
				responseString = e.toString();
			}

			// A new client is made for each upload, so its connections are shut here after both
			// success and caught failures.
			httpclient.getConnectionManager().shutdown();
			return responseString;

		}

		@Override
		protected void onPostExecute(String result) {
			// Any result without the text messege ends in the same file alert, including the error
			// strings from uploadFile.
			Log.e("", "Response from server: " + result);

			// continue to payment on success, otherwise show an alert
			if (result.contains("messege")) {
				parseSubmitandPay(result);
			} else {
				Util.showAlert(NameCorrectionFragment.this, "Exception",
						"No such file or directory", false);
			}

			super.onPostExecute(result);
		}

	}

	/**
	 * A null result or a JSON error (such as a missing payment key) shows the retry alert and does
	 * not open the payment screen.
	 */
	public void parseSubmitandPay(final String result) {
		if (result != null) {
			try {
				mcheckStatusResultJSONObject = new JSONObject(result);

				str_mBilldeskurl = mcheckStatusResultJSONObject
						.getString("billdesk_URL");
				str_mBilldeskPayMsg = mcheckStatusResultJSONObject
						.getString("billdesk_paymsg");

				// The payment screen gets the URL and message under BilldeskURL and BilldeskMSG;
				// this activity is not finished, so it stays behind it.
				Intent i = new Intent(NameCorrectionFragment.this,
						BilldeskPayment.class);
				i.putExtra("BilldeskURL", str_mBilldeskurl);
				i.putExtra("BilldeskMSG", str_mBilldeskPayMsg);
				startActivity(i);

			} catch (JSONException e) {
				e.printStackTrace();
				Util.showAlert(NameCorrectionFragment.this, "Error",
						"Please try Again", false);
			}
		} else {
			Util.showAlert(NameCorrectionFragment.this, "Error",
					"Please try Again", false);
		}
	}

	/**
	 * Builds the picker opened at today's date; each pick overwrites mDate with the formatted
	 * date.
	 */
	private void setDateTimeField() {
		mDate.setOnClickListener(this);

		Calendar newCalendar = Calendar.getInstance();
		dobDatePickerDialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						Calendar newDate = Calendar.getInstance();
						// monthOfYear is zero-based like Calendar.MONTH, so it is passed through
						// unchanged; the time of day is left as the current time but never
						// formatted.
						newDate.set(year, monthOfYear, dayOfMonth);
						mDate.setText(dateFormatter.format(newDate.getTime()));
					}

				}, newCalendar.get(Calendar.YEAR),
				newCalendar.get(Calendar.MONTH),
				newCalendar.get(Calendar.DAY_OF_MONTH));

	}

	/**
	 * Requires a trimmed hall ticket of at least ten characters, and longer values pass. For
	 * example, a nine-character entry gets the short-number error, not the empty one.
	 */
	private boolean validateHollticketFields() {
		boolean result = false;
		if (mHallticket_no.getText().toString().trim().length() == 0) {
			setFocus(mHallticket_no,
					getResources().getString(R.string.hollticket_error));
		} else if (mHallticket_no.getText().toString().trim().length() < 10) {
			setFocus(mHallticket_no,
					getResources().getString(R.string.hollticket_less_error));
		} else
			result = true;
		return result;
	}

	/**
	 * The view must be an EditText, since the cast throws ClassCastException for any other view;
	 * every caller here passes an edit field.
	 */
	protected void setFocus(View view, String errorMsg) {
		view.requestFocus();
		((EditText) view).setError(errorMsg);
	}

	/**
	 * Stores the trimmed hall ticket in mHtckt_no, which the later upload sends, so editing the
	 * input after fetching does not change what is submitted.
	 */
	private void GetStudentDataAsinc() {
		mHtckt_no = mHallticket_no.getText().toString().trim();

		// The capacity of 1 is only an initial size; the list grows to hold both parameters.
		List<NameValuePair> apiParams = new ArrayList<NameValuePair>(1);
		apiParams.add(new BasicNameValuePair("hallticketNo", String
				.valueOf(mHtckt_no)));
		apiParams.add(new BasicNameValuePair("serviceId", "3"));

		mDMAsyc = new MigrationCertificateAsynk(
				"https://exam-board.example/HallticketDetailsreadonly/getDetails?",
				"GET", apiParams) {

			private ProgressDialog dialog;

			@SuppressLint("NewApi")
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// A non-cancelable progress dialog covers the screen until the reply arrives.
				dialog = new ProgressDialog(NameCorrectionFragment.this);

				dialog.setMessage("Please wait");
				dialog.show();
				dialog.setCancelable(false);
			}

			@SuppressLint("NewApi")
			@Override
			protected void onPostExecute(JSONObject result) {
				super.onPostExecute(result);
				// The dialog is closed before parseGetResult runs, since that may show an alert.
				if (dialog.isShowing()) {
					dialog.dismiss();
					dialog = null;
				}

				parseGetResult(result);
			}
		};

		mDMAsyc.execute();
	}

	/**
	 * Reads fee from the top level and six record values from the nested student object. Each is
	 * shown as received and then copied with spaces turned into hyphens for the upload query.
	 */
	protected void parseGetResult(JSONObject result) {
		if (result != null) {
			try {
				// The student section is shown before parsing. If a key is missing (an unknown hall
				// ticket's reply has none), it is hidden again as with no result.
				mLayout_studentdata.setVisibility(View.VISIBLE);
				mSubmit.setVisibility(View.VISIBLE);
				mAllert.setVisibility(View.VISIBLE);

				String resultString = result.toString();
				// Parses a copy from the text; fee is read from the original and student from the
				// copy, and both hold the same content.
				JSONObject json = new JSONObject(resultString);

				mfee = result.getString("fee");
				mFee.setText(mfee);
				JSONObject json2 = json.getJSONObject("student");
				Str_mCandidateName = json2.getString("candidatename");
				Str_mFatherName = json2.getString("fathername");
				Str_mMotherName = json2.getString("mothername");
				Str_mGender = json2.getString("gender");
				Str_mMedium = json2.getString("medium");
				Str_mCollageName = json2.getString("collegename");
				mCandidatename.setText(Str_mCandidateName);
				mFotherName.setText(Str_mFatherName);
				mMothername.setText(Str_mMotherName);
				mGender.setText(Str_mGender);
				mMediam.setText(Str_mMedium);
				mCollegename.setText(Str_mCollageName);

				// Only spaces are replaced: GOVT JUNIOR COLLEGE becomes GOVT-JUNIOR-COLLEGE, and
				// other characters are passed to encode as they are.
				Str_Cname = Str_mCandidateName.replace(' ', '-');
				Str_Fname = Str_mFatherName.replace(' ', '-');
				Str_Mname = Str_mMotherName.replace(' ', '-');
				Str_Gname = Str_mGender.replace(' ', '-');
				Str_mMdium = Str_mMedium.replace(' ', '-');
				Str_Collag_name = Str_mCollageName.replace(' ', '-');

			} catch (JSONException e) {
				e.printStackTrace();
				mLayout_studentdata.setVisibility(View.GONE);
				mSubmit.setVisibility(View.GONE);
				mAllert.setVisibility(View.GONE);
				Util.showAlert(NameCorrectionFragment.this, "",
						" No Data Found..Please Try again", false);
			}
		} else {
			// A null reply gets the same hidden sections and alert as a reply with a missing key.
			mLayout_studentdata.setVisibility(View.GONE);
			mSubmit.setVisibility(View.GONE);
			mAllert.setVisibility(View.GONE);

			Util.showAlert(NameCorrectionFragment.this, "",
					" No Data Found..Please Try again", false);
		}
	}
}
