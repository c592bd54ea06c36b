/*
 * Runs the screen where a student asks for a duplicate or triplicate certificate. The hall ticket
 * fetch fills the candidate details and both fees, and these feed the later upload. Submit
 * validates the phone number, the chosen type, the photo, the case and that case's PDF labels,
 * then sends them in a multipart POST on a background task. It opens the payment activity from the
 * reply. A successful fetch must come before submit: parseGetResult sets Str_mHallticketNo, the
 * fee strings and the hyphenated names that the upload reads. Picker results sit in fields that
 * the upload later reads off the UI thread.
 */
package com.rentatix.slidingdemo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cgg.gov.tsbie.utils.AndroidMultiPartEntity;
import cgg.gov.tsbie.utils.Util;

import com.rentatix.stdservices.BilldeskPayment;
import com.rentatix.stdservices.MigrationCertificateAsynk;
import com.rentatix.tsbie.main.R;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * NewApi suppression hides lint API-level warnings for the whole class. Views, picked files and
 * fetched details are held as fields so the click handlers, picker callbacks and the two
 * background tasks can share them.
 */
@SuppressLint("NewApi")
public class DptTptFragment  extends Activity implements View.OnClickListener {
	private TextView  mFee;
	private RadioGroup mRg_Type,mRg_case;
	private RadioButton mRb_Duplicate,mRb_Triplicate,mRb_Dmg,mRb_loss;
	private  TextView mFir,mAffidavit,mPrinceLatter,mDamage,mType;
	private View rootView;
	private Button mSubmitPay,mBt_getdata,mBt_img_fir,mBt_img_Principallatter,mBt_img_Affidavit,mBt_img_damage;
	private EditText mHallticket_no,mPhone_no,mPurpas;
	private ImageView ri_imgsliding,mBt_img_uploadPhoto;
	private static final int SELECT_PICTURE=1;
	private TextView mCandidate_name,mFather_name,mCollege_name,mScndChemistry,mScndMathsB,mScndMathsA,mScndSans,mScndeng;
	private TextView mFirstChemistry,mFirstMathsB,mFirstMathsA,mFirstPhysics,mFirstSans,mFirsteng,mFirstTotal,mScndTotal,mGrandTotal,mScndPhysics;
	/**
	 * Set by the case radio listener to "1" for lost and "2" for damaged, and null until a case is
	 * chosen; validation and upload both branch on it.
	 */
	private String mStr_Cases;
	/**
	 * The three name strings are filled by parseGetResult from the reply's student object.
	 */
	private String Str_mCandidateName,Str_mFatherName,Str_mCollageName,Str_mTotal,Str_mSecondEng,Str_mSecondSans,Str_mSecondMathsA,Str_mSecondMathsB,Str_mSecondChemistry,Str_mSecondPhysics,Str_mFirstEng,Str_mFirstSanskrit,Str_mFirstMathsA,Str_mFirstMathsB,Str_mFirstChemistry,Str_mFirstPhysics;
	/**
	 * The fee strings come from the details reply and are shown in mFee when the type radio
	 * changes; the three name copies have spaces replaced by hyphens for the upload query.
	 */
	private String  Str_dpc_fee,Str_tpc_fee,Str_Cname,Str_Fname,Str_Collag_name;
	private MigrationCertificateAsynk mDMAsyc ;
	private JSONObject mcheckStatusResultJSONObject;
	/**
	 * Filled from the submit reply and passed on to the payment activity, or shown as an alert.
	 */
	private String str_mBilldeskurl,str_mBilldeskPayMsg,Str_mMessage;
	LinearLayout mlayout_affidavit,mlayout_damage,mlayout_fir,mlayout_PrincipalLatter,mlayout_student_dpttpt_data,mlayout_rgCases;
	/**
	 * bm holds the decoded student photo, and validation treats a non-null bm as proof that a
	 * photo was picked.
	 */
	private Bitmap bm,bm1,bm2,bm3,bm4;
	/**
	 * path/file hold the affidavit PDF picked under request code 3; path1/file1 the FIR (2),
	 * path2/file2 the principal letter (4) and path3/file3 the damage document (5).
	 */
	String path=null;
	private File file;
	/**
	 * Request codes tell onActivityResult which picker returned: 1 photo, 2 FIR, 3 affidavit, 4
	 * principal letter, 5 damage document.
	 */
	public static final int STAGE_ONE_PHOTO_REQ_CODE = 1;
	public static final int STAGE_TWO_PHOTO_REQ_CODE = 2;
	public static final int STAGE_THREE_PHOTO_REQ_CODE = 3;
	public static final int STAGE_FOUR_PHOTO_REQ_CODE = 4;
	public static final int STAGE_FIVE_PHOTO_REQ_CODE = 5;

