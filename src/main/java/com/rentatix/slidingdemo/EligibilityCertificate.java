/*
 * Runs a two-stage eligibility-certificate form. The proceed button checks the candidate's
 * identity fields and asks the server whether the hall ticket may continue; a status of 2 reveals
 * the rest of the form and starts the board lookup. Selecting a board fetches its exam name and
 * fee. That parser fetches the 10th pass years, and for second-year admission the years parser
 * fetches the 11th boards, whose selection fetches their pass years. PDF buttons open a system
 * chooser, and onActivityResult turns each pick into a File and a label. Submit validates
 * everything, and UploadFileToServer posts the form values in the query string and the PDFs as
 * multipart parts. A response containing messege then goes to the payment activity, with
 * Str_admission and mFee deciding which inputs are required and which files are sent.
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
 * Activity that serves as the click listener for the proceed, submit and PDF-picker buttons
 * registered in initUnt.
 */
@SuppressLint("NewApi")
public class EligibilityCertificate extends Activity implements View.OnClickListener{
	/**
	 * Text inputs read by both validators and copied by UploadFileToServer when it is constructed.
	 * medit_address is sent as collegeNameec, while medit_collgename and medit_collage_address go
	 * out as collName and collegeAddr and are required only for second-year admission.
	 */
	EditText mCandidate_name,mFname,mHall_ticket_no,medit_address,medit_phon,medit_residenAddress,
	medit_collgename,medit_collage_address,mEdit_examname;
	/**
	 * Labels that show the chosen PDF file names. The validators test these labels rather than the
	 * File fields, so clearing a label's text makes that document count as not chosen. mtext_fee
	 * shows the fee from the board lookup.
	 */
	TextView mtxt_embassy,mtxt_passport,mtxt_10thmemo,mtext_fee,mtxt_11th_transfer,mtxt_11thmemo;
	Button mbutton_submit,mProced;
	LinearLayout mStuData3,mlayout_11thboardname,mlayout_1year_admission,mlayout_2year_admission;
	LinearLayout mCertificate_Datasubmit,mlayout_embassy,mlayout_passport;
	/**
	 * Holds whichever lookup request was started last; every request method replaces it.
	 */
	MigrationCertificateAsynk mDMAsyc;
	RadioGroup mRg_admission,mRg_gender;
	RadioButton mRb_1stYear,mRb_2ndYear,mRb_fmale,mRb_male,mRb_Transgender;
	/**
	 * Str_admission is "1" or "2" from the admission radio group. It selects the visible layouts,
	 * the required files, whether 11th boards are fetched and which multipart parts are sent.
	 * Str_boardname is the selected board name with spaces turned into hyphens.
	 */
	String Str_admission,Str_boardname;
	/**
	 * Board_Value is the selected board's id, sent to the fee lookup; Board_Name is its display
	 * text.
	 */
	String Board_Name,Board_Value,Str_eleventh_boardname;
	/**
	 * Backing lists for the two board spinners. Each is cleared and refilled when its response is
	 * parsed, and the spinner's adapter wraps the list itself.
	 */
	ArrayList<ComplaintTypeBean> BoardNamelist = new ArrayList<ComplaintTypeBean>();
	ArrayList<ComplaintTypeBean> Eleventh_thBoardNamelist = new ArrayList<ComplaintTypeBean>();
	/**
	 * Year strings for the 10th pass-year spinner, replaced with a new list on each years
	 * response.
	 */
	ArrayList<String> worldlist;
	String eleventh_Board_Value,eleventh_Board_Name;
	/**
	 * Values picked in the spinners and the gender group, sent as yearPassec, gender and
	 * passyear11. Each stays null until its listener first fires.
	 */
	String year10th,Str_gender,year11th;
	private String Str_mMonthId;
	/**
	 * Message text from the eligibility check, shown in the alert when status is 1.
	 */
	Object Str_mMessage;
	/**
	 * Scratch object reused by every parser; it holds whichever response was parsed last.
	 */
	JSONObject mcheckStatusResultJSONObject;
	/**
	 * Overwritten by each list parser with the value under its array key. Reading it with
	 * getString makes a missing key fail before the array itself is read.
	 */
	String Str_status;
	Spinner mSp_10thBoardname;
	Spinner msp_10thMonthsname,msp_10thYearname,msp_11thBoard_name,msp_11thPass_year;
	/**
	 * Request codes passed to startActivityForResult so onActivityResult knows which document a
	 * picked PDF belongs to: 1 is the 10th memo, 2 the 10th transfer, 3 the 10th migration, 4 the
	 * 11th memo, 5 the 11th transfer and 6 the embassy file.
	 */
	public static final int STAGE_ONE_PHOTO_REQ_CODE =1;
	public static final int STAGE_TWO_PHOTO_REQ_CODE =2;
	public static final int STAGE_THREE_PHOTO_REQ_CODE =3;
	public static final int STAGE_FOUR_PHOTO_REQ_CODE =4;
	public static final int STAGE_FIVE_PHOTO_REQ_CODE =5;
	public static final int STAGE_SIX_PHOTO_REQ_CODE =6;
	/**
	 * Request code for the passport PDF; its value is 8.
	 */
	public static final int STAGE_SEVENTH_PHOTO_REQ_CODE =8;
	/**
	 * mMonthId is the numeric id of the selected 10th month, kept alongside the name that the
	 * upload sends as monthec.
	 */
	int mMonthId,year10;
	/**
	 * for pdf file selected path
	 */
	String tenthmemo_path = null;
	/**
	 * Resolved file-system paths of the chosen PDFs. Each is set in onActivityResult just before
	 * the matching File is built from it.
	 */
	String tenth_transfer_path = null;
	String tenth_migration_path = null;
	String eleventh_memo_path = null;
	String eleventh_transfer_path = null;
	String embassy_path = null;
	String passport_path = null;
	ArrayList<String> EleventhPassyearlist;
	/**
	 * Single Intent reused by every picker button. Each click resets its type and action before
	 * wrapping it in a chooser, so every picker asks for application/pdf content.
	 */
	Intent intent = new Intent();
	/**
	 * Byte length of the multipart body. uploadFile sets it before the request is sent, and it is
	 * the denominator of the upload percentage.
	 */
	long totalSize = 0;
	/**
	 * Files built from the picked paths and added as multipart parts. The upload reads only those
	 * matching the admission type and fee, and a document never picked leaves its File null.
	 */
	private File tenthmemo_file,tenth_transfer_file,embassy_file,eleventh_memo_file;
	private File tenth_migration_file,passport_file,elevent_transfer_file,affidavit_file;
	/**
	 * mMonthsNameList and mMonthsidList come from two resource arrays and are read at the same
	 * index, so the arrays must match in order and length.
	 */
	List<String> mMonthsNameList;
	/**
	 * mFee is the fee string from the fee lookup and stays null until that lookup succeeds. A
	 * value of "500" hides the passport and embassy inputs, and "1000" makes them required and
	 * uploaded.
	 */
	String mMonthName,mFee;
	List<String> mMonthsidList;
	/**
	 * Payment URL and message taken from the submit response and passed as extras to the payment
	 * activity.
	 */
	private String str_mBilldeskurl;
	private String str_mBilldeskPayMsg;
	ImageView ri_imgsliding;
	/**
	 * Returns its argument unchanged; onActivityResult passes each resolved path through it before
	 * building the File.
	 */
	@SuppressWarnings("unused")
	private String getpath(String pathe) {
		return pathe;
	}
	@SuppressWarnings("unused")
	private String gettenthmemo_path(String tenthmemo_path) {
		return tenthmemo_path;
	}
	@SuppressWarnings("unused")
	private String gettenlth_transfer_path(String tenlth_transfer_path) {
		return tenlth_transfer_path;
	}
	@SuppressWarnings("unused")
	private String gettenlth_migration_path(String tenlth_migration_path) {
		return tenlth_migration_path;
	}
	@SuppressWarnings("unused")
	private String getembassy_path(String embassy_path) {
		return embassy_path;
	}
	@SuppressWarnings("unused")
	private String getpassport_path(String passport_path) {
		return passport_path;
	}
	@SuppressWarnings("unused")
	private String geteleventh_memo_path(String eleventh_memo_path) {
		return eleventh_memo_path;
	}
	@SuppressWarnings("unused")
	private String geteleventh_transfer_path(String eleventh_transfer_path) {
		return eleventh_transfer_path;
	}

