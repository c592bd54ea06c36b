/*
 * Collects an equivalency-certificate application and hands the applicant on to payment. On start
 * it loads the pass years into two spinners, and the chosen 10th and 12th years decide whether the
 * student form appears. Proceed sends the candidate and hall ticket details for an eligibility
 * check. A status of 2 reveals the next section and loads the boards, and choosing a board fetches
 * an exam name and fee. The user then picks PDF documents, and Submit uploads them as a multipart
 * POST with the form values in the query string. Fields such as sp_12value, mFee, Board_Value and
 * the File fields carry state between these steps, so the steps must run in this order.
 */
package com.rentatix.slidingdemo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cgg.gov.tsbie.utils.AndroidMultiPartEntity;
import cgg.gov.tsbie.utils.ComplaintTypeBean;
import cgg.gov.tsbie.utils.Util;

import com.rentatix.stdservices.BilldeskPayment;
import com.rentatix.stdservices.MigrationCertificateAsynk;
import com.rentatix.tsbie.main.R;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen activity that is also the single click listener for Proceed, Submit and all seven
 * document-picker buttons, dispatching on view id in onClick.
 */
@SuppressLint("NewApi")
public class EquivalencyCertificatesFragment extends Activity implements View.OnClickListener {
	private Button mbutton_submit;
	/**
	 * mHno holds the hall ticket number, sent as hallticketNo in the eligibility request and in
	 * the upload.
	 */
	EditText mFname, mCname, mHno, medit_address, medit_phon,
			medit_residenAddress,mEdit_examname;
	RadioGroup mRg_type, mRg_gender;
	RadioButton mRb_general, mRb_vocational, mRb_fmale, mRb_male, mRb_Transgender;
	/**
	 * Str_gender is set only by the gender radio listener to "M", "N" or "T" and stays null until
	 * a choice is made; mFee comes from the exam-name response and stays null until a board's exam
	 * name has loaded.
	 */
	String Str_gender,mFee;
	/**
	 * Scratch object that every parse method overwrites with a copy of the response it is reading.
	 */
	private JSONObject mcheckStatusResultJSONObject;
	/**
	 * Str_boardname is the chosen board name with spaces turned into hyphens, sent as nameboard1
	 * in the upload.
	 */
	private String Str_status, Str_boardname;
	private Spinner mSp_10th, mSp_12th, mSp_12thBoardname;
	/**
	 * Each request method replaces this with its new request, so it only ever refers to the most
	 * recently started one.
	 */
	private MigrationCertificateAsynk mDMAsyc;
	/**
	 * Both years start at 0, which the year spinner listeners treat as "not chosen yet".
	 */
	int year10, year12;
	/**
	 * Set only when the 12th year is more than one year after the 10th year; sent as IMDADpassYear
	 * and XIIthYearPass.
	 */
	String sp_12value;
	private String str_mBilldeskurl, str_mBilldeskPayMsg;
	/**
	 * Year strings from the years response; it backs both the 10th and the 12th year spinners.
	 */
	ArrayList<String> worldlist;
	/**
	 * Board id and name pairs from the boards response, cleared before each new response is read;
	 * spinner positions index straight into it.
	 */
	ArrayList<ComplaintTypeBean> BoardNamelist = new ArrayList<ComplaintTypeBean>();
	/**
	 * Board_Value is the selected board id that the exam-name request sends; Board_Name is its
	 * display name.
	 */
	String Board_Value, Board_Name;
	TextView mText_12thYearname,mtext_comingson,mtext_fee;
	/**
	 * One Intent shared by all seven picker buttons; each click sets its type and action again
	 * before reuse.
	 */
	Intent intent = new Intent();
	String mMonthName;
	/**
	 * Parallel lists read from resources: index p in one matches index p in the other and the
	 * month spinner's position p.
	 */
	private List<String> mMonthsidList, mMonthsNameList;
	private int mMonthId;
	private Spinner msp_12thMonthsname;
	private Button mProced, mbtn_10thmemo, mbtn_12thmemo, mbtn_12th_migration,
			mbtn_12th_thansfer, mbtn_Affidavit, mbtn_embassy, mbtn_passport;
	LinearLayout mStuData3, mStuData2,mlayoutRGtype,mlayout_passport,mlayout_embassy;
	TextView mtxt_10thmemo, mtxt_12thmemo, mtxt_12th_migration,
			mtxt_12th_thansfer, mtxt_Affidavit, mtxt_embassy, mtxt_passport;
	ProgressDialog mProgressDialog;
	/**
	 * Byte length of the multipart body, set just before the POST so the progress listener can
	 * compute a percentage; it is 0 until then.
	 */
	long totalSize = 0;
	/**
	 * Each path stays null until its document is picked in onActivityResult.
	 */
	String tenthmemo_path = null, twelthmemo_path = null,
			twelth_transfer_path = null, twelth_migration_path = null,
			affidavit_path = null, embassy_path = null, passport_path = null;
	JSONObject jsonobject;
	private File tenthmemo_file, twelthmemo_file, twelth_transfer_file,
			twelth_migration_file, affidavit_file, embassy_file, passport_file;
	private ImageView ri_imgsliding;
	/**
	 * Request codes 1 to 7 tie each picker button to the document slot that onActivityResult
	 * fills; all seven pickers ask for PDF content.
	 */
	public static final int STAGE_ONE_PHOTO_REQ_CODE = 1;
	public static final int STAGE_TWO_PHOTO_REQ_CODE = 2;
	public static final int STAGE_THREE_PHOTO_REQ_CODE = 3;
	public static final int STAGE_FOUR_PHOTO_REQ_CODE = 4;
	public static final int STAGE_FIVE_PHOTO_REQ_CODE = 5;
	public static final int STAGE_SIX_PHOTO_REQ_CODE = 6;
	public static final int STAGE_SEVEN_PHOTO_REQ_CODE = 7;