	/**
	 * The PDF pickers reuse this one Intent and only reset its type and action; the photo picker
	 * replaces it with a fresh ACTION_PICK intent.
	 */
	Intent intent = new Intent();
	String path1=null;
	private File file1;
	String path2=null;
	private File file2;
	private File file3;
	String  path3=null;

	//Image Upload
	private String selectedImagePath,  selectedImagePath1,selectedImagePath2, selectedImagePath3, selectedImagePath4;
	private String docFilePath;
	Uri selectedImageUri;
	boolean isImage;
	/**
	 * MNo is set during submit validation; the other four are copied from views in the upload
	 * task's onPreExecute.
	 */
	String HallNo, MNo, Fee,Purpose,DpcType;

	/**
	 * Content length of the multipart body, set just before the request runs; progress is
	 * transferred bytes divided by it, e.g. 500000 of 2000000 gives 25.
	 */
	long totalSize = 0;
	/**
	 * Status string of the last details reply; "1" means the hall ticket was found.
	 */
	private String Status;
	/** The hall ticket whose details are shown: the upload sends it with them. */
	private String Str_mHallticketNo;



	/**
	 * Views are looked up only after setContentView inflates the layout, otherwise findViewById
	 * would find nothing.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_duplicate_triplicate);

		initUnt();

	}


	/**
	 * Binds every view, makes this activity the click handler for the fetch, submit, photo and
	 * four PDF controls, and installs the case and type radio listeners.
	 */
	private void initUnt() {

		mHallticket_no = (EditText) findViewById(R.id.mid_dm_edit_dpt_hallticket);
		mPhone_no = (EditText) findViewById(R.id.mid_edit_dpt_phon);
		mPurpas = (EditText) findViewById(R.id.mid_text_dpt_Purpose);
		mFir = (TextView) findViewById(R.id.mid_text_fir);
		mAffidavit = (TextView) findViewById(R.id.mid_text_Affidavit);
		mPrinceLatter = (TextView) findViewById(R.id.mid_Text_PrincipalLatter);
		mDamage = (TextView) findViewById(R.id.mid_text_Damage);
		mBt_getdata = (Button) findViewById(R.id.mid_dm_button_dpt_getdata);
		mSubmitPay = (Button) findViewById(R.id.mid_button_dpt_submit);
		mBt_img_uploadPhoto = (ImageView) findViewById(R.id.mid_img_uploadphoto);
		mBt_img_fir = (Button) findViewById(R.id.mid_img_fir);
		mBt_img_Principallatter = (Button) findViewById(R.id.mid_img_PrincipalLatter);
		mBt_img_Affidavit = (Button) findViewById(R.id.mid_img_Affidavit);
		mBt_img_damage = (Button) findViewById(R.id.mid_img_Damage);
		mRg_Type = (RadioGroup) findViewById(R.id.mid_rg_dpt_type);
		mRg_case = (RadioGroup) findViewById(R.id.mid_Rg_dpt_cases);
		mRb_Duplicate = (RadioButton) findViewById(R.id.mid_rb_dpt_dpt);
		mRb_Triplicate = (RadioButton) findViewById(R.id.mid_rb_dpt_tpt);
		mRb_Dmg = (RadioButton) findViewById(R.id.mid_Rb_dpt_damage);
		mRb_loss = (RadioButton) findViewById(R.id.mid_Rb_dpt_lost);
		mFee = (TextView) findViewById(R.id.mid_text_dpt_fee_dm);
		mCandidate_name = (TextView) findViewById(R.id.mid_text_dpt_candidatename_dm);
		mFather_name = (TextView) findViewById(R.id.mid_text_dpt_fathername_dm);
		mCollege_name = (TextView) findViewById(R.id.mid_text_dpt_collegename_dm);
		mFirsteng = (TextView) findViewById(R.id.mid_text_dpt_firstEng);
		mFirstSans = (TextView) findViewById(R.id.mid_text_dpt_firstSans);
		mFirstMathsA = (TextView) findViewById(R.id.mid_text_dpt_firstMathsA);
		mFirstMathsB = (TextView) findViewById(R.id.mid_text_dpt_firstMathsB);
		mFirstPhysics = (TextView) findViewById(R.id.mid_text_dpt_firstPhysics);
		mFirstChemistry = (TextView) findViewById(R.id.mid_text_dpt_firstChemistry);
		mScndeng = (TextView) findViewById(R.id.mid_text_dpt_scndEng);
		mScndSans = (TextView) findViewById(R.id.mid_text_dpt_scndSans);
		mScndMathsA = (TextView) findViewById(R.id.mid_text_dpt_scndMathsA);
		mScndMathsB = (TextView) findViewById(R.id.mid_text_dpt_scndMathsB);
		mScndPhysics = (TextView) findViewById(R.id.mid_text_dpt_scndPhysics);
		mScndChemistry = (TextView) findViewById(R.id.mid_text_dpt_scndChemistry);
		mFirstTotal = (TextView) findViewById(R.id.mid_text_dpt_firstTotal);
		mScndTotal = (TextView) findViewById(R.id.mid_text_dpt_scndTotal);
		mGrandTotal = (TextView) findViewById(R.id.mid_text_dpt_grndTotal);
		mType=(TextView)findViewById(R.id.mid_text_type);


		mlayout_affidavit=(LinearLayout)findViewById(R.id.mid_layout_Affidavit);
		mlayout_damage=(LinearLayout)findViewById(R.id.mid_layout_damage);
		mlayout_fir=(LinearLayout)findViewById(R.id.mid_layout_FIR);
		mlayout_PrincipalLatter=(LinearLayout)findViewById(R.id.mid_layout_PrincipalLatter);

		mlayout_student_dpttpt_data=(LinearLayout)findViewById(R.id.mid_layout_student_dpttpt_data);
		mlayout_rgCases=(LinearLayout)findViewById(R.id.mid_layout_rgCases);
		mBt_getdata.setOnClickListener(this);
		mSubmitPay.setOnClickListener(this);
		mBt_img_uploadPhoto.setOnClickListener(this);
		mBt_img_fir.setOnClickListener(this);
		mBt_img_Affidavit.setOnClickListener(this);
		mBt_img_Principallatter.setOnClickListener(this);
		mBt_img_damage.setOnClickListener(this);


		/** Choose the case (lost / damaged) and show the matching document fields **/
		mRg_case.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Lost needs the FIR, affidavit and principal letter; damaged needs the damage
				// document and principal letter, so each case shows only its own rows.
				switch (checkedId) {
					case R.id.mid_Rb_dpt_lost:
						mStr_Cases = "1";
						mlayout_affidavit.setVisibility(View.VISIBLE);
						mlayout_fir.setVisibility(View.VISIBLE);
						mlayout_PrincipalLatter.setVisibility(View.VISIBLE);
						mAffidavit.setVisibility(View.VISIBLE);
						mFir.setVisibility(View.VISIBLE);
						mPrinceLatter.setVisibility(View.VISIBLE);
						// Validation reads label text, so clearing the hidden case's label means
						// switching back requires picking that file again.
						mDamage.setText("");
						mDamage.setVisibility(View.GONE);
						mlayout_damage.setVisibility(View.GONE);

						break;
					case R.id.mid_Rb_dpt_damage:
						mStr_Cases = "2";
						mlayout_damage.setVisibility(View.VISIBLE);
						mlayout_PrincipalLatter.setVisibility(View.VISIBLE);
						mAffidavit.setVisibility(View.GONE);
						mFir.setVisibility(View.GONE);
						mPrinceLatter.setVisibility(View.VISIBLE);
						mDamage.setVisibility(View.VISIBLE);
						// Same as the lost branch: the FIR and affidavit labels are cleared so
						// they must be re-picked if the user returns to the lost case.
						mFir.setText("");
						mAffidavit.setText("");
						mlayout_affidavit.setVisibility(View.GONE);
						mlayout_fir.setVisibility(View.GONE);


						break;
				}
			}
		});


		/** Choose Duplicate and Triplicate Radio Button and  Pay Amount**/

		mRg_Type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The shown fee is exactly what onPreExecute later posts as fee, so it changes
				// with each type selection.
				switch (checkedId) {
					case R.id.mid_rb_dpt_dpt:
						mFee.setText(Str_dpc_fee);
						break;
					case R.id.mid_rb_dpt_tpt:
						mFee.setText(Str_tpc_fee);
						break;

				}
			}
		});

	}

	/** Photo and PDF pickers, details fetch and submit for the duplicate/triplicate case **/
	public void onClick(View v) {


		// Dispatches on the clicked view's id; the pickers return through onActivityResult with
		// the request code chosen here.
		switch (v.getId()) {
			case R.id.mid_img_uploadphoto:
				// Gallery pick limited to images; the result is decoded in onStageOnePhotoResult.
				intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				startActivityForResult(intent, STAGE_ONE_PHOTO_REQ_CODE);
				break;

			case R.id.mid_img_fir:
				// PDF picks go through a chooser; only the request code differs between the four
				// document buttons.
				intent.setType("application/pdf");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(
						Intent.createChooser(intent, "Select PDF"),
						STAGE_TWO_PHOTO_REQ_CODE);
				break;

			case R.id.mid_img_Affidavit:
				intent.setType("application/pdf");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(
						Intent.createChooser(intent, "Select PDF"),
						STAGE_THREE_PHOTO_REQ_CODE);
				break;

			case R.id.mid_img_PrincipalLatter:
				intent.setType("application/pdf");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(
						Intent.createChooser(intent, "Select PDF"),
						STAGE_FOUR_PHOTO_REQ_CODE);
				break;

			case R.id.mid_dm_button_dpt_getdata:

				// The hall ticket is validated first and connectivity second; the fetch starts
				// only when both pass.
				if (validateHollticketFields()) {
					if (Util.checkInternetConnection(this)) {
						DptTptMemoAsynk();
					} else {
						Util.showAlert(this, "", getResources().getString(R.string.networkconnection_check), false);
					}
				}
				break;

			case R.id.mid_img_Damage:
				intent.setType("application/pdf");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(
						Intent.createChooser(intent, "Select PDF"),
						STAGE_FIVE_PHOTO_REQ_CODE);
				break;

			case R.id.mid_button_dpt_submit:


				// Validation also stores the phone number in MNo, which the upload reads; the
				// upload then runs off the UI thread.
				if (validatePhoneNoFields()) {
					if (Util.checkInternetConnection(this)) {
						new UploadFileToServer().execute();
					} else {
						Util.showAlert(this, "", getResources().getString(R.string.networkconnection_check), false);
					}
				}


				break;

		}

	}


	/* Validate Phone No Fileds Here.. */
	private boolean validatePhoneNoFields() {
		// Checks run in order and stop at the first failure, showing one message; true only when
		// every check passes. The phone number must be 10 characters starting with 7, 8 or 9:
		// "9876543210" passes, "6876543210" fails the prefix test.
		boolean flag = false;
		MNo = mPhone_no.getText().toString().trim();
		if (mPhone_no.getText().toString().trim().length() == 0) {
			setFocus(mPhone_no, getResources().getString(R.string.phone_error));
		} else if (mPhone_no.getText().toString().trim().length() != 10) {
			setFocus(mPhone_no,getResources().getString(R.string.mobile_length));
		}else if (!MNo.startsWith("9") && !MNo.startsWith("8") && !MNo.startsWith("7")) {
			setFocus(mPhone_no, getResources().getString(R.string.mobileno_startswith));

		} else if (mRg_Type.getCheckedRadioButtonId() <= 0) {
			Toast.makeText(this, "Please Select Certificate Type", Toast.LENGTH_LONG).show();
		} else if (bm == null) {
			Toast.makeText(this, "Please Select Photo", Toast.LENGTH_LONG).show();
		} else if (mRg_case.getCheckedRadioButtonId() <= 0) {
			Toast.makeText(this, "Please Select Case",Toast.LENGTH_LONG).show();
		}

		else {
			// Reaching here means a case is checked, so mStr_Cases is set; any value other than
			// "1" takes the damaged-case checks.
			if(mStr_Cases.equals("1")){
				if (mFir.getText().toString().trim().length() == 0) {
					Toast.makeText(this,"Please Select FIR PDF file",Toast.LENGTH_LONG).show();
				}
				else if (mAffidavit.getText().toString().trim().length() == 0) {
					Toast.makeText(this, "Please Select AFFIDAVIT PDF file",Toast.LENGTH_LONG).show();
				}else if (mPrinceLatter.getText().toString().trim().length() == 0) {
					Toast.makeText(this, "Please Select Letter of Principal PDF file",Toast.LENGTH_LONG).show();
				}
				else{
					flag = true;
				}

			}else{
				if (mDamage.getText().toString().trim().length() == 0) {
					Toast.makeText(this, "Please Select Damage PDF file",Toast.LENGTH_LONG).show();
				}else if (mPrinceLatter.getText().toString().trim().length() == 0) {
					Toast.makeText(this, "Please Select Letter of Principal PDF file",Toast.LENGTH_LONG).show();
				}
				else{
					flag = true;
				}

			}
		}
		return flag;
	}

	/**
	 * Casts to EditText, so callers must pass an EditText or a ClassCastException follows; the
	 * error text shows on the focused field.
	 */
	protected void setFocus(View flag, String message) {
		flag.requestFocus();
		((EditText) flag).setError(message);
	}

	/** Get PDF /Image Selected */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {


		// if requestCode == STAGE_ONE_PHOTO_REQ_CODE (means doc type belongs to
		// Student photo)

		if (requestCode == STAGE_ONE_PHOTO_REQ_CODE) {

			// Only a successful pick is decoded; cancel and other codes just show a toast and keep
			// any earlier photo.
			if (resultCode == RESULT_OK) {
				onStageOnePhotoResult(data);
			}
			else if (resultCode == RESULT_CANCELED) {

				Toast.makeText(this, "User cancelled image capture",
						Toast.LENGTH_SHORT).show();

			} else {
				// failed to capture image.
				Toast.makeText(this, "Sorry! Failed to capture image",
						Toast.LENGTH_SHORT).show();
			}

		} else if (requestCode == STAGE_TWO_PHOTO_REQ_CODE) {

			// A cancelled pick or missing data leaves the earlier file field and label unchanged.
			if (resultCode == RESULT_OK && data != null) {

				Uri selectedPdf = data.getData();

				// Util.getPath gives a file for the picked URI (a copy of a content URI's document),
				// and that File is used for upload. The label shows only that file's name.
				String pathe = Util.getPath(this, selectedPdf);
				// getpath returns its argument, so path1 is the path Util.getPath produced.
				path1 = getpath(pathe);
				file1 = new File(path1);

				mFir.setText(file1.getName());

				String uripath = selectedPdf.getLastPathSegment();
				if (uripath.endsWith("pdf")) {

					System.out.println("Uri of selected pdf---->"
							+ selectedPdf.toString());
				}else if (resultCode == RESULT_CANCELED) {
					Toast.makeText(this, "Invalid file type", Toast.LENGTH_SHORT).show();
				}

			}

		} else if (requestCode == STAGE_THREE_PHOTO_REQ_CODE) {

			if (resultCode == RESULT_OK && data != null) {

				Uri selectedPdf = data.getData();
				String pathe = Util.getPath(this, selectedPdf);
				// Affidavit pick: same steps as the FIR branch, stored in path/file.
				path = getpath(pathe);
				file = new File(path);

				mAffidavit.setText(file.getName());

				String uripath = selectedPdf.getLastPathSegment();
				if (uripath.endsWith("pdf")) {

					System.out.println("Uri of selected pdf---->"
							+ selectedPdf.toString());
				}else if (resultCode == RESULT_CANCELED) {
					Toast.makeText(this, "Invalid file type", Toast.LENGTH_SHORT).show();
				}
			}


		} else if (requestCode == STAGE_FOUR_PHOTO_REQ_CODE) {

			if (resultCode == RESULT_OK && data != null) {

				Uri selectedPdf = data.getData();

				String pathe = Util.getPath(this, selectedPdf);
				// Principal letter pick: stored in path2/file2, which the upload always attaches.
				path2 = getpath(pathe);
				file2 = new File(path2);

				mPrinceLatter.setText(file2.getName());

				String uripath = selectedPdf.getLastPathSegment();
				if (uripath.endsWith("pdf")) {
					System.out.println("Uri of selected pdf---->" + selectedPdf.toString());
				}else if (resultCode == RESULT_CANCELED) {
					Toast.makeText(this, "Invalid file type", Toast.LENGTH_SHORT).show();
				}
			}

		}

		else if (requestCode == STAGE_FIVE_PHOTO_REQ_CODE) {

			if (resultCode == RESULT_OK && data != null) {

				Uri selectedPdf = data.getData();

				String pathe = Util.getPath(this, selectedPdf);
				// Damage document pick: stored in path3/file3, used only in the damaged case.
				path3 = getpath(pathe);
				file3 = new File(path3);

				mDamage.setText(file3.getName());

				String uripath = selectedPdf.getLastPathSegment();
				if (uripath.endsWith("pdf")) {
					System.out.println("Uri of selected pdf---->" + selectedPdf.toString());
				}else if (resultCode == RESULT_CANCELED) {
					Toast.makeText(this, "Invalid file type", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Returns its argument unchanged, as do getpath2, getpath3 and getpath.
	 */
	private String getpath1(String path2) {

		return path2;
	}

	private String getpath2(String path2) {
		return path2;

	}




	private String getpath3(String path3) {

		return path3;
	}

	private String getpath(String path2) {

		return path2;
	}

	/** when user select an image from Gallery **/
	private void onStageOnePhotoResult(Intent data) {

		// The picked URI is resolved through MediaStore's DATA column to a file path;
		// selectedImagePath1 is the path later uploaded as the photo part.
		Uri selectedImageUri = data.getData();
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(selectedImageUri, projection, null, null,
				null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		selectedImagePath1 = cursor.getString(column_index);



		// The first decode reads only the dimensions, so the full image is not loaded just to size
		// it.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true; // obtain the size of the image
		BitmapFactory.decodeFile(selectedImagePath1, options);

		// scale doubles while one more halving would keep both sides at least 200. For 1600x1200:
		// scale 1 gives 800x600, scale 2 gives 400x300, scale 4 gives 200x150 and stops, so it
		// decodes at about 400x300.
		int scale = 1;
		while (options.outWidth / scale / 2 >= 200
				&& options.outHeight / scale / 2 >= 200) {
			scale *= 2;
		}

		// decode with the sample size
		options.inSampleSize = scale;
		options.inJustDecodeBounds = false;
		// This second decode uses the sample size; the result becomes bm, the photo check used by
		// validation.
		bm = BitmapFactory.decodeFile(selectedImagePath1, options);
		mBt_img_uploadPhoto.setImageBitmap(bm);
	}

	/**
	 * Takes the path from the selectedImageUri field and previews it, or shows a toast when the
	 * path is null.
	 */
	private void launchUploadActivity(boolean isImage) {
		selectedImagePath = selectedImageUri.getPath();
		if (selectedImagePath != null) {
			previewMedia(isImage);
		} else {
			Toast.makeText(this, "Sorry, file path is missing!",
					Toast.LENGTH_LONG).show();
		}
	}

	/** Preview the selected image, or hide the preview when it is not an image **/
	private void previewMedia(boolean isImage2) {
		// inSampleSize 8 decodes at one eighth of each side, e.g. 4000x3000 becomes 500x375.
		if (isImage) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 8;
			final Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath,
					options);

			mBt_img_uploadPhoto.setImageBitmap(bitmap);

		} else {
			mBt_img_uploadPhoto.setVisibility(View.GONE);
		}

	}

	/**
	 * Same MediaStore DATA lookup as onStageOnePhotoResult, returning the path from the first row.
	 */
	public String getPath(Uri uri) {

		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String path = cursor.getString(column_index);

		return path;
	}

	/** URL-encodes a query parameter value; null becomes "null" as with plain concatenation **/
	private String encodeParam(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}

	/**
	 * Runs the upload off the UI thread and hands the reply text to onPostExecute on the UI
	 * thread.
	 */
	private class UploadFileToServer extends AsyncTask<Void, Integer, String>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// This runs on the UI thread, so the view text is copied into fields here for the
			// background upload to read. The certificate type is 1 for duplicate, 2 for triplicate.
			HallNo = Str_mHallticketNo;
			Fee = mFee.getText().toString().trim();
			Purpose = mPurpas.getText().toString().trim();
			DpcType = mRg_Type.getCheckedRadioButtonId() == R.id.mid_rb_dpt_tpt ? "2" : "1";
		}

		@Override
		protected String doInBackground(Void... params) {
			return uploadFile();
		}

		/**
		 * Form values go in the query string, and the photo and PDFs go in a multipart body.
		 * Returns the body on HTTP 200, a status message otherwise, or the exception text when the
		 * call throws.
		 */
		private String uploadFile() {


			String responseString = null;
			file2.getAbsolutePath();


			HttpClient httpclient = new DefaultHttpClient();

			// Every value is URL-encoded. serviceId 12 matches the one sent with the details
			// fetch.
			HttpPost httppost = new HttpPost( "https://board-services.example/HallticketDetailsreadonly/saveDPC?hallticketNo="+encodeParam(HallNo)+"&mobileNo="+encodeParam(MNo)+"&candidateName="+encodeParam(Str_Cname)+"&fathername="+encodeParam(Str_Fname)+"&CollegeName="+encodeParam(Str_Collag_name)+"&fee="+encodeParam(Fee)+"&serviceId=12&caseid="+encodeParam(mStr_Cases)+"&purposedpc="+encodeParam(Purpose)+"&dpcType="+encodeParam(DpcType));


			try {
				AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
						new AndroidMultiPartEntity.ProgressListener() {

							@Override
							public void transferred(long num) {
								// Converts bytes sent so far into a percentage of totalSize.
								publishProgress((int) ((num / (float) totalSize) * 100));
							}
						});

				// The principal letter part is built here and added after the case branch, since
				// both cases attach it.
				ContentBody cbfile2 = new FileBody(file2);

				// Adding file data to http body
				File picone = new File(selectedImagePath1);
				// The photo is sent from the MediaStore path found when it was picked.
				entity.addPart("photodpc", new FileBody(picone));


				/** attach the case-specific PDFs **/
				if (mStr_Cases.equals("1")) {

					file.getAbsolutePath();
					file1.getAbsolutePath();
					

					// Lost case: fir carries file1 and both affidavitdpc and damage_cert carry the
					// affidavit file, so all three part names are present.
					ContentBody cbfile = new FileBody(file);
					ContentBody cbfile1 = new FileBody(file1);

					entity.addPart("fir", (cbfile1));
					entity.addPart("affidavitdpc", (cbfile));
					entity.addPart("damage_cert", (cbfile));

				} else if (mStr_Cases.equals("2")) {

					file3.getAbsolutePath();

					// Damaged case: the damage document is sent under all three part names.
					ContentBody cbfile3 = new FileBody(file3);

					entity.addPart("fir", (cbfile3));
					entity.addPart("affidavitdpc", (cbfile3));
					entity.addPart("damage_cert", (cbfile3));

				}

				entity.addPart("principalLetter", (cbfile2));

				// Set before execute so progress callbacks during sending divide by the real
				// length.
				totalSize = entity.getContentLength();
				httppost.setEntity(entity);

				// Making server call
				HttpResponse response = httpclient.execute(httppost);
				HttpEntity r_entity = response.getEntity();

				int statusCode = response.getStatusLine().getStatusCode();
				// Any status other than 200 becomes text such as "Error occurred! Http Status
				// Code: 500", which onPostExecute treats as a failure.
				if (statusCode == HttpStatus.SC_OK) {
					// Server response
					responseString = EntityUtils.toString(r_entity);

				} else {
					responseString = "Error occurred! Http Status Code: "
							+ statusCode;
				}

				Log.e("Request", "Request from server: "+httppost);

			} catch(ClientProtocolException e) {
				responseString = e.toString();
			} catch (IOException e) {
				responseString = e.toString();
			}

			// Connections are released after each upload, on success and after a caught exception
			// alike.
			httpclient.getConnectionManager().shutdown();
			return responseString;

		}

		@Override
		protected void onPostExecute(String result) {
			Log.e("", "Response from server: " + result);
			// Only a reply containing the key text "messege" is parsed; error strings and
			// exception text fall to the generic alert.
			if(result.contains("messege")){
				parseSubmitandPay(result);
				
			}else{
				Util.showAlert(DptTptFragment.this, "Exception", "No such file or directory", false);
			}
			super.onPostExecute(result);
		}
	}


	/** Get Hollticket no Details here.. */
	private void DptTptMemoAsynk() {

		// Sends the typed hall ticket and serviceId 12; the list's initial capacity of 1 just
		// grows as the second pair is added.
		List<NameValuePair> apiParams = new ArrayList<NameValuePair>(
				1);

		apiParams.add(new BasicNameValuePair("hallticketNo", mHallticket_no
				.getText().toString().trim()));
		apiParams.add(new BasicNameValuePair("serviceId", "12"));


		// The anonymous subclass adds a modal progress dialog around the fetch and routes the
		// reply to parseGetResult.
		mDMAsyc = new MigrationCertificateAsynk("https://board-services.example/HallticketDetailsreadonly/getDetails?" , "GET", apiParams) {
			private ProgressDialog dialog;

			@SuppressLint("NewApi")
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				dialog = new ProgressDialog(DptTptFragment.this);
				dialog.setMessage("Please wait");
				dialog.show();
				// A non-cancelable dialog keeps the user from dismissing it while the fetch runs.
				dialog.setCancelable(false);

			}

			@SuppressLint("NewApi")
			@Override
			protected void onPostExecute(JSONObject result) {
				super.onPostExecute(result);
				// The dialog is dismissed before parsing, so any alert from parseGetResult appears
				// on its own.
				if (dialog.isShowing()) {
					dialog.dismiss();
					dialog = null;
				}
				parseGetResult(result);
			}
		};
		mDMAsyc.execute();


	}

	protected void parseGetResult(JSONObject result) {
		if (result != null) {

			try {

				// The result sections are shown before the status is read. A non-"1" status, a
				// reply missing a key or a null result hides them again.
				mlayout_rgCases.setVisibility(View.VISIBLE);
				mType.setVisibility(View.VISIBLE);
				mlayout_student_dpttpt_data.setVisibility(View.VISIBLE);

				String resultString = result.toString();
				// The reply is re-parsed into a fresh object from its text form.
				JSONObject json = new JSONObject(resultString);
				Status = json.getString("status");
				// getString turns a numeric status into text, so both 1 and "1" match.
				if (Status.equalsIgnoreCase("1")) {

					// The hall ticket is stored only on success, so the upload sends the number
					// that was fetched, not later edits of the field.
					Str_mHallticketNo = mHallticket_no.getText().toString().trim();
					Str_dpc_fee = json.getString("dpc_fee");
					Str_tpc_fee = json.getString("tpc_fee");

					JSONObject json2 = json.getJSONObject("student");

					Str_mCandidateName = json2.getString("candidatename");
					Str_mFatherName = json2.getString("fathername");
					Str_mCollageName = json2.getString("collegename");

					mCandidate_name.setText(Str_mCandidateName);
					mFather_name.setText(Str_mFatherName);
					mCollege_name.setText(Str_mCollageName);

					// Spaces become hyphens, e.g. "RAVI KUMAR" becomes "RAVI-KUMAR"; these forms
					// are what the upload query carries.
					Str_Cname = Str_mCandidateName.replace(' ', '-');
					Str_Fname = Str_mFatherName.replace(' ', '-');
					Str_Collag_name = Str_mCollageName.replace(' ', '-');

				} else {

					mlayout_student_dpttpt_data.setVisibility(View.GONE);
					mType.setVisibility(View.GONE);
					mlayout_rgCases.setVisibility(View.GONE);

					// A refusal carries its text under "message", unlike the submit reply's
					// "messege".
					Util.showAlert(this, "",json.getString("message") , false);

				}



			} catch (JSONException e) {
				// A missing key, such as no student object, lands here and hides the result
				// sections.
				e.printStackTrace();
				mlayout_student_dpttpt_data.setVisibility(View.GONE);
				mType.setVisibility(View.GONE);
				mlayout_rgCases.setVisibility(View.GONE);
				Util.showAlert(this, "", " No Data Found..Please Try again", false);
			}

		} else {
			mlayout_rgCases.setVisibility(View.GONE);
			mlayout_student_dpttpt_data.setVisibility(View.GONE);
			Util.showAlert(this, "", " No Data Found..Please Try again", false);


		}

	}

	/**
	 * The trimmed hall ticket must be non-empty and at least 10 characters, with no upper bound;
	 * "12345" gets the too-short error.
	 */
	private boolean validateHollticketFields() {
		boolean flag = false;

		if (mHallticket_no.getText().toString().trim().length() == 0) {
			setFocus(mHallticket_no,getResources().getString(R.string.hollticket_error));
		} else if (mHallticket_no.getText().toString().trim().length() < 10) {
			setFocus(mHallticket_no,getResources().getString(R.string.hollticket_less_error));
		} else {
			flag = true;
		}

		return flag;
	}


	/**
	 * Handles the upload reply: status 3 shows the board's message; anything else needs both
	 * payment keys to open the payment activity.
	 */
	public void parseSubmitandPay(String result){

		if (result!= null) {

			try {
				mcheckStatusResultJSONObject = new JSONObject(result);

				// Status 3 is the board's refusal: its message shows and no payment starts. Otherwise
				// the payment screen opens when billdesk_URL and billdesk_paymsg are both present; a
				// missing key shows the retry alert.
				Str_mMessage = mcheckStatusResultJSONObject
						.getString("messege");
				// optInt gives 0 when status is missing or not numeric, and converts "3" to 3, so
				// only a status of 3 blocks payment.
				if (mcheckStatusResultJSONObject.optInt("status") == 3) {
					Util.showAlert(this, "", Str_mMessage, false);
				} else {
					str_mBilldeskurl = mcheckStatusResultJSONObject.getString("billdesk_URL");
					str_mBilldeskPayMsg = mcheckStatusResultJSONObject.getString("billdesk_paymsg");
				
					// The payment URL and message travel as intent extras; this activity stays
					// beneath the payment activity.
					Intent i = new Intent(this, BilldeskPayment.class);
					i.putExtra("BilldeskURL", str_mBilldeskurl);
					i.putExtra("BilldeskMSG", str_mBilldeskPayMsg);
					startActivity(i);
				}

			} catch (JSONException e) {
				// Bad JSON or a missing key, including "messege" itself, ends here with the retry
				// alert.
				e.printStackTrace();
				Util.showAlert(this, "Error", "Please Try Again", false);
			}

		} else {

			// A null reply gets the same retry alert as a parse failure.
			Util.showAlert(this, "Error", "Please Try Again", false);
		}

	}

}