	/**
	 * The layout must be set before initUnt, since every findViewById lookup there reads views
	 * from it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_eligibility_certificate);
		initUnt();
	}
	Button mbtn_10thmemo,mbtn_10th_migration,mbtn_10th_thansfer,mCertificate_data_submi;
	Button mbtn_embassy,mbtn_passport,mbtn_11th_memo,mbtn_11th_transfer;
	TextView mtxt_10th_migration,mtxt_10th_thansfer;
	/**
	 * Binds every view, routes all buttons to onClick and installs the radio and month listeners.
	 */
	private void initUnt() {
		mbtn_10thmemo=(Button)findViewById(R.id.mid_btn_10thmemo);
		mbtn_10th_migration=(Button)findViewById(R.id.mid_btn_10th_migration);
		mbtn_10th_thansfer=(Button)findViewById(R.id.mid_btn_10th_transfer);
		mbtn_embassy=(Button)findViewById(R.id.mid_btn_embassy);
		mbtn_passport=(Button)findViewById(R.id.mid_btn_passport);
		mbtn_11th_memo=(Button)findViewById(R.id.mid_btn_11th_memo);
		mbtn_11th_transfer=(Button)findViewById(R.id.mid_btn_11th_transfer);
		mCandidate_name=(EditText)findViewById(R.id.mid_edit_candidatename);
		mFname=(EditText)findViewById(R.id.mid_Edit_fname);
		mHall_ticket_no=(EditText)findViewById(R.id.mid_edit_rolleno);
		medit_address=(EditText)findViewById(R.id.mid_edit_address);
		medit_phon=(EditText)findViewById(R.id.mid_edit_phon);
		medit_residenAddress=(EditText)findViewById(R.id.mid_edit_residenAddress);
		medit_collgename=(EditText)findViewById(R.id.mid_edit_collgename);
		medit_collage_address=(EditText)findViewById(R.id.mid_edit_collage_address);
		mEdit_examname=(EditText)findViewById(R.id.mid_edit_examname);
		mtext_fee=(TextView)findViewById(R.id.mid_text_fee);
		mtxt_embassy=(TextView)findViewById(R.id.mid_txt_embassy);
		mtxt_passport=(TextView)findViewById(R.id.mid_txt_passport);
		mtxt_10thmemo=(TextView)findViewById(R.id.mid_txt_10thmemo);
		mtxt_11th_transfer=(TextView)findViewById(R.id.mid_txt_11th_transfer);
		mtxt_11thmemo=(TextView)findViewById(R.id.mid_txt_11th_memo);
		mtxt_10th_migration=(TextView)findViewById(R.id.mid_txt_10th_migration);
		mtxt_10th_thansfer=(TextView)findViewById(R.id.mid_txt_10th_transfer);
		mStuData3=(LinearLayout)findViewById(R.id.mid_layout_studentdata3);
		mlayout_passport=(LinearLayout)findViewById(R.id.mid_layout_passport);
		mlayout_embassy=(LinearLayout)findViewById(R.id.mid_layout_embassy);
		mlayout_11thboardname=(LinearLayout)findViewById(R.id.mid_layout_11thboardname);
		mlayout_1year_admission=(LinearLayout)findViewById(R.id.mid_layout_admission_1year);
		mlayout_2year_admission=(LinearLayout)findViewById(R.id.mid_layout_admission_2year);
		mRg_admission=(RadioGroup)findViewById(R.id.mid_Rg_admission);
		mRb_1stYear=(RadioButton)findViewById(R.id.mid_Rb_1stYear);
		mRb_2ndYear=(RadioButton)findViewById(R.id.mid_Rb_2ndYear);		
		mRg_gender=(RadioGroup)findViewById(R.id.mid_Rg_gender);
		mRb_fmale=(RadioButton)findViewById(R.id.mid_Rb_fmale);
		mRb_male=(RadioButton)findViewById(R.id.mid_Rb_male);
		mRb_Transgender=(RadioButton)findViewById(R.id.mid_Rb_transgender);		
		mSp_10thBoardname=(Spinner)findViewById(R.id.mid_sp_10thBoard_name);
		msp_10thMonthsname=(Spinner)findViewById(R.id.mid_sp_10thMonths_name);
		msp_10thYearname=(Spinner)findViewById(R.id.mid_sp_10thYears_name);
		msp_11thBoard_name=(Spinner)findViewById(R.id.mid_sp_11thBoard_name);
		msp_11thPass_year=(Spinner)findViewById(R.id.mid_sp_11thPass_year);
		mProced=(Button)findViewById(R.id.mid_button_proced);
		mbutton_submit=(Button)findViewById(R.id.mid_button_submit);
		mProced.setOnClickListener(this);
		mbtn_10thmemo.setOnClickListener(this);
		mbtn_10th_migration.setOnClickListener(this);
		mbtn_10th_thansfer.setOnClickListener(this);
		mbtn_embassy.setOnClickListener(this);
		mbtn_passport.setOnClickListener(this);
		mbutton_submit.setOnClickListener(this);
		mbtn_11th_memo.setOnClickListener(this);
		mbtn_11th_transfer.setOnClickListener(this);
		// Runs after binding because it attaches a listener to msp_10thMonthsname, which must
		// already be assigned.
		loadMonthsArray();
		// Admission choice. "1" shows the first-year layout and hides the 11th-board and
		// second-year layouts; "2" does the reverse. Each case clears the labels of the other
		// type's files, so a file chosen under the other type no longer passes validation.
		mRg_admission.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.mid_Rb_1stYear:
					Str_admission="1";
					mlayout_11thboardname.setVisibility(View.GONE);
					mlayout_1year_admission.setVisibility(View.VISIBLE);
					mlayout_2year_admission.setVisibility(View.GONE);
					mtxt_11thmemo.setText("");
					mtxt_11th_transfer.setText("");
					break;
				case R.id.mid_Rb_2ndYear:
					Str_admission="2";
					mlayout_11thboardname.setVisibility(View.VISIBLE);
					mlayout_1year_admission.setVisibility(View.GONE);
					mlayout_2year_admission.setVisibility(View.VISIBLE);
					mtxt_10th_thansfer.setText("");
					mtxt_10th_migration.setText("");
					break;
				default:
					break;
				}
			}
		});
		// Records a one-letter code for the checked gender button; the value is sent unchanged as
		// the gender query parameter.
		mRg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.mid_Rb_male:
					Str_gender="M";
					break;
				case R.id.mid_Rb_fmale:
					Str_gender="N";
					break;
				case R.id.mid_Rb_transgender:
					Str_gender="T";
					break;
				default:
					break;
				}
			}
		});
     }
	/**
	 * Loads month ids and names from resources and records both for each selected position. For
	 * example, position 2 yields mMonthsidList.get(2) parsed as an int and mMonthsNameList.get(2)
	 * as the name.
	 */
	private void loadMonthsArray() {
		mMonthsidList = Arrays.asList(getResources().getStringArray(R.array.months_id));
		mMonthsNameList = Arrays.asList(getResources().getStringArray(R.array.months_names));
		msp_10thMonthsname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Integer.parseInt throws NumberFormatException if an id entry is not a plain
				// integer.
				mMonthId = Integer.parseInt(mMonthsidList.get(position));
				Str_mMonthId=String.valueOf(mMonthId);
				mMonthName = mMonthsNameList.get(position).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	/**
	 * Dispatches by view id: proceed runs the identity check, submit runs the upload, and each PDF
	 * button opens a chooser with its own request code.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mid_button_proced:
			// validatesubmitFields runs before the network check, so an incomplete form is
			// reported even when offline.
			if (validatesubmitFields()) {
				if (Util.checkInternetConnection(this)) {
					EligibilityProcedAsink();
				}
				else
					Util.showAlert(EligibilityCertificate.this, "No Internet Connection",
							"You don't have internet connection.", true);
			}
			break;
			/**
			 *  go to file specification to select 10thmemo pdf file
			 */
		case R.id.mid_btn_10thmemo:
		{
			// ACTION_GET_CONTENT with a PDF MIME type lets any content provider supply the
			// document. The result comes back in onActivityResult with STAGE_ONE_PHOTO_REQ_CODE.
			intent.setType("application/pdf");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(Intent.createChooser(intent, "Select PDF"),STAGE_ONE_PHOTO_REQ_CODE);
			break;
		}
			/**
			 *  go to file specification to select Embassy pdf file
			 */
		case R.id.mid_btn_embassy:
		{
			intent.setType("application/pdf");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(Intent.createChooser(intent, "Select PDF"),STAGE_SIX_PHOTO_REQ_CODE);
			break;
		}
		/**
		 *  go to file specification to select Passport pdf file
		 */
		case R.id.mid_btn_passport:
		{
			intent.setType("application/pdf");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(Intent.createChooser(intent, "Select PDF"),STAGE_SEVENTH_PHOTO_REQ_CODE);
			break;
		}
		/**
		 * for submit  submit button to submit all data
		 */
		case R.id.mid_button_submit:
			// validateSubmitFields dereferences Str_admission and checks mFee, so it expects the
			// admission choice and a board fee lookup to have happened first.
			if (validateSubmitFields()) {
				if (Util.checkInternetConnection(this)) {

					// A new task is created each time because an AsyncTask instance can run only
					// once. Its field initializers read the form now, on the main thread.
					new UploadFileToServer().execute();
					
				} else {
					Util.showAlert(this, "", getResources().getString(
							R.string.networkconnection_check), false);
				}
			}
			break;
			/**
			 *  go to file specification to select 10th transfer pdf file
			 */
		case R.id.mid_btn_10th_transfer:
		{
			intent.setType("application/pdf");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(Intent.createChooser(intent, "Select PDF"),STAGE_TWO_PHOTO_REQ_CODE);
			break;
		}
			/**
			 *  go to file specification to select 10th Migration pdf file
			 */
		case R.id.mid_btn_10th_migration:
		{
			intent.setType("application/pdf");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(Intent.createChooser(intent, "Select PDF"),STAGE_THREE_PHOTO_REQ_CODE);
			break;
		}
			/**
			 *  go to file specification to select 11th memo pdf file
			 */
		case R.id.mid_btn_11th_memo:
		{
			intent.setType("application/pdf");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(Intent.createChooser(intent, "Select PDF"),STAGE_FOUR_PHOTO_REQ_CODE);
			break;
		}
			/**
			 *  go to file specification to select 11th transfer pdf file
			 */
		case R.id.mid_btn_11th_transfer:
		{
			intent.setType("application/pdf");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(Intent.createChooser(intent, "Select PDF"),STAGE_FIVE_PHOTO_REQ_CODE);
			break;
		}
		default:
			break;
		}
	}
	/**
	 * this method to validate Submit fields
	 * @return boolean value
	 */
	private boolean validateSubmitFields() {
		// Checks run in order and stop at the first failure, which shows a field error or a toast.
		// The order is residential address, phone, 10th memo, admission-specific inputs, board
		// fee, passport and embassy when the fee is "1000", then address.
		boolean isValid = false;
		String phno = medit_phon.getText().toString().trim();
		if (medit_residenAddress.getText().toString().trim().length() == 0) {
			setFocus(medit_residenAddress, "Please Enter ResidentialAddress");
		}
		else if (medit_phon.getText().toString().trim().length() == 0) {
			setFocus(medit_phon, getResources().getString(R.string.phone_error));
		} 
		else if (medit_phon.getText().toString().trim().length() != 10) {
			setFocus(medit_phon,getResources().getString(R.string.mobile_length));
		} 
		else if (!(phno.startsWith("9")
				|| phno.startsWith("8") || phno.startsWith("7"))) {
			setFocus(medit_phon, getResources().getString(R.string.mobileno_startswith));
		}
		else if (mtxt_10thmemo.getText().toString().trim().length() == 0) {
			Toast.makeText(EligibilityCertificate.this, "Please Select 10thMemo PDF file", Toast.LENGTH_LONG).show();
		}
		else {
			// Second-year admission needs the college name, college address, 11th memo and 11th
			// transfer; first-year needs the 10th transfer and migration files. Any other value
			// skips both blocks.
			if(Str_admission.equals("2")){
				if (medit_collgename.getText().toString().trim().length() == 0) {
					setFocus(medit_collgename, "Please Enter The CollegeName");
					return isValid;
				} 
				else if (medit_collage_address.getText().toString().trim().length() == 0) {
					setFocus(medit_collage_address, "Please Enter The College Address");
					return isValid;
				}
				else if (mtxt_11thmemo.getText().toString().trim().length() ==0) {
					Toast.makeText(EligibilityCertificate.this, "Please Select 11thMemo PDF file", Toast.LENGTH_LONG).show();
					return isValid;
				}
				else if (mtxt_11th_transfer.getText().toString().trim().length() ==0) {
					Toast.makeText(EligibilityCertificate.this, "Please Select 11thTransfer PDF file", Toast.LENGTH_LONG).show();
					return isValid;
				}
			}
			else if(Str_admission.equals("1")){
				if (mtxt_10th_thansfer.getText().toString().trim().length() ==0) {
					Toast.makeText(EligibilityCertificate.this, "Please Select 10th Transfer PDF file", Toast.LENGTH_LONG).show();
					return isValid;
				}
				else if (mtxt_10th_migration.getText().toString().trim().length() ==0) {
					Toast.makeText(EligibilityCertificate.this, "Please Select 10th Migration PDF file", Toast.LENGTH_LONG).show();
					return isValid;
				}
			}
			// mFee is set only by the fee lookup; until a board's fee has come back, the board is
			// asked for.
			if (mFee == null) {
				Toast.makeText(EligibilityCertificate.this, "Please Select Board", Toast.LENGTH_LONG).show();
				return isValid;
			}
			// Only the exact string "1000" requires the passport and embassy files. With "500",
			// the fee parser hides those inputs and clears their labels.
			if(mFee.equals("1000")){
				if (mtxt_passport.getText().toString().trim().length() == 0) {
					Toast.makeText(EligibilityCertificate.this, "Please Select Passport PDF file", Toast.LENGTH_LONG).show();
					return isValid;
				}
				else if (mtxt_embassy.getText().toString().trim().length() == 0) {
					Toast.makeText(EligibilityCertificate.this, "Please Select Embassy PDF file", Toast.LENGTH_LONG).show();
					return isValid;
				}	
			}
			// Last check: isValid becomes true only when every earlier check passed and this field
			// is non-empty.
			if (medit_address.getText().toString().trim().length() == 0) {
				setFocus(medit_address, "Please Enter Address");
			} 
			else {
				isValid = true;
			}
		}
		return isValid;
	}
	/**
	 * Asks the server whether this hall ticket, name and father's name may continue. A
	 * non-cancelable progress dialog covers the screen until the response arrives, and the JSON
	 * then goes to parseSubmittedResult.
	 */
	@SuppressLint("NewApi")
	private void EligibilityProcedAsink() {
		List<NameValuePair> apiParams = new ArrayList<NameValuePair>(1);
		apiParams.add(new BasicNameValuePair("hallticketNo",mHall_ticket_no.getText().toString().trim()));
		// serviceId 7 is also sent with the final upload.
		apiParams.add(new BasicNameValuePair("serviceId","7"));
		apiParams.add(new BasicNameValuePair("name",mCandidate_name.getText().toString().trim()));
		apiParams.add(new BasicNameValuePair("fname",mFname.getText().toString().trim()));
		// passYear carries the admission type, "1" or "2", which validatesubmitFields already
		// requires.
		apiParams.add(new BasicNameValuePair("passYear", Str_admission));
		mDMAsyc = new MigrationCertificateAsynk("https://exam-portal.example/HallticketDetailsreadonly/isExistEquivalencyEligibility?",
				"GET", apiParams) {
			private ProgressDialog dialog;
			@SuppressLint("NewApi")
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				dialog = new ProgressDialog(EligibilityCertificate.this);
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
				// parseSubmittedResult ignores a null result, so a failed request only closes the
				// dialog.
				parseSubmittedResult(result);
			}
		};
		mDMAsyc.execute();
	}
	/**
	 * Acts on the response status. Status 2 reveals the remaining form and starts the board
	 * lookup, status 1 hides it and shows the server message, and any other status changes
	 * nothing. A missing or non-numeric status shows the retry alert.
	 */
	@SuppressLint("NewApi")
	protected void parseSubmittedResult(JSONObject result) {
		if (result != null) {
			try {
				String resultString = result.toString();
				mcheckStatusResultJSONObject = new JSONObject(resultString);
				// The key is spelled "messege" on the server side. If it is absent, getString
				// throws before either status branch runs and the retry alert shows.
				Str_mMessage = mcheckStatusResultJSONObject.getString("messege");
				if (result.getInt("status") == 2) {
					mStuData3.setVisibility(View.VISIBLE);
					Spinner12thGetDataAsink();
				}
				if(result.getInt("status")==1){
					mStuData3.setVisibility(View.GONE);
					Util.showAlert(EligibilityCertificate.this,
									"Responce", "" + Str_mMessage, false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Util.showAlert(EligibilityCertificate.this, "Result", "Please Try Again", false);
			}
		}
	}
	/**
	 * Loads the board names for the spinner
	 */
		private void Spinner12thGetDataAsink() {
			// Fetches the board list with no parameters. Its response feeds parseSp12thGetResult,
			// which fills the board spinner whose selection then starts the fee lookup.
			List<NameValuePair> apiParams = new ArrayList<NameValuePair>(1);
			mDMAsyc = new MigrationCertificateAsynk("https://exam-portal.example/HallticketDetailsreadonly/getBoards?type=ec",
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
					parseSp12thGetResult(result);
				}
			};
			mDMAsyc.execute();
		}
		/**
		 * Rebuilds the board spinner from the Boards array of id and name pairs. A missing key in
		 * an entry stops the loop there, leaving the boards read so far. A null response shows a
		 * retry alert.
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
						ComplaintTypeBean obj_mem = new ComplaintTypeBean(id,name);
						BoardNamelist.add(obj_mem);
						// The adapter and listener are set again on each pass. Because the adapter
						// wraps BoardNamelist itself, the spinner ends up showing every board
						// added; for three boards the adapter is set three times.
						ArrayAdapter<ComplaintTypeBean> complaintdata = new ArrayAdapter<ComplaintTypeBean>(
								EligibilityCertificate.this, android.R.layout.simple_spinner_item,BoardNamelist);
						complaintdata.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						mSp_10thBoardname.setAdapter(complaintdata);
						mSp_10thBoardname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										// The spinner also reports its initial selection after an
										// adapter is set, so the first board's fee lookup starts
										// without a tap.
										ComplaintTypeBean data = BoardNamelist.get(position);
										Board_Value = data.getKey();
										Board_Name = data.getValue();
										// Hyphenated name for the nameBoardSelect query value:
										// "State Board" becomes "State-Board".
										Str_boardname=Board_Name.replace(' ', '-');
										if (BoardNamelist.size() > 0) {
											SendRequestSpBoardid();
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
			} else {
				Util.showAlert(EligibilityCertificate.this, "Result", "Please Try Again", false);
			}
		}
/**
 * Getting Fee details
 */
protected void SendRequestSpBoardid() {
	// Looks up the exam name and fee for the selected board by its id, with type ec; the response
	// goes to parseSendRequestSpBoardidResult.
	List<NameValuePair> apiParams = new ArrayList<NameValuePair>(1);
	apiParams.add(new BasicNameValuePair("type", "ec"));
	apiParams.add(new BasicNameValuePair("id", Board_Value));
	mDMAsyc = new MigrationCertificateAsynk("https://exam-portal.example/HallticketDetailsreadonly/getExName?",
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
 * Reads the Exam Names array and shows each entry's exam name and fee, so with several entries the
 * last one's values remain. A fee of "500" hides and clears the passport and embassy inputs; any
 * other fee shows them.
 */
protected void parseSendRequestSpBoardidResult(JSONObject resultJSON) {
	if (resultJSON != null) {
		try {
			String resultString = resultJSON.toString();
			mcheckStatusResultJSONObject = new JSONObject(resultString);
		    Str_status = mcheckStatusResultJSONObject.getString("Exam Names");
			JSONArray mExamFee = resultJSON.getJSONArray("Exam Names");
			for(int i=0;i<mExamFee.length();i++){
				JSONObject mObj_fee=mExamFee.getJSONObject(i);
				// mFee is overwritten here for each entry, and both validation and the upload read
				// its final value.
				mFee=mObj_fee.getString("fee");
				String mExam=mObj_fee.getString("examName");
				mEdit_examname.setText(mExam);
				mtext_fee.setText(mFee);
				if(mObj_fee.getString("fee").equalsIgnoreCase("500")){
					mlayout_passport.setVisibility(View.GONE);
					mlayout_embassy.setVisibility(View.GONE);
					mtxt_passport.setVisibility(View.GONE);
					mtxt_embassy.setVisibility(View.GONE);
					mtxt_passport.setText("");
					mtxt_embassy.setText("");
					
				}else{
					mlayout_passport.setVisibility(View.VISIBLE);
					mlayout_embassy.setVisibility(View.VISIBLE);
					mtxt_passport.setVisibility(View.VISIBLE);
					mtxt_embassy.setVisibility(View.VISIBLE);
				}
				// The years request starts once per exam entry, so a response with one entry
				// starts it once.
				SpinnerGet10thYearsAsink();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}else{
		Util.showAlert(EligibilityCertificate.this,
				"Result", "Please Try Again", false);
	}
}
	 /**
	  * Fetches the list of 10th pass years with no parameters and passes the response to
	  * parseGetResult.
	  */
	 private void SpinnerGet10thYearsAsink() {
			List<NameValuePair> apiParams = new ArrayList<NameValuePair>(1);
			mDMAsyc = new MigrationCertificateAsynk("https://exam-portal.example/HallticketDetailsreadonly/getYears",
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
					parseGetResult(result);
				}
			};
			mDMAsyc.execute();
		}
		/**
		 * Fills the 10th pass-year spinner from the years array and, for second-year admission,
		 * starts the 11th board lookup. Both the adapter and the 11th-board request repeat on each
		 * pass, so five years start five board requests.
		 */
		protected void parseGetResult(JSONObject resultJSON) {
			if (resultJSON != null) {
				worldlist = new ArrayList<String>();
				worldlist.clear();
				try {
					String resultString = resultJSON.toString();
					mcheckStatusResultJSONObject = new JSONObject(resultString);
					 Str_status = mcheckStatusResultJSONObject.getString("years");
					JSONArray contactsnew = resultJSON.getJSONArray("years");
					for (int i = 0; i < contactsnew.length(); i++) {
						JSONObject c = contactsnew.getJSONObject(i);
						// optString does not throw when an entry lacks year, unlike the getString
						// calls above.
						worldlist.add(c.optString("year"));
						msp_10thYearname.setAdapter(new ArrayAdapter<>(EligibilityCertificate.this,android.R.layout.simple_spinner_dropdown_item, worldlist));
						msp_10thYearname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
								// year10th holds the selected year string and stays null until the
								// spinner reports a selection.
								year10th = (String) msp_10thYearname.getItemAtPosition(position);
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
							}
						});
						if(Str_admission.equals("2")){
							Get11thYearBoardNamesAsink();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Util.showAlert(EligibilityCertificate.this,"Result", "Please Try Again", false);
			}
		}
/**
 * Loads the 11th board names
 */
	 private void Get11thYearBoardNamesAsink() {
			// Fetches the board list for the 11th board spinner. parse11thBoardNameGetResult fills
			// it, and its selection starts the 11th pass-year lookup.
			List<NameValuePair> apiParams = new ArrayList<NameValuePair>(1);
			mDMAsyc = new MigrationCertificateAsynk("https://exam-portal.example/HallticketDetailsreadonly/getBoardsEC",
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
					parse11thBoardNameGetResult(result);
				}
			};
			mDMAsyc.execute();
		}
		/**
		 * Same flow as the 10th board parser, but for Eleventh_thBoardNamelist and
		 * msp_11thBoard_name. The selected id, name and hyphenated name go to the eleventh fields,
		 * and the hyphenated name is uploaded as classAppeared.
		 */
		protected void parse11thBoardNameGetResult(JSONObject resultJSON) {
			if (resultJSON != null) {
				Eleventh_thBoardNamelist.clear();
				try {
					String resultString = resultJSON.toString();
					mcheckStatusResultJSONObject = new JSONObject(resultString);
					Str_status = mcheckStatusResultJSONObject.getString("Boards");
					JSONArray contactsnew = resultJSON.getJSONArray("Boards");
					for (int i = 0; i < contactsnew.length(); i++) {
						JSONObject c = contactsnew.getJSONObject(i);
						String id = c.getString("id");
						String name = c.getString("name");
						ComplaintTypeBean obj_mem = new ComplaintTypeBean(id,name);
						Eleventh_thBoardNamelist.add(obj_mem);
						ArrayAdapter<ComplaintTypeBean> complaintdata = new ArrayAdapter<ComplaintTypeBean>(
								EligibilityCertificate.this, android.R.layout.simple_spinner_item,Eleventh_thBoardNamelist);
						complaintdata.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						msp_11thBoard_name.setAdapter(complaintdata);
						msp_11thBoard_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									@Override
									public void onItemSelected(
											AdapterView<?> parent, View view,
											int position, long id) {
										ComplaintTypeBean data = Eleventh_thBoardNamelist.get(position);
										eleventh_Board_Value = data.getKey();
										eleventh_Board_Name = data.getValue();
										Str_eleventh_boardname=eleventh_Board_Name.replace(' ', '-');
										if (Eleventh_thBoardNamelist.size() > 0) {
											 Get11thPassYearAsink();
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
			} else {
				Util.showAlert(EligibilityCertificate.this, "Result", "Please Try Again", false);
			}
		}
		/**
		 * Loads the 11th pass years
		 */
		protected void Get11thPassYearAsink() {
			// Fetches the 11th pass years; every selection of an 11th board starts this request
			// again.
			List<NameValuePair> apiParams = new ArrayList<NameValuePair>(1);
			mDMAsyc = new MigrationCertificateAsynk("https://exam-portal.example/HallticketDetailsreadonly/getYearsFin",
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
					parse11thPassedYearsResult(result);
				}
			};
			mDMAsyc.execute();
		}
		/**
		 * Fills the 11th pass-year spinner from each entry's finYear, and the selected value
		 * becomes year11th. A null response shows a retry alert.
		 */
		protected void parse11thPassedYearsResult(JSONObject resultJSON) {
			if (resultJSON != null) {
				EleventhPassyearlist = new ArrayList<String>();
				EleventhPassyearlist.clear();
				try {
					String resultString = resultJSON.toString();
					mcheckStatusResultJSONObject = new JSONObject(resultString);
					Str_status = mcheckStatusResultJSONObject.getString("years");
					JSONArray contactsnew = resultJSON.getJSONArray("years");
					for (int i = 0; i < contactsnew.length(); i++) {
						JSONObject c = contactsnew.getJSONObject(i);
						EleventhPassyearlist.add(c.optString("finYear"));
						msp_11thPass_year.setAdapter(new ArrayAdapter<>(EligibilityCertificate.this,android.R.layout.simple_spinner_dropdown_item, EleventhPassyearlist));
						msp_11thPass_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
								year11th = (String) msp_11thPass_year.getItemAtPosition(position);
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Util.showAlert(EligibilityCertificate.this, "Result", "Please Try Again", false);
			}
		}
/**
 * Validates the candidate fields before proceeding
 * @return true if all fields are valid
 */
	@SuppressLint("NewApi")
	private boolean validatesubmitFields() {
		// Proceed-step checks in order: admission type, candidate name, gender, father's name,
		// hall ticket number. The first failure is reported and false is returned.
		boolean isValid = false;
		// getCheckedRadioButtonId returns -1 when no button is checked, which the <= 0 test
		// catches.
		if (mRg_admission.getCheckedRadioButtonId() <= 0) {
			Toast.makeText(EligibilityCertificate.this, "Please Select type of admission", Toast.LENGTH_LONG).show();
		} else if (mCandidate_name.getText().toString().trim().length() == 0) {
			setFocus(mCandidate_name,getResources().getString(R.string.cname_error));
		}
		else if (mRg_gender.getCheckedRadioButtonId() <= 0) {
			Toast.makeText(EligibilityCertificate.this, "Please Select Gender", Toast.LENGTH_LONG).show();
		}
		else if (mFname.getText().toString().trim().length() == 0) {
			setFocus(mFname, getResources().getString(R.string.fname_error));
		} else if (mHall_ticket_no.getText().toString().trim().length() == 0) {
			setFocus(mHall_ticket_no,getResources().getString(R.string.rollno_error));
		}
		else {
			isValid = true;
		}
		return isValid;
	}
	/**
	 * Casts to EditText, so callers pass only EditText views; setError shows the message on the
	 * field that just received focus.
	 */
	protected void setFocus(View view, String errorMsg) {
		view.requestFocus();
		((EditText) view).setError(errorMsg);
	}
	/**
	 * Handles the PDF files chosen for each document
	 */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Each block handles one request code and acts only on a RESULT_OK reply with data. It
        // resolves the content Uri to a file path through Util.getPath, builds a File from it and
        // shows the file's name in the matching label, which is what the validators test. A
        // cancelled picker leaves the earlier choice in place.
        if (reqCode == STAGE_ONE_PHOTO_REQ_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri selectedPdf = data.getData();
                String pathe = Util.getPath(this, selectedPdf);
                tenthmemo_path = getpath(pathe);
                tenthmemo_file = new File(tenthmemo_path);
                String str_10thmemo=tenthmemo_file.getName();
                mtxt_10thmemo.setText(str_10thmemo);
                if (selectedPdf.getLastPathSegment().endsWith("pdf")) {
                    System.out.println("Uri of selected pdf---->"+ selectedPdf.toString());
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(EligibilityCertificate.this, "Invalid file type", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Request code 2: the 10th transfer PDF, stored in tenth_transfer_file and its label.
        if (reqCode == STAGE_TWO_PHOTO_REQ_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri selectedPdf = data.getData();
                String pathe = Util.getPath(this, selectedPdf);
                tenth_transfer_path = getpath(pathe);
                tenth_transfer_file = new File(tenth_transfer_path);
                String str_10thtransfer=tenth_transfer_file.getName();
                mtxt_10th_thansfer.setText(str_10thtransfer);
                if (selectedPdf.getLastPathSegment().endsWith("pdf")) {
                    System.out.println("Uri of selected pdf---->"+ selectedPdf.toString());
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(EligibilityCertificate.this, "Invalid file type", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Request code 3: the 10th migration PDF.
        if (reqCode == STAGE_THREE_PHOTO_REQ_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri selectedPdf = data.getData();
                String pathe = Util.getPath(this, selectedPdf);
                tenth_migration_path = getpath(pathe);
                tenth_migration_file = new File(tenth_migration_path);
                String str_10thmigration=tenth_migration_file.getName();
                mtxt_10th_migration.setText(str_10thmigration);
                if (selectedPdf.getLastPathSegment().endsWith("pdf")) {
                    System.out.println("Uri of selected pdf---->"+ selectedPdf.toString());
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(EligibilityCertificate.this, "Invalid file type", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Request code 4: the 11th memo PDF.
        if (reqCode == STAGE_FOUR_PHOTO_REQ_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri selectedPdf = data.getData();
                String pathe = Util.getPath(this, selectedPdf);
                eleventh_memo_path = getpath(pathe);
                eleventh_memo_file = new File(eleventh_memo_path);
                String str_11thmemo=eleventh_memo_file.getName();
                mtxt_11thmemo.setText(str_11thmemo);
                if (selectedPdf.getLastPathSegment().endsWith("pdf")) {
                    System.out.println("Uri of selected pdf---->"+ selectedPdf.toString());
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(EligibilityCertificate.this, "Invalid file type", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Request code 5: the 11th transfer PDF, stored in elevent_transfer_file.
        if (reqCode == STAGE_FIVE_PHOTO_REQ_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri selectedPdf = data.getData();
                String pathe = Util.getPath(this, selectedPdf);
                eleventh_transfer_path = getpath(pathe);
                elevent_transfer_file = new File(eleventh_transfer_path);
                String str_eleventh_transfer=elevent_transfer_file.getName();
                mtxt_11th_transfer.setText(str_eleventh_transfer);
                if (selectedPdf.getLastPathSegment().endsWith("pdf")) {
                    System.out.println("Uri of selected pdf---->"+ selectedPdf.toString());
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(EligibilityCertificate.this, "Invalid file type", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Request code 6: the embassy PDF.
        if (reqCode == STAGE_SIX_PHOTO_REQ_CODE && resultCode == RESULT_OK) {
			if (data != null) {
				Uri selectedPdf = data.getData();
				String pathe = Util.getPath(this, selectedPdf);
				embassy_path = getpath(pathe);
				embassy_file = new File(embassy_path);
				String str_embassy=embassy_file.getName();
				mtxt_embassy.setText(str_embassy);
                if (selectedPdf.getLastPathSegment().endsWith("pdf")) {
                    System.out.println("Uri of selected pdf---->"+ selectedPdf.toString());
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(EligibilityCertificate.this, "Invalid file type", Toast.LENGTH_SHORT).show();
                }
			}
		}
        if (reqCode == STAGE_SIX_PHOTO_REQ_CODE && resultCode == RESULT_OK) {
			if (data != null) {
				Uri selectedPdf = data.getData();
				String pathe = Util.getPath(this, selectedPdf);
				embassy_path = getpath(pathe);
				embassy_file = new File(embassy_path);
				String str_enbassy=embassy_file.getName();
				mtxt_embassy.setText(str_enbassy);
                if (selectedPdf.getLastPathSegment().endsWith("pdf")) {
                    System.out.println("Uri of selected pdf---->"+ selectedPdf.toString());
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(EligibilityCertificate.this, "Invalid file type", Toast.LENGTH_SHORT).show();
                }
			}
		}
        // Request code 8, STAGE_SEVENTH_PHOTO_REQ_CODE: the passport PDF.
        if (reqCode == STAGE_SEVENTH_PHOTO_REQ_CODE && resultCode == RESULT_OK) {
			if (data != null) {
				Uri selectedPdf = data.getData();
				String pathe = Util.getPath(this, selectedPdf);
				passport_path = getpath(pathe);
				passport_file = new File(passport_path);
				String str_passport=passport_file.getName();
				mtxt_passport.setText(str_passport);
                if (selectedPdf.getLastPathSegment().endsWith("pdf")) {
                    System.out.println("Uri of selected pdf---->"+ selectedPdf.toString());
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(EligibilityCertificate.this, "Invalid file type", Toast.LENGTH_SHORT).show();
                }
			}
		}
    }
/**
 * Parses the submit response and opens the payment page
 * @param result
 */
    public void parseSubmitandPay(String result) {
    	// Requires both payment keys in the response. If either is missing, getString throws and
    	// the retry alert shows instead of the payment screen.
    	if (result != null) {
			try {
				// Parses the upload response text and opens the payment activity with the URL and
				// message as its two extras. startActivity leaves this form underneath on the back
				// stack.
				mcheckStatusResultJSONObject = new JSONObject(result);
				str_mBilldeskurl=mcheckStatusResultJSONObject.getString("billdesk_URL");
				str_mBilldeskPayMsg=mcheckStatusResultJSONObject.getString("billdesk_paymsg");
					Intent i = new Intent(EligibilityCertificate.this, BilldeskPayment.class);
					i.putExtra("BilldeskURL",str_mBilldeskurl);
					i.putExtra("BilldeskMSG",str_mBilldeskPayMsg);
					startActivity(i);
			} catch (JSONException e) {
				e.printStackTrace();
				Util.showAlert(EligibilityCertificate.this, "Error","Please try Again", false);
			}
		}else
			Util.showAlert(EligibilityCertificate.this, "Error","Please try Again", false);
    }

	/**
	 * Uploads all entered data and the selected files to the server
	 */
	private class UploadFileToServer extends AsyncTask<Void, Integer, String> {
		/**
		 * These initializers run when the task is constructed in onClick, on the main thread, so
		 * the form text is copied before doInBackground starts. mFee, Str_admission and the
		 * spinner values are instead read from the activity when the URL is built.
		 */
		String Str_cname=mCandidate_name.getText().toString().trim();
		String Str_fname=mFname.getText().toString().trim();
		String Str_HNo=mHall_ticket_no.getText().toString().trim();
		String Str_rs_Address=medit_residenAddress.getText().toString().trim();
		String Str_mobile=medit_phon.getText().toString().trim();
		String Str_examname=mEdit_examname.getText().toString().trim();
		/**
		 * Spaces in the exam name become hyphens before encoding; the result is sent as eduName.
		 */
		String Str_examinationName=Str_examname.replace(' ', '-');
		String Str_clgname_adres=medit_address.getText().toString().trim();
		/**
		 * Sent as the purpose value without URL encoding.
		 */
		String Purpose="test";
		String Str_CollegeNames=medit_collgename.getText().toString().trim();
		String Str_CollegeAddress=medit_collage_address.getText().toString().trim();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(Void... params) {
			// Runs the whole request on the background thread and returns the response text or an
			// error string for onPostExecute.
			return uploadFile();
		}
		// Escapes a value for use in the request's query string
		private String encode(String value) {
			try {
				// String.valueOf turns a null field into the text null before encoding, so an
				// unset value arrives as that word rather than being dropped.
				return URLEncoder.encode(String.valueOf(value), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return String.valueOf(value);
			}
		}

		@SuppressWarnings("deprecation")
		private String uploadFile() {
			// Every handled path below assigns it: the body on HTTP 200, a status message
			// otherwise, or the exception text.
			String responseString = null;

			HttpClient httpclient = new DefaultHttpClient();
			// Every form value goes into the query string URL-encoded; only the PDFs go in the
			// multipart body. Str_admission fills passYear, dpcType, yearec and yearStudied alike,
			// and nameBoard is always sent empty.
			HttpPost httppost = new HttpPost("https://exam-portal.example/HallticketDetailsreadonly/"
					+ "saveEligibility" +"?hallticketNo="+ encode(Str_HNo)+"&mobileNo="+encode(Str_mobile)+"&candidatename="+encode(Str_cname)+"&fathername="+encode(Str_fname)+"&collegeNameec="+encode(Str_clgname_adres)
					+"&fee="+encode(mFee)+"&serviceId=7"+"&purpose="+Purpose+"&dpcType="+encode(Str_admission)+"&yearec="+encode(Str_admission)+"&studentAddrec="+encode(Str_rs_Address)+"&nameBoardSelect="+encode(Str_boardname)+"&eduName="+encode(Str_examinationName)+"&yearPassec="+encode(year10th)+"&monthec="+encode(mMonthName)+"&nameBoard="+""+"&gender="+encode(Str_gender)+"&classAppeared="+encode(Str_eleventh_boardname)+"&passyear11="+encode(year11th)+"&collName="+encode(Str_CollegeNames)+"&collegeAddr="+encode(Str_CollegeAddress)+"&yearStudied="+encode(Str_admission));
			try {
				// The listener is called as bytes are written and converts the count to a
				// percentage of totalSize for publishProgress.
				AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
						new AndroidMultiPartEntity.ProgressListener() {
							@Override
							public void transferred(long num) {
								// With totalSize 1,000,000 and 250,000 bytes sent this publishes
								// 25; the float division keeps the fraction before scaling by 100.
								publishProgress((int) ((num / (float) totalSize) * 100));
							}
						});

				// Adding file data to http body
				tenthmemo_file.getAbsolutePath();
				// The 10th memo is sent as sscec for both admission types.
				ContentBody cbfile1 = new FileBody(tenthmemo_file);
				entity.addPart("sscec", cbfile1);
				// First-year admission adds the 10th transfer as tcec and the 10th migration as
				// mc10ec, plus passportec and embassyec when the fee is "1000".
				if(Str_admission.equals("1")){
					 tenth_transfer_file.getAbsolutePath();
					 tenth_migration_file.getAbsolutePath();
					 ContentBody cbfile2 = new FileBody(tenth_transfer_file);
					 ContentBody cbfile3 = new FileBody(tenth_migration_file);
						if(mFee.equals("1000")){
							 passport_file.getAbsolutePath();
							 embassy_file.getAbsolutePath();
							 ContentBody cbfile7 = new FileBody(passport_file);
							 ContentBody cbfile6 = new FileBody(embassy_file);
							 entity.addPart("tcec", cbfile2);
							 entity.addPart("mc10ec", cbfile3);
							 entity.addPart("passportec", cbfile7);
							 entity.addPart("embassyec", cbfile6);
							}else{
								 entity.addPart("tcec", cbfile2);
								 entity.addPart("mc10ec", cbfile3);
							}
				}else{
					 // Any other admission value sends the 11th files. Normally the memo goes as
					 // interec and the transfer as tcec; when the fee is "1000", the memo goes as
					 // XIIthTransferFile and the transfer as XIIthMigrationFile, next to
					 // passportec and embassyec.
					 elevent_transfer_file.getAbsolutePath();
					 eleventh_memo_file.getAbsolutePath();
					 ContentBody cbfile2 = new FileBody(eleventh_memo_file);
					 ContentBody cbfile3 = new FileBody(elevent_transfer_file);
					 if(mFee.equals("1000")){
							passport_file.getAbsolutePath();
							embassy_file.getAbsolutePath();
							ContentBody cbfile7 = new FileBody(passport_file);
							ContentBody cbfile6 = new FileBody(embassy_file);
							entity.addPart("XIIthTransferFile", cbfile2);
							entity.addPart("XIIthMigrationFile", cbfile3);
							entity.addPart("passportec", cbfile7);
							entity.addPart("embassyec", cbfile6);
						}else{
							entity.addPart("interec", cbfile2);
							entity.addPart("tcec", cbfile3);
					}
				}
				// Set after every part is added and before the request runs, so the progress
				// listener divides by the full body length.
				totalSize = entity.getContentLength();
				httppost.setEntity(entity);
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity resEntity =response.getEntity();
				int statusCode = response.getStatusLine().getStatusCode();
				// Only HTTP 200 returns the body. Other codes return a message naming the code,
				// which onPostExecute treats as a failure because it lacks messege.
				if (statusCode == HttpStatus.SC_OK) {
					responseString = EntityUtils.toString(resEntity);
				} else {
					responseString = "Error occurred! Http Status Code: "
							+ statusCode;
				}
				Log.e("Request", "Request from server: " + httppost);

			} catch (ClientProtocolException e) {
				// Network and protocol failures are returned as exception text instead of thrown,
				// so onPostExecute still runs and shows its error alert.
				responseString = e.toString();
			} catch (IOException e) {
				responseString = e.toString();
			}

			// Releases the client's connections after any handled outcome; each upload creates its
			// own client.
			httpclient.getConnectionManager().shutdown();
			return responseString;
		}
		@Override
		protected void onPostExecute(String result) {
			Log.e("", "Response from server: " + result);
			// A plain substring test on the raw response gates the payment step: only a response
			// containing messege is parsed for the payment keys, and anything else shows the file
			// error alert.
			if(result.contains("messege")){
				parseSubmitandPay(result);
			}else{
				Util.showAlert(EligibilityCertificate.this, "Exception", "No such file or directory", false);
			}
			super.onPostExecute(result);
		}
	}
}