	/**
	 * Returns its argument unchanged; onActivityResult passes each resolved path through it.
	 */
	private String getpath(String pathe) {
		return pathe;
	}

	/**
	 * Like getpath, each of these per-document getters returns the value passed in, not the field
	 * of the same name.
	 */
	private String gettenthmemo_path(String tenthmemo_path) {
		return tenthmemo_path;
	}

	private String gettwelthmemo_path(String twelthmemo_path) {
		return twelthmemo_path;
	}

	private String gettwelth_transfer_path(String twelth_transfer_path) {
		return twelth_transfer_path;
	}

	private String gettwelth_migration_path(String twelth_migration_path) {
		return twelth_migration_path;
	}

	private String getaffidavit_path(String affidavit_path) {
		return affidavit_path;
	}

	private String getembassy_path(String embassy_path) {
		return embassy_path;
	}

	private String getpassport_path(String passport_path) {
		return passport_path;
	}

	/**
	 * Inflates the layout and then calls initUnit, which also starts the years request.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_equivalency);
		initUnit();

	}

	/**
	 * Binds every view before registering listeners or starting requests, because the listeners
	 * and the years response write to these fields. The years request runs asynchronously, so the
	 * year spinners stay empty until its response is parsed.
	 */
	private void initUnit() {

		mProced = (Button) findViewById(R.id.mid_button_proced);
		mbtn_10thmemo = (Button) findViewById(R.id.mid_btn_10thmemo);
		mbtn_12thmemo = (Button) findViewById(R.id.mid_btn_12thmemo);
		mbtn_12th_migration = (Button) findViewById(R.id.mid_btn_12th_migration);
		mbtn_12th_thansfer = (Button) findViewById(R.id.mid_btn_12th_transfer);
		mbtn_Affidavit = (Button) findViewById(R.id.mid_btn_Affidavit);
		mbtn_embassy = (Button) findViewById(R.id.mid_btn_embassy);
		mbtn_passport = (Button) findViewById(R.id.mid_btn_passport);
		mbutton_submit = (Button) findViewById(R.id.mid_button_submit);
		mRg_type=(RadioGroup)findViewById(R.id.mid_Rg_type);
		mRb_general=(RadioButton)findViewById(R.id.mid_Rb_general);
		mRb_vocational=(RadioButton)findViewById(R.id.mid_Rb_vocational);
		mRg_gender=(RadioGroup)findViewById(R.id.mid_Rg_gender);
		mRb_fmale=(RadioButton)findViewById(R.id.mid_Rb_fmale);
		mRb_male=(RadioButton)findViewById(R.id.mid_Rb_male);
		mRb_Transgender=(RadioButton)findViewById(R.id.mid_Rb_transgender);
		mSp_10th = (Spinner) findViewById(R.id.mid_sp_10thpass);
		mSp_12th = (Spinner) findViewById(R.id.mid_sp_12thpass);
		mSp_12thBoardname = (Spinner) findViewById(R.id.mid_sp_12thBoard_name);
		msp_12thMonthsname = (Spinner) findViewById(R.id.mid_sp_12thMonths_name);
		mText_12thYearname = (TextView) findViewById(R.id.mid_text_12thYear_name);
		mFname = (EditText) findViewById(R.id.mid_Edit_fname);
		mCname = (EditText) findViewById(R.id.mid_text_candidatename);
		mHno = (EditText) findViewById(R.id.mid_edit_rolleno);
		medit_address = (EditText) findViewById(R.id.mid_edit_address);
		medit_phon = (EditText) findViewById(R.id.mid_edit_phon);
		medit_residenAddress = (EditText) findViewById(R.id.mid_edit_residenAddress);
		mtext_comingson=(TextView)findViewById(R.id.mid_text_comingson);
		mEdit_examname=(EditText)findViewById(R.id.mid_edit_examname);
		mtext_fee=(TextView)findViewById(R.id.mid_text_fee);
		mtxt_10thmemo = (TextView) findViewById(R.id.mid_txt_10thmemo);
		mtxt_12thmemo = (TextView) findViewById(R.id.mid_txt_12thmemo);
		mtxt_12th_migration = (TextView) findViewById(R.id.mid_txt_12th_migration);
		mtxt_12th_thansfer = (TextView) findViewById(R.id.mid_txt_12th_transfer);
		mtxt_Affidavit = (TextView) findViewById(R.id.mid_txt_Affidavit);
		mtxt_embassy = (TextView) findViewById(R.id.mid_txt_embassy);
		mtxt_passport = (TextView) findViewById(R.id.mid_txt_passport);
		mStuData3 = (LinearLayout) findViewById(R.id.mid_layout_studentdata3);
		mStuData2 = (LinearLayout) findViewById(R.id.mid_layout_studentdata2);
		mlayoutRGtype=(LinearLayout)findViewById(R.id.mid_layout_rg_type);
		mlayout_passport=(LinearLayout)findViewById(R.id.mid_layout_passport);
		mlayout_embassy=(LinearLayout)findViewById(R.id.mid_layout_embassy);
		SpinnerGetDataAsink();
		loadMonthsArray();
		mProced.setOnClickListener(this);
		mbtn_10thmemo.setOnClickListener(this);
		mbtn_12thmemo.setOnClickListener(this);
		mbtn_12th_migration.setOnClickListener(this);
		mbtn_12th_thansfer.setOnClickListener(this);
		mbtn_Affidavit.setOnClickListener(this);
		mbtn_embassy.setOnClickListener(this);
		mbtn_passport.setOnClickListener(this);
		mbutton_submit.setOnClickListener(this);
		
		// General shows the student block and clears the candidate name, father name and hall
		// ticket, so they must be entered again; vocational hides the block and shows
		// mtext_comingson instead.
		mRg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId)
				{
				case R.id.mid_Rb_general:
					
						mStuData2.setVisibility(View.VISIBLE);
						mCname.setText("");
						 mFname.setText("");
						mHno.setText("");
						mtext_comingson.setVisibility(View.GONE);
				
					break;
				case R.id.mid_Rb_vocational:
					mStuData2.setVisibility(View.GONE);
					mtext_comingson.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
				
			}
		});
		
		// Maps the gender radio ids to the codes sent in the upload; an id matching none of the
		// cases leaves Str_gender as it was.
		mRg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId)
				{
				case R.id.mid_Rb_male:
					Str_gender="M";
					break;
				case R.id.mid_Rb_fmale:
					Str_gender="N";
					break;
				case R.id.mid_Rb_transgender:
					Str_gender="T";
					break;
				}
				
			}
		});
		
	}

	/**
	 * Loads the month id and name arrays and records the selected month as a numeric id and a
	 * name. The two resource arrays must have the same length and order as the spinner entries,
	 * otherwise get(position) can be out of range.
	 */
	private void loadMonthsArray() {
		mMonthsidList = Arrays.asList(getResources().getStringArray(
				R.array.months_id));
		mMonthsNameList = Arrays.asList(getResources().getStringArray(
				R.array.months_names));
		msp_12thMonthsname
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// parseInt throws NumberFormatException if a month id in the resource
						// array is not numeric.
						mMonthId = Integer.parseInt(mMonthsidList
								.get(position));
						// mMonthName is what the upload sends as month; it stays null until a
						// month is selected.
						mMonthName = mMonthsNameList.get(position).toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

	}

	/**
	 * Fetches the list of pass years with no parameters, showing a modal "Please wait" dialog that
	 * cannot be cancelled, and sends the JSON result to parseGetResult.
	 */
	private void SpinnerGetDataAsink() {
		List<NameValuePair> apiParams = new ArrayList<NameValuePair>(1);
		mDMAsyc = new MigrationCertificateAsynk(
				"https://portal.example/HallticketDetailsreadonly/getYears", "GET",
				apiParams) {
			private ProgressDialog dialog;

			@SuppressLint("NewApi")
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				dialog = new ProgressDialog(EquivalencyCertificatesFragment.this);
				dialog.setMessage("Please wait");
				dialog.show();
				dialog.setCancelable(false);

			}

			@SuppressLint("NewApi")
			@Override
			protected void onPostExecute(JSONObject result) {
				super.onPostExecute(result);
				// The dialog is dismissed only while it is still showing, and the reference is
				// then dropped.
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
	 * Expects an object with a "years" array of objects that each carry a "year" string, and fills
	 * worldlist from it. A null response shows a retry alert.
	 */
	protected void parseGetResult(JSONObject resultJSON) {
		if (resultJSON != null) {
			worldlist = new ArrayList<String>();
			worldlist.clear();
			try {
				String resultString = resultJSON.toString();
				mcheckStatusResultJSONObject = new JSONObject(resultString);
				// If "years" is missing, getString throws and the catch only logs, leaving both
				// year spinners empty.
				Str_status = mcheckStatusResultJSONObject.getString("years");

				JSONArray contactsnew = resultJSON.getJSONArray("years");
				for (int i = 0; i < contactsnew.length(); i++) {
					JSONObject c = contactsnew.getJSONObject(i);
					worldlist.add(c.optString("year"));

					// Adapters and listeners are set inside the loop, so each pass replaces them
					// and the final pass leaves both spinners bound to the full list.
					mSp_10th.setAdapter(new ArrayAdapter(this,
							android.R.layout.simple_spinner_dropdown_item,
							worldlist));

					mSp_12th.setAdapter(new ArrayAdapter(this,
							android.R.layout.simple_spinner_dropdown_item,
							worldlist));
					mSp_10th.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// parseInt throws NumberFormatException if a year from the server is
							// not numeric, and this handler does not catch it.
							String year101 = (String) mSp_10th.getItemAtPosition(position);
							year10 = Integer.parseInt(year101);
							// Example: year10 = 2010 and year12 = 2012 gives 2010 < 2011, so the
							// type choice and student block show. With year12 = 2011 the test is
							// 2010 < 2010, which is false, so both hide. An unset year12 of 0 also
							// hides them.
							if (year12 != 0 && year10 < year12 - 1) {
								mlayoutRGtype.setVisibility(View.VISIBLE);
								mStuData2.setVisibility(View.VISIBLE);

							} else {
								mlayoutRGtype.setVisibility(View.GONE);
								mStuData2.setVisibility(View.GONE);

							}
							
						}

						@Override
						public void onNothingSelected(
								AdapterView<?> parent) {
							
						}
						
					});
					mSp_12th.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							String year121 = (String) mSp_12th.getItemAtPosition(position);
							year12 = Integer.parseInt(year121);
							// Mirrors the 10th-year rule. For year10 = 2010 and year12 = 2012,
							// 2012 > 2011 holds, so sp_12value becomes "2012" and is shown.
							// Otherwise the blocks hide and sp_12value keeps its earlier value.
							if (year10 != 0 && year12 > year10 + 1) {
								sp_12value = String.valueOf(year12);
								mlayoutRGtype.setVisibility(View.VISIBLE);
								mStuData2.setVisibility(View.VISIBLE);
								mText_12thYearname.setText(sp_12value);
							} else {
								mlayoutRGtype.setVisibility(View.GONE);
								mStuData2.setVisibility(View.GONE);

							}
							
						}

						@Override
						public void onNothingSelected(
								AdapterView<?> parent) {
							
						}
						
					});

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else
			Util.showAlert(EquivalencyCertificatesFragment.this, "Result",
					"Please Try Again", false);

	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view id; each picker case launches a chooser whose request
		// code decides which document slot the result fills.
		switch (v.getId()) {
		case R.id.mid_button_proced:
			// Proceed first validates the candidate fields, then checks connectivity, and only
			// then sends the eligibility request.
			if (validateHollticketFields()) {
						if (Util.checkInternetConnection(EquivalencyCertificatesFragment.this))
							EqualenceProcedAsink();
			else
				Util.showAlert(EquivalencyCertificatesFragment.this, "", getResources()
							.getString(R.string.networkconnection_check), false);

			}
			break;
		case R.id.mid_btn_10thmemo:
			/**
			 * used to get an content selection
			 * **/
			intent.setType("application/pdf");// which type select
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// Request code 1 makes onActivityResult store the result as the 10th memo.
			startActivityForResult(Intent.createChooser(intent, "Select PDF"),
					STAGE_ONE_PHOTO_REQ_CODE);

			break;
		case R.id.mid_btn_12thmemo:
			/**
			 * used to get an content selection
			 * **/
			intent.setType("application/pdf");// which type select
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// Request code 2 routes the chosen file to the 12th memo slot.
			startActivityForResult(Intent.createChooser(intent, "Select PDF"),
					STAGE_TWO_PHOTO_REQ_CODE);
			break;
		case R.id.mid_btn_12th_transfer:
			/**
			 * used to get an content selection
			 * **/
			intent.setType("application/pdf");// which type select
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// Request code 3 routes the chosen file to the 12th transfer slot.
			startActivityForResult(Intent.createChooser(intent, "Select PDF"),
					STAGE_THREE_PHOTO_REQ_CODE);
			break;
		case R.id.mid_btn_12th_migration:
			/**
			 * used to get an content selection
			 * **/
			intent.setType("application/pdf");// which type select
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// Request code 4 routes the chosen file to the 12th migration slot.
			startActivityForResult(Intent.createChooser(intent, "Select PDF"),
					STAGE_FOUR_PHOTO_REQ_CODE);
			break;
		case R.id.mid_btn_embassy:
			/**
			 * used to get an content selection
			 * **/
			intent.setType("application/pdf");// which type select
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// Request code 5 routes the chosen file to the embassy slot.
			startActivityForResult(Intent.createChooser(intent, "Select PDF"),
					STAGE_FIVE_PHOTO_REQ_CODE);
			break;
		case R.id.mid_btn_passport:
			/**
			 * used to get an content selection
			 * **/
			intent.setType("application/pdf");// which type select
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// Request code 6 routes the chosen file to the passport slot.
			startActivityForResult(Intent.createChooser(intent, "Select PDF"),
					STAGE_SIX_PHOTO_REQ_CODE);
			break;
		case R.id.mid_btn_Affidavit:
			/**
			 * used to get an content selection
			 * **/
			intent.setType("application/pdf");// which type select
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// Request code 7 routes the chosen file to the affidavit slot.
			startActivityForResult(Intent.createChooser(intent, "Select PDF"),
					STAGE_SEVEN_PHOTO_REQ_CODE);
			break;
		case R.id.mid_button_submit:
			// Submit validates the form and documents, checks connectivity, then starts the
			// multipart upload task.
			if (validateSubmitFields()) {
				if (Util
				.checkInternetConnection(EquivalencyCertificatesFragment.this))
		new UploadFileToServer().execute();
				else
					Util.showAlert(EquivalencyCertificatesFragment.this, "", getResources()
							.getString(R.string.networkconnection_check), false);
			}

			break;

		}

	}

	/**
	 * Each block acts only for its own request code when the picker returned RESULT_OK with data.
	 * It resolves the Uri to a file path through Util.getPath, stores the path and a File, and
	 * shows the file name in that slot's text view. validateSubmitFields reads those text views to
	 * decide whether a document was chosen.
	 */
	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		if (reqCode == STAGE_ONE_PHOTO_REQ_CODE
				&& resultCode == Activity.RESULT_OK && (null != data)) {
			Uri selectedPdf = data.getData();
			String pathe = Util.getPath(this, selectedPdf);
			tenthmemo_path = getpath(pathe);
			// new File throws NullPointerException for a null path, so this step depends on
			// Util.getPath resolving the Uri to a real path.
			tenthmemo_file = new File(tenthmemo_path);
			String str_10thmemo = tenthmemo_file.getName();
			mtxt_10thmemo.setText(str_10thmemo);
			// A last path segment ending in "pdf" is logged to standard output; the file is kept
			// in either case.
			if (selectedPdf.getLastPathSegment().endsWith("pdf")) {
				System.out.println("Uri of selected pdf---->"
						+ selectedPdf.toString());
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(this,
						"Invalid file type", Toast.LENGTH_SHORT).show();
			}
		}
		if (reqCode == STAGE_TWO_PHOTO_REQ_CODE
				&& resultCode == Activity.RESULT_OK && (null != data)) {
			Uri selectedPdf = data.getData();
			String pathe = Util.getPath(this, selectedPdf);
			twelthmemo_path = getpath(pathe);
			// Same steps as the 10th memo block, filling the 12th memo path, File and label.
			twelthmemo_file = new File(twelthmemo_path);
			String str_12thmemo = twelthmemo_file.getName();
			mtxt_12thmemo.setText(str_12thmemo);

			if (selectedPdf.getLastPathSegment().endsWith("pdf")) {
				System.out.println("Uri of selected pdf---->"
						+ selectedPdf.toString());
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(this,
						"Invalid file type", Toast.LENGTH_SHORT).show();
			}
		}
		if (reqCode == STAGE_THREE_PHOTO_REQ_CODE
				&& resultCode == Activity.RESULT_OK && (null != data)) {
			Uri selectedPdf = data.getData();
			String pathe = Util.getPath(this, selectedPdf);
			twelth_transfer_path = getpath(pathe);
			// Fills the 12th transfer slot the same way.
			twelth_transfer_file = new File(twelth_transfer_path);
			String str_12thtransfer = twelth_transfer_file.getName();
			mtxt_12th_thansfer.setText(str_12thtransfer);

			if (selectedPdf.getLastPathSegment().endsWith("pdf")) {
				System.out.println("Uri of selected pdf---->"
						+ selectedPdf.toString());
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(this,
						"Invalid file type", Toast.LENGTH_SHORT).show();
			}
		}

		if (reqCode == STAGE_FOUR_PHOTO_REQ_CODE
				&& resultCode == Activity.RESULT_OK && (null != data)) {
			Uri selectedPdf = data.getData();
			String pathe = Util.getPath(this, selectedPdf);
			twelth_migration_path = getpath(pathe);
			// Fills the 12th migration slot the same way.
			twelth_migration_file = new File(twelth_migration_path);
			String str_12thmigration = twelth_migration_file.getName();
			mtxt_12th_migration.setText(str_12thmigration);

			if (selectedPdf.getLastPathSegment().endsWith("pdf")) {
				System.out.println("Uri of selected pdf---->"
						+ selectedPdf.toString());
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(this,
						"Invalid file type", Toast.LENGTH_SHORT).show();
			}
		}

		if (reqCode == STAGE_FIVE_PHOTO_REQ_CODE
				&& resultCode == Activity.RESULT_OK && (null != data)) {
			Uri selectedPdf = data.getData();
			String pathe = Util.getPath(this, selectedPdf);
			embassy_path = getpath(pathe);
			// Fills the embassy slot the same way.
			embassy_file = new File(embassy_path);
			String str_embassy = embassy_file.getName();
			mtxt_embassy.setText(str_embassy);

			if (selectedPdf.getLastPathSegment().endsWith("pdf")) {
				System.out.println("Uri of selected pdf---->"
						+ selectedPdf.toString());
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(this,
						"Invalid file type", Toast.LENGTH_SHORT).show();
			}
		}

		if (reqCode == STAGE_SIX_PHOTO_REQ_CODE
				&& resultCode == Activity.RESULT_OK && (null != data)) {
			Uri selectedPdf = data.getData();
			String pathe = Util.getPath(this, selectedPdf);
			passport_path = getpath(pathe);
			// Fills the passport slot the same way.
			passport_file = new File(passport_path);
			String str_passport = passport_file.getName();
			mtxt_passport.setText(str_passport);

			if (selectedPdf.getLastPathSegment().endsWith("pdf")) {
				System.out.println("Uri of selected pdf---->"
						+ selectedPdf.toString());
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(this,
						"Invalid file type", Toast.LENGTH_SHORT).show();
			}
		}

		if (reqCode == STAGE_SEVEN_PHOTO_REQ_CODE
				&& resultCode == Activity.RESULT_OK && (null != data)) {
			Uri selectedPdf = data.getData();
			String pathe = Util.getPath(this, selectedPdf);
			affidavit_path = getpath(pathe);
			// Fills the affidavit slot the same way.
			affidavit_file = new File(affidavit_path);
			String str_affidavit = affidavit_file.getName();
			mtxt_Affidavit.setText(str_affidavit);

			if (selectedPdf.getLastPathSegment().endsWith("pdf")) {
				System.out.println("Uri of selected pdf---->"
						+ selectedPdf.toString());
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(this,
						"Invalid file type", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Checks the fields in a fixed order and reports only the first failure, either as a field
	 * error through setFocus or as a toast, returning false. It returns true only when every check
	 * passes.
	 */
	private boolean validateSubmitFields() {
		boolean isValid = false;
		String phno = medit_phon.getText().toString().trim();
		if (medit_residenAddress.getText().toString().trim().length() == 0) {
			setFocus(medit_residenAddress, "Please Enter ResidentialAddress");
		} else if (medit_phon.getText().toString().trim().length() == 0) {
			setFocus(medit_phon, getResources().getString(R.string.phone_error));
		} else if (medit_phon.getText().toString().trim().length() != 10) {
			// The phone number must be exactly 10 characters after trimming.
			setFocus(medit_phon,
					getResources().getString(R.string.mobile_length));
		} else if (!phno.startsWith("9") && !phno.startsWith("8")
				&& !phno.startsWith("7")) {
			// The first digit must be 9, 8 or 7: "9876543210" passes, while "6123456789" fails
			// here.
			setFocus(medit_phon,
					getResources().getString(R.string.mobileno_startswith));
		} else if (mtxt_10thmemo.getText().toString().trim().length() == 0) {
			Toast.makeText(EquivalencyCertificatesFragment.this,
					"Please Select 10thMemo PDF file", Toast.LENGTH_LONG).show();

		} else if (mtxt_12thmemo.getText().toString().trim().length() == 0) {
			Toast.makeText(EquivalencyCertificatesFragment.this,
					"Please Select 12thMemo PDF file", Toast.LENGTH_LONG).show();

		} else if (mtxt_12th_thansfer.getText().toString().trim().length() == 0) {
			Toast.makeText(EquivalencyCertificatesFragment.this,
					"Please Select 12th Transfer PDF file", Toast.LENGTH_LONG)
					.show();

		} else if (mtxt_12th_migration.getText().toString().trim().length() == 0) {
			Toast.makeText(EquivalencyCertificatesFragment.this,
					"Please Select 12th Migration PDF file", Toast.LENGTH_LONG)
					.show();

		} else if (mFee == null) {
			// the fee comes with the chosen board's exam name; none has come back yet
			Toast.makeText(EquivalencyCertificatesFragment.this,
					"Please Select Board", Toast.LENGTH_LONG).show();

		} else {
			// An exact string comparison: a fee of "1000" also requires the passport and then the
			// embassy file, while "500" or "1000.00" skips both checks.
			if (mFee.equals("1000"))
			{
				if (mtxt_passport.getText().toString().trim().length() == 0)
				{
					Toast.makeText(EquivalencyCertificatesFragment.this,
							"Please Select Passport PDF file", Toast.LENGTH_LONG).show();
					return isValid;
				} else if (mtxt_embassy.getText().toString().trim().length() == 0)
				{
						Toast.makeText(EquivalencyCertificatesFragment.this,
								"Please Select Embassy PDF file", Toast.LENGTH_LONG).show();
						return isValid;
					}
			}
			// The affidavit and the college address are required whatever the fee.
			if (mtxt_Affidavit.getText().toString().trim().length() == 0)
			{
				Toast.makeText(EquivalencyCertificatesFragment.this,
					"Please Select Affidavit PDF file", Toast.LENGTH_LONG).show();
			}
			else if (medit_address.getText().toString().trim().length() == 0) 
			{
				setFocus(medit_address, "Please Enter Address");
			} else 
			{
				return true;

			}
		}
		return isValid;

	}

	/**
	 * Sends the hall ticket, a fixed serviceId of "6", the names and the 12th pass year for an
	 * eligibility check, with a blocking dialog, and passes the result to
	 * parseEquivalenceGetResult. sp_12value is still null if no qualifying 12th year was chosen.
	 */
	private void EqualenceProcedAsink() {
		List<NameValuePair> apiParams = new ArrayList<NameValuePair>(1);
		apiParams.add(new BasicNameValuePair("hallticketNo", mHno.getText()
				.toString().trim()));
		apiParams.add(new BasicNameValuePair("serviceId", "6"));
		apiParams.add(new BasicNameValuePair("name", mCname.getText()
				.toString().trim()));
		apiParams.add(new BasicNameValuePair("fname", mFname.getText()
				.toString().trim()));
		apiParams.add(new BasicNameValuePair("IMDADpassYear", sp_12value));
		mDMAsyc = new MigrationCertificateAsynk(
				"https://portal.example/HallticketDetailsreadonly/isExistEquivalencyEligibility?",
				"GET", apiParams) {
			private ProgressDialog dialog;

			@SuppressLint("NewApi")
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				dialog = new ProgressDialog(EquivalencyCertificatesFragment.this);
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
				parseEquivalenceGetResult(result);

			}

		};
		mDMAsyc.execute();

	}

	/**
	 * Reads billdesk_URL and billdesk_paymsg from the upload response and opens BilldeskPayment
	 * with them as the BilldeskURL and BilldeskMSG extras. A missing key raises JSONException, and
	 * that case and a null result both show a retry alert.
	 */
	public void parseSubmitandPay(String result) {
		if (result != null) {
			try {
				mcheckStatusResultJSONObject = new JSONObject(result);
				str_mBilldeskurl = mcheckStatusResultJSONObject.getString("billdesk_URL");
				str_mBilldeskPayMsg = mcheckStatusResultJSONObject.getString("billdesk_paymsg");

				Intent i = new Intent(this, BilldeskPayment.class);
				i.putExtra("BilldeskURL", str_mBilldeskurl);
				i.putExtra("BilldeskMSG", str_mBilldeskPayMsg);
				startActivity(i);

			} catch (JSONException e) {
				e.printStackTrace();
				Util.showAlert(EquivalencyCertificatesFragment.this, "Error",
						"Please try Again", false);
			}
		} else
			Util.showAlert(EquivalencyCertificatesFragment.this, "Error",
					"Please try Again", false);

	}

	/**
	 * Reads "messege" first, so a response without it throws and skips the status handling. Status
	 * 2 reveals the third block and loads the boards; status 1 hides that block and shows the
	 * server message; any other status changes nothing.
	 */
	protected void parseEquivalenceGetResult(JSONObject resultJSON) {
		if (resultJSON != null) {
			try {
				String resultString = resultJSON.toString();
				mcheckStatusResultJSONObject = new JSONObject(resultString);
				Str_status = mcheckStatusResultJSONObject.getString("messege");
				if (resultJSON.getInt("status") == 2) {
					mStuData3.setVisibility(View.VISIBLE);

					Spinner12thGetDataAsink();
				} else if (resultJSON.getInt("status") == 1) {
					mStuData3.setVisibility(View.GONE);
					Util.showAlert(EquivalencyCertificatesFragment.this, "", resultJSON.getString("messege"), false);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else
			Util.showAlert(EquivalencyCertificatesFragment.this, "Result",
					"Please Try Again", false);

	}

	/**
	 * Loads the board list, with the type passed in the URL itself and an empty parameter list,
	 * and sends the result to parseSp12thGetResult.
	 */
	private void Spinner12thGetDataAsink() {
		List<NameValuePair> apiParams = new ArrayList<NameValuePair>(1);
		mDMAsyc = new MigrationCertificateAsynk(
				"https://portal.example/HallticketDetailsreadonly/getBoards?type=eq",
				"GET", apiParams) {
			private ProgressDialog dialog;

			@SuppressLint("NewApi")
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				dialog = new ProgressDialog(EquivalencyCertificatesFragment.this);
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
				parseSp12thGetResult(result);

			}

		};
		mDMAsyc.execute();

	}

	/**
	 * Expects a "Boards" array of objects with "id" and "name", and rebuilds BoardNamelist from
	 * scratch on each response. The adapter and selection listener are reset for every element, so
	 * the final pass leaves the spinner bound to the full list.
	 */
	protected void parseSp12thGetResult(JSONObject resultJSON) {
		if (resultJSON != null) {
			BoardNamelist.clear();
			try {
				String resultString = resultJSON.toString();
				mcheckStatusResultJSONObject = new JSONObject(resultString);
				Str_status = mcheckStatusResultJSONObject.getString("Boards");

				JSONArray contactsnew = resultJSON.getJSONArray("Boards");
				for (int i = 0; i < contactsnew.length(); i++) {
					JSONObject c = contactsnew.getJSONObject(i);
					String id = c.getString("id");
					String name = c.getString("name");
					ComplaintTypeBean obj_mem = new ComplaintTypeBean(id, name);
					BoardNamelist.add(obj_mem);
					ArrayAdapter<ComplaintTypeBean> complaintdata = new ArrayAdapter<ComplaintTypeBean>(
							this, android.R.layout.simple_spinner_item,
							BoardNamelist);
					complaintdata
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					mSp_12thBoardname.setAdapter(complaintdata);
					mSp_12thBoardname
							.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> parent,
										View view, int position, long id) {
									// Selecting position p takes the pair at index p, which holds
									// because the adapter is backed by this same list.
									ComplaintTypeBean data = BoardNamelist
											.get(position);
									Board_Value = data.getKey();
									Board_Name = data.getValue();
									// Example: a board named "Open School Board" is sent as
									// "Open-School-Board".
									Str_boardname = Board_Name.replace(' ', '-');

									if (BoardNamelist.size() > 0)
										SendRequestSpBoardid();
								}

								@Override
								public void onNothingSelected(AdapterView<?> parent) {
								}
							});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else
			Util.showAlert(EquivalencyCertificatesFragment.this, "Result",
					"Please Try Again", false);

	}

	/**
	 * Requests the exam name and fee for the selected board id without a progress dialog, so the
	 * screen stays usable while it runs. Each board change starts a new request, and whichever
	 * response arrives last sets the fee.
	 */
	protected void SendRequestSpBoardid() {
		List<NameValuePair> apiParams = new ArrayList<NameValuePair>(1);

		apiParams.add(new BasicNameValuePair("type", "eq"));
		apiParams.add(new BasicNameValuePair("id", Board_Value));
		mDMAsyc = new MigrationCertificateAsynk(
				"https://portal.example/HallticketDetailsreadonly/getExName?",
				"GET", apiParams) {
			@SuppressLint("NewApi")
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@SuppressLint("NewApi")
			@Override
			protected void onPostExecute(JSONObject result) {
				super.onPostExecute(result);

				parseSendRequestSpBoardidResult(result);

			}

		};
		mDMAsyc.execute();

	}

	/**
	 * Reads the "Exam Names" array and writes each entry's fee and exam name into mFee and the
	 * views, so the last entry wins. The fee also decides whether the passport and embassy pickers
	 * are shown.
	 */
	protected void parseSendRequestSpBoardidResult(JSONObject resultJSON) {
		if (resultJSON != null) {
			try {
				String resultString = resultJSON.toString();
				mcheckStatusResultJSONObject = new JSONObject(resultString);
				Str_status = mcheckStatusResultJSONObject.getString("Exam Names");
				JSONArray mExamFee = resultJSON.getJSONArray("Exam Names");
				for (int i = 0; i < mExamFee.length(); i++) 
					{
						JSONObject mObj_fee = mExamFee.getJSONObject(i);
						mFee = mObj_fee.getString("fee");
						String mExam = mObj_fee.getString("examName");
						mEdit_examname.setText(mExam);
						mtext_fee.setText(mFee);
						if (mObj_fee.getString("fee").equalsIgnoreCase("500"))
						{
								// A fee of "500" hides the passport and embassy pickers.
								mlayout_passport.setVisibility(View.GONE);
								mlayout_embassy.setVisibility(View.GONE);
								mtxt_passport.setVisibility(View.GONE);
								mtxt_embassy.setVisibility(View.GONE);
								// Clearing the labels means that a later switch back to a "1000"
								// fee needs both files picked again, because validation reads
								// these labels.
								mtxt_passport.setText("");
								mtxt_embassy.setText("");
						}
						else
						{  
							// Any fee other than "500" shows both pickers, but
							// validateSubmitFields requires them only when the fee is exactly
							// "1000".
							mlayout_passport.setVisibility(View.VISIBLE);
							mlayout_embassy.setVisibility(View.VISIBLE);
							mtxt_passport.setVisibility(View.VISIBLE);
							mtxt_embassy.setVisibility(View.VISIBLE);
							
						}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else
			Util.showAlert(EquivalencyCertificatesFragment.this, "Result",
					"Please Try Again", false);

	}

	/**
	 * Checks candidate name, father name, hall ticket and gender in that order and reports the
	 * first one missing.
	 */
	private boolean validateHollticketFields() {
		boolean isValid = false;
		if (mCname.getText().toString().trim().length() == 0) {
			setFocus(mCname, getResources().getString(R.string.cname_error));
		} else if (mFname.getText().toString().trim().length() == 0) {
			setFocus(mFname, getResources().getString(R.string.fname_error));
		}
		else if (mHno.getText().toString().trim().length() == 0)
		{
			setFocus(mHno, getResources().getString(R.string.hollticket_error));
		} 
		else if (mRg_gender.getCheckedRadioButtonId() <= 0)
		{
			Toast.makeText(EquivalencyCertificatesFragment.this,
					"Please Select Gender", Toast.LENGTH_LONG).show();
		} 
		else 
		{
			return true;

		}
		return isValid;

	}

	/**
	 * Casts to EditText, so only EditText views may be passed.
	 */
	private void setFocus(View view, String errorMsg) {
		view.requestFocus();
		((EditText) view).setError(errorMsg);
	}

	/**
	 * The field initializers run when the task is created in onClick on the UI thread, so they
	 * capture the form values before the background work starts.
	 */
	private class UploadFileToServer extends AsyncTask<Void, Integer, String> {
		String Str_cname = mCname.getText().toString().trim();
		String Str_fname = mFname.getText().toString().trim();
		String Str_HNo = mHno.getText().toString().trim();
		String Str_rs_Address = medit_residenAddress.getText().toString()
				.trim();
		String Str_mobile = medit_phon.getText().toString().trim();
		String Str_examname=mEdit_examname.getText().toString().trim();
		/**
		 * Spaces become hyphens, so "Senior Secondary" is sent as "Senior-Secondary".
		 */
		String Str_examinationName=Str_examname.replace(' ','-');
		String Str_year = mText_12thYearname.getText().toString().trim();
		String Str_clgname_adres = medit_address.getText().toString().trim(); // Address
		String Purpose = "test";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			return uploadFile();
		}

		// Escapes a value for use in the request's query string
		private String encode(String value) {
			try {
				return URLEncoder.encode(String.valueOf(value), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return String.valueOf(value);
			}
		}

		@SuppressWarnings("deprecation")
		private String uploadFile() {
			String responseString = null;

			HttpClient httpclient = new DefaultHttpClient();
			// Every form value travels in the query string and only the files go in the body.
			// sp_12value, Str_gender and Purpose are inserted without encode.
			HttpPost httppost = new HttpPost(
					"https://portal.example/HallticketDetailsreadonly/saveIssueOfEqualancyCertificates?"
							+ "XIIthYearPass=" + sp_12value + "&candidatename="
							+ encode(Str_cname) + "&gender=" + Str_gender +"&fathername="+ encode(Str_fname)
							+ "&hallticketNo=" + encode(Str_HNo) + "&address="
							+ encode(Str_rs_Address) + "&mobileNo=" + encode(Str_mobile)
							+ "&nameboard1=" + encode(Str_boardname) + "&examinationName="
							+ encode(Str_examinationName) + "&month=" + encode(mMonthName) + "&year="
							+ encode(Str_year) + "&CollegeName=" + encode(Str_clgname_adres)
							+ "&purpose=" + Purpose + "&fee=" + encode(mFee));

			try {
				AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
						new AndroidMultiPartEntity.ProgressListener() {

							@Override
							public void transferred(long num) {
								// publishing the progress....
								publishProgress((int) ((num / (float) totalSize) * 100));
							}
						});

				tenthmemo_file.getAbsolutePath();
				twelthmemo_file.getAbsolutePath();
				twelth_transfer_file.getAbsolutePath();
				twelth_migration_file.getAbsolutePath();
				affidavit_file.getAbsolutePath();
				

				// The five documents validation always requires are attached under these part
				// names.
				ContentBody cbfile1 = new FileBody(tenthmemo_file);
				ContentBody cbfile2 = new FileBody(twelthmemo_file);
				ContentBody cbfile3 = new FileBody(twelth_transfer_file);
				ContentBody cbfile4 = new FileBody(twelth_migration_file);
				ContentBody cbfile7 = new FileBody(affidavit_file);
				
				 entity.addPart("XthMemoFile",cbfile1);
				 entity.addPart("XIIthMemoFile", cbfile2);
				 entity.addPart("XIIthTransferFile",cbfile3);
				 entity.addPart("XIIthMigrationFile", cbfile4);
				 entity.addPart("Affidavit",cbfile7);

				// Passport and embassy parts are added only for the exact fee "1000", the same
				// rule validation applies.
				if (mFee.equals("1000"))

				{
					passport_file.getAbsolutePath();
					embassy_file.getAbsolutePath();
					ContentBody cbfile6 = new FileBody(passport_file);
					ContentBody cbfile5 = new FileBody(embassy_file);
					
					 entity.addPart("Passport",cbfile6);
					 entity.addPart("Embassy",cbfile5);
				}

				

				// Set after all parts are added and before execute, so the progress callbacks
				// during the send divide by the full body size.
				totalSize = entity.getContentLength();

				httppost.setEntity(entity);

				// Making server call
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity r_entity = response.getEntity();

				// Only HTTP 200 returns the body. Other statuses and caught exceptions become
				// descriptive strings, which lack "messege" and so lead onPostExecute to its alert
				// branch.
				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode == HttpStatus.SC_OK)
					responseString = EntityUtils.toString(r_entity);
				else
					responseString = "Error occurred! Http Status Code: "
							+ statusCode;
				Log.e("Request", "Request from server: " + httppost);

			} catch (ClientProtocolException e) {
				responseString = e.toString();

			} catch (IOException e) {
				responseString = e.toString();

			}
			// Shuts the connection manager down after either the success or the failure path,
			// before returning the string.
			httpclient.getConnectionManager().shutdown();
			return responseString;
		}

		@Override
		protected void onPostExecute(String result) {
			Log.e("", "Response from server: " + result);

			// A response containing the word "messege" is treated as success and parsed for
			// payment details; anything else shows an alert.
			if (result.contains("messege")) {
				parseSubmitandPay(result);
			} else {
				Util.showAlert(EquivalencyCertificatesFragment.this, "Exception",
						"No such file or directory", false);
			}
			super.onPostExecute(result);
		}

	}

}
