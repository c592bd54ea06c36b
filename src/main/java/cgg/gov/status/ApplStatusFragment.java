/*
 * An activity that looks up an application's status by acknowledgement number, shows the server's
 * reply, and can then verify an OTP and download a PDF. Tapping the status button validates the
 * field and checks connectivity before StatusAsynk sends a GET request, whose onPostExecute passes
 * the JSON to parseGetStatusResult to branch on its "status" code. Code 2 leads through an alert
 * to the OTP dialog, whose OK button calls SendOtpAsink. parseGetOTPResult then offers a Download
 * button that runs DownloadFile with the returned message as the file URL. Both requests share
 * mMigration, and the last parsed reply is kept in mcheckStatusResultJSONObject and Str_status.
 */
package cgg.gov.status;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cgg.gov.been.ArraylistGetSet;
import cgg.gov.been.GlobalNames;
import cgg.gov.been.ListViewCustomAdapter;
import cgg.gov.been.NewListAdapter;
import cgg.gov.been.NewStudentBean;
import cgg.gov.been.StudentDetailsGettersSetters;
import cgg.gov.tsbie.utils.Util;

import com.rentatix.stdservices.MigrationCertificateAsynk;
import com.rentatix.tsbie.main.R;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ApplStatusFragment extends Activity implements View.OnClickListener{

	private ImageView ri_imgsliding;
	private ListView mList_dpttpt;
	private EditText et_cak_no;
	private EditText mEditotp;
	private Button bt_get_status;
	/**
	 * Holds a re-parsed copy of the last reply from either request; both parse methods overwrite
	 * it.
	 */
	private JSONObject mcheckStatusResultJSONObject;
	/**
	 * Reused for both requests; each new request replaces the reference to the previous task.
	 */
	private MigrationCertificateAsynk mMigration;
	JSONArray contacts = null;
	TextView mStatus_head;
	String jsonStr;
	String student_id;
	/**
	 * Holds the "message" of the last parsed reply; the Download button reads it when tapped and
	 * uses it as the file URL.
	 */
	String Str_status;
	private String mStr_FourResult;
	ArraylistGetSet obj = new ArraylistGetSet();
	ArrayList <ArraylistGetSet> listdata = new ArrayList<ArraylistGetSet>();
	ListViewCustomAdapter adapter;
	NewListAdapter newadapter;
	/**
	 * Taken from the "OTP" field of a status-4 reply and handed to ListViewCustomAdapter.
	 */
	private String otp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.status_frgment);
		InitUI(); 
	}

	/**
	 * Must run after setContentView, because findViewById searches the layout that call inflated.
	 */
	private void InitUI() {
		et_cak_no = (EditText) findViewById(R.id.et_cak_no);
		bt_get_status = (Button) findViewById(R.id.bt_get_status);
		mList_dpttpt = (ListView) findViewById(R.id.mid_list_dpttpt_data);
		mStatus_head = (TextView) findViewById(R.id.mid_text_statushead);
		bt_get_status.setOnClickListener(this);
	}
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this); // Google Analytics
	}
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this); // Google Analytics
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_get_status:
			// Validation comes first, so an empty number never reaches the connectivity check or
			// the request; a failed check also marks the field with an error.
			if(validateLoginFields()) {
				if(Util.checkInternetConnection(ApplStatusFragment.this)) {
					StatusAsynk();
				}else {
					Util.showAlert(ApplStatusFragment.this, "No Internet Connection", "You don't have internet connection.", true);
				}
			}

			break;

		default:
			break;
		}
	}

	private void StatusAsynk() {
		// Holds the single ackNo pair given to the request.
		List<NameValuePair> apiParams = new ArrayList<NameValuePair>(1);
		apiParams.add(new BasicNameValuePair("ackNo", et_cak_no.getText().toString().trim()));
		Log.d("acno", "acno=="+et_cak_no.getText().toString().trim());
			mMigration = new MigrationCertificateAsynk("https://status.example/HallticketDetailsreadonly/getStatus?", "GET", apiParams) {

				// Each request owns its own progress dialog, shown in onPreExecute and dismissed
				// in onPostExecute before the reply is parsed.
				private ProgressDialog dialog;
				@SuppressLint("NewApi")
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					dialog = new ProgressDialog(ApplStatusFragment.this);
					dialog.setMessage("Please wait");
					dialog.show();
					// Not cancelable, so the user can't close it with back while the request runs;
					// only onPostExecute dismisses it.
					dialog.setCancelable(false);

				}

				@Override
				protected void onPostExecute(JSONObject result) {
					super.onPostExecute(result);

					if (dialog.isShowing()) {
						dialog.dismiss();
						dialog = null;
					}

					// A null result reaches the parser, which then does nothing.
					parseGetStatusResult(result);

				}

				
			};
			mMigration.execute();

	
	}

	/**
	 * Does nothing on null and branches on the integer "status". 2 hides the list and header and
	 * shows the message in an alert whose OK opens the OTP dialog; 0 hides only the list; 4 and 5
	 * fill the list from a "message" array; any other code hides both and shows the message. A
	 * missing key or wrong type throws JSONException, which is logged, leaving the views as they
	 * were.
	 */
	protected void parseGetStatusResult(JSONObject resultJSON) {

		if (resultJSON != null) {

			try {
				String resultString = resultJSON.toString();
				// The copy from toString has the same content; the "message" and "OTP" reads use
				// it, while the status checks read the original.
				mcheckStatusResultJSONObject = new JSONObject(resultString);
				Str_status =  mcheckStatusResultJSONObject.getString("message");
				if(resultJSON.getInt("status") == 2){
					resultJSON.getString("message");
					mList_dpttpt.setVisibility(View.GONE);
					mStatus_head.setVisibility(View.GONE);
					showAlert(ApplStatusFragment.this, "Result", Str_status);

				}else if(resultJSON.getInt("status") == 0){
					resultJSON.getString("message");

					mList_dpttpt.setVisibility(View.GONE);

					Util.showAlert(ApplStatusFragment.this, "", resultJSON.getString("message"), false);

				}
				else if(resultJSON.getInt("status") == 4){
					mList_dpttpt.setVisibility(View.VISIBLE);
					mStatus_head.setVisibility(View.VISIBLE);

					mStatus_head.setText("Reverification of valued answer Scripts & supply of photo copy");
					otp = mcheckStatusResultJSONObject.getString("OTP");
					JSONArray contacts=resultJSON.getJSONArray("message");
					// The shared static list is cleared so rows from an earlier lookup don't mix
					// in. The adapter is rebuilt on every pass over the same list: with 3 entries,
					// three adapters are made and the last, holding all three rows, stays set.
					// With an empty array, no adapter is set and the list keeps its old one.
					GlobalNames.studentdetails_responce.clear();

					for (int i = 0; i < contacts.length(); i++) 
					{
						StudentDetailsGettersSetters obj_mem = new StudentDetailsGettersSetters();
						
						JSONObject c = contacts.getJSONObject(i);
						String oldmarks = c.getString("old_marks");
						String changedmarks = c.getString("changed_marks");
						String cname = c.getString("cname");
						String pcdesc = c.getString("pcdesc");
						String pc = c.getString("pc");
						// Only status-4 rows carry "file"; a row without it throws and stops the
						// loop.
						String file = c.getString("file");

						//============= Setting Values to ArrayList ==========//
						obj_mem.setChanged_marks(changedmarks);
						obj_mem.setCname(cname);
						obj_mem.setOld_marks(oldmarks);
						obj_mem.setPc(pc);
						obj_mem.setPcdesc(pcdesc);
						obj_mem.setFile(file);
						GlobalNames.studentdetails_responce.add(obj_mem);
						Log.d("json", "------"+obj_mem.getChanged_marks() +"-----"+obj_mem.getCname()+"-------" +
								""+obj_mem.getOld_marks()+"-----"+
								obj_mem.getPc()+"-------"+obj_mem.getPcdesc());

						adapter = new ListViewCustomAdapter(ApplStatusFragment.this, GlobalNames.studentdetails_responce,otp);
						mList_dpttpt.setAdapter(adapter);
					}
				}else if(resultJSON.getInt("status") == 5){
					mList_dpttpt.setVisibility(View.VISIBLE);
					mStatus_head.setVisibility(View.VISIBLE);
					JSONArray contactsnew=resultJSON.getJSONArray("message");
					mStatus_head.setText("Recounting of Marks");
					// The second shared list is cleared for the same reason, and its adapter is
					// likewise replaced on each pass.
					GlobalNames.studentdetails_responce1.clear();

					for (int i = 0; i < contactsnew.length(); i++) 
					{
						NewStudentBean obj_std = new NewStudentBean();

						JSONObject c = contactsnew.getJSONObject(i);
						String oldmarks = c.getString("old_marks");
						String changedmarks = c.getString("changed_marks");
						String cname = c.getString("cname");
						String pcdesc = c.getString("pcdesc");
						String pc = c.getString("pc");
						//============= Setting Values to ArrayList ==========//
						obj_std.setChanged_marks(changedmarks);
						obj_std.setCname(cname);
						obj_std.setOld_marks(oldmarks);
						obj_std.setPc(pc);
						obj_std.setPcdesc(pcdesc);
						GlobalNames.studentdetails_responce1.add(obj_std);
						newadapter = new NewListAdapter(ApplStatusFragment.this, GlobalNames.studentdetails_responce1);

						mList_dpttpt.setAdapter(newadapter);
					}
				}else{
					mList_dpttpt.setVisibility(View.GONE);
					mStatus_head.setVisibility(View.GONE);
					Util.showAlert(ApplStatusFragment.this, "Result", Str_status, false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The alert can't be cancelled, so OK is the only way out, and OK opens the OTP dialog; only
	 * the status-2 branch calls it.
	 */
	private void showAlert(Activity _activity, String title, String alertMsg) {
		AlertDialog.Builder alert = new AlertDialog.Builder(_activity);

		alert.setTitle(title);
		alert.setCancelable(false);
		alert.setMessage(alertMsg);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ShowOtpAlert();
			}
		});
		alert.show();
	}



	/**
	 * A fresh layout is inflated on each call and mEditotp is rebound to its field, so
	 * validateOTPFields and SendOtpAsink read the field of the latest dialog.
	 */
	protected void ShowOtpAlert() {

		LayoutInflater inflater = getLayoutInflater();
		android.app.AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		View mInflatView = inflater.inflate(R.layout.document_lists, null);
		dialogBuilder.setView(mInflatView);
		mEditotp = (EditText) mInflatView.findViewById(R.id.mid_edit_otp);
		mEditotp.setHint("Enter OTP");
		TextView tv_otp = (TextView) mInflatView.findViewById(R.id.tv_otp);
		tv_otp.setText("OTP");

		dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				if(validateOTPFields())
				{
					if(Util.checkInternetConnection(ApplStatusFragment.this)) {
						SendOtpAsink();
					} else {
						Util.showAlert(ApplStatusFragment.this, "No Internet Connection", "You don't have internet connection.", true);
					}
				} else {
					// this dialog has closed: ask again, showing the error on the new field
					ShowOtpAlert();
					validateOTPFields();
				}

			}
		});
		dialogBuilder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		final AlertDialog alertDialog = dialogBuilder.create();
		// With cancel off, the back key can't close the dialog; only OK or CANCEL does.
		alertDialog.setCancelable(false);
		alertDialog.show();
	}

	protected void SendOtpAsink() {
		// Sends the same trimmed acknowledgement number along with the typed OTP.
		List<NameValuePair> apiParams = new ArrayList<NameValuePair>(1);
		apiParams.add(new BasicNameValuePair("ackNo", et_cak_no.getText().toString().trim()));
		apiParams.add(new BasicNameValuePair("otp", mEditotp.getText().toString().trim()));
		Log.d("acno", "acno=="+et_cak_no.getText().toString().trim());
		
			mMigration = new MigrationCertificateAsynk("https://status.example/HallticketDetailsreadonly/verifyCode?", "GET", apiParams) {
				private ProgressDialog dialog;
				@SuppressLint("NewApi")
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					dialog = new ProgressDialog(ApplStatusFragment.this);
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

					parseGetOTPResult(result);

				}

				
			};
			mMigration.execute();

	
	}

	/**
	 * Ignores null and reads only "message", whatever the status. It stores the message in
	 * Str_status and shows it with a Download button. A reply without "message" is logged and
	 * shows no alert.
	 */
	protected void parseGetOTPResult(JSONObject resultJSON) {

		if (resultJSON != null) {

			try {
				String resultString = resultJSON.toString();
				mcheckStatusResultJSONObject = new JSONObject(resultString);
				Str_status =  mcheckStatusResultJSONObject.getString("message");
				showAlertotp(ApplStatusFragment.this, "Result", Str_status);

				
			}
			
			
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * The Download button passes Str_status as the URL and the fixed name "tsbie.pdf". The alert
	 * can't be cancelled and has no other button.
	 */
	private void showAlertotp(Activity _activity, String title, String alertMsg) {
		AlertDialog.Builder alert = new AlertDialog.Builder(_activity);

		alert.setTitle(title);
		alert.setCancelable(false);
		alert.setMessage(alertMsg);

		alert.setPositiveButton("Download", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				DownloadFile task=new DownloadFile();
				task.execute(Str_status,"tsbie.pdf");

			}
		});
		alert.show();
	}

	/**
	 * Input that is blank after trimming, such as "  ", counts as empty and puts an error on the
	 * OTP field.
	 */
	protected boolean validateOTPFields() {
		boolean mCanFieldsProcess = true;
		if(mEditotp.getText().toString().trim().length() == 0) {

			setFocus(mEditotp, getResources().getString(R.string.editotp_error));
			mCanFieldsProcess = false;
		}
		return mCanFieldsProcess;
	}


	/**
	 * Expects two strings, URL then file name; doInBackground does the file work off the UI
	 * thread, and onPostExecute shows the toast on it.
	 */
	private class DownloadFile extends AsyncTask<String, Void, Void>{


		@Override
		protected Void doInBackground(String... strings) {


			String fileUrl = strings[0];
			String fileName = strings[1];  // -> Pdf name
			String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
			File folder = new File(extStorageDirectory, "tsbiepdf");
			// The result of mkdir is ignored, so an existing folder is used as is.
			folder.mkdir();

			File pdfFile = new File(folder, fileName);

			try{
				// A failure to create the file is only logged; the download is still tried.
				pdfFile.createNewFile();
			}catch (IOException e){
				e.printStackTrace();
			}
			// The toast in onPostExecute appears once this call returns normally.
			FileDownloader.downloadFile(fileUrl, pdfFile);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Toast.makeText(ApplStatusFragment.this, "Download Completed.,File Saved in tsbiepdf Folder", Toast.LENGTH_LONG).show();
		}

	}
	/**
	 * Same trimmed-emptiness rule as validateOTPFields, applied to the acknowledgement number.
	 */
	private boolean validateLoginFields() {
		boolean mCanFieldsProcess = true;
		if(et_cak_no.getText().toString().trim().length() == 0) {
			setFocus(et_cak_no,getResources().getString(R.string.Acno_error) );
			mCanFieldsProcess = false;
		}
		return mCanFieldsProcess;
	}
	/**
	 * Casts to EditText, so callers must pass one; both callers pass an EditText.
	 */
	protected void setFocus(View view, String errorMsg) {

		view.requestFocus();
		((EditText) view).setError(errorMsg);

	}


}
