/*
 * Looks up recount marks for a hall ticket number: the button handler checks the entry and
 * connectivity, then starts a GET task that sends the number with a fixed service id. The task's
 * completion hands the JSON reply to parseGetResult. That method either fills the shared
 * GlobalNames.studentdetails_responce1 list and binds it to the list view, or hides the list and
 * shows an alert.
 */
package com.rentatix.slidingdemo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cgg.gov.been.GlobalNames;
import cgg.gov.been.NewListAdapter;
import cgg.gov.been.NewStudentBean;
import cgg.gov.tsbie.utils.Util;

import com.rentatix.stdservices.MigrationCertificateAsynk;
import com.rentatix.tsbie.main.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MarksRecountFragment extends Activity implements View.OnClickListener {
	private EditText mHallticket_no;
	private Button mBt_getdata;
	private ListView mList_dpttpt;
	private MigrationCertificateAsynk mDMAsyc;
	private JSONObject mcheckStatusResultJSONObject;
	private View rootView;
	private String Str_status;
	private TextView mStatus_head;
	NewListAdapter newadapter;
	ImageView ri_imgsliding;

	/**
	 * Inflates the recount layout before unitUI looks up its views; findViewById would return null
	 * otherwise.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_marks_recount);
		unitUI();
	}

	private void unitUI() {
		mHallticket_no = (EditText) findViewById(R.id.mid_edit_hallticket);
		mBt_getdata = (Button) findViewById(R.id.mid_button_getdata);
		mList_dpttpt = (ListView) findViewById(R.id.mid_list_Recount_data);

		mBt_getdata.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
		case R.id.mid_button_getdata:
			// Validation runs before the connectivity check, so an empty or short entry only sets
			// a field error and no request is made.
			if (validateHollticketFields()) {
				if (Util.checkInternetConnection(this))
					ReverificationGetDataAsink();
				else {
					Util.showAlert(this, "", getResources().getString(R.string.networkconnection_check), false);
				}
			}
			break;

		default:
			break;
		}
	}

	private void ReverificationGetDataAsink() {
		List<NameValuePair> apiParams = new ArrayList<NameValuePair>(1);

		apiParams.add(new BasicNameValuePair("hallticketNo", mHallticket_no.getText().toString().trim()));
		apiParams.add(new BasicNameValuePair("serviceId", "5"));

		// The anonymous subclass adds a blocking progress dialog around the request and routes the
		// reply, which may be null, into parseGetResult on the UI thread.
		mDMAsyc = new MigrationCertificateAsynk("https://results.example/HallticketDetailsreadonly/getDetails?", "GET", apiParams) {
			private ProgressDialog dialog;

			@SuppressLint("NewApi")
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				dialog = new ProgressDialog(MarksRecountFragment.this);
				dialog.setMessage("Please wait");
				dialog.show();
				// With cancel disabled, the back key cannot close the dialog, so it stays up until
				// onPostExecute dismisses it.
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
				final String resultString = resultJSON.toString();
				mcheckStatusResultJSONObject = new JSONObject(resultString);

				// Reads "message" before the status is checked, so a reply without that key goes
				// straight to the catch block.
				Str_status = mcheckStatusResultJSONObject.getString("message");

				// A missing "status" also throws and ends in the retry alert; any status other
				// than 1 or 2 leaves the screen unchanged.
				if (resultJSON.getInt("status") == 1) {
					mList_dpttpt.setVisibility(View.VISIBLE);
					
					JSONArray contactsnew = resultJSON.getJSONArray("message");

					// The shared list is emptied first so rows from an earlier lookup are not
					// mixed into this one.
					GlobalNames.studentdetails_responce1.clear();

					for (int i = 0; i < contactsnew.length(); i++) {

						NewStudentBean obj_std = new NewStudentBean();
						// Every row must carry all five keys; a missing key throws partway
						// through, keeping the rows already added and hiding the list.
						JSONObject c = contactsnew.getJSONObject(i);
						String oldmarks = c.getString("old_marks");
						String changedmarks = c.getString("changed_marks");
						String cname = c.getString("cname");
						String pcdesc = c.getString("pcdesc");
						String pc = c.getString("pc");

						obj_std.setChanged_marks(changedmarks);
						obj_std.setCname(cname);
						obj_std.setOld_marks(oldmarks);
						obj_std.setPc(pc);
						obj_std.setPcdesc(pcdesc);
						GlobalNames.studentdetails_responce1.add(obj_std);
						
						// The adapter is rebuilt on each pass, so after the loop the view shows
						// every parsed row.
						newadapter = new NewListAdapter(MarksRecountFragment.this, GlobalNames.studentdetails_responce1);
						mList_dpttpt.setAdapter(newadapter);
					}

				} else if (resultJSON.getInt("status") == 2) {
					resultJSON.getString("message");
					mList_dpttpt.setVisibility(View.GONE);
					Util.showAlert(MarksRecountFragment.this, "", resultJSON.getString("message"), false);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				mList_dpttpt.setVisibility(View.GONE);
				Util.showAlert(this, "Result", "Please Try Again", false);
			}
		} else {
			mList_dpttpt.setVisibility(View.GONE);
			// the status header is never bound to a view in this screen
			if (mStatus_head != null) {
				mStatus_head.setVisibility(View.GONE);
			}
			Util.showAlert(this, "Result", "Please Try Again", false);
		}

	}

	// Validate the fields
	private boolean validateHollticketFields() {
		boolean validFlag = false;
		// The entry is trimmed before both checks. For example, "  12345  " becomes 5 characters
		// and gets the short-number error.
		if (mHallticket_no.getText().toString().trim().length() == 0) {
			setFocus(mHallticket_no, getResources().getString(R.string.hollticket_error));
		} else if (mHallticket_no.getText().toString().trim().length() < 10) {
			setFocus(mHallticket_no, getResources().getString(R.string.hollticket_less_error));
		} else
			validFlag = true;
		return validFlag;
	}

	/**
	 * Callers must pass an EditText, because the cast below fails for any other view.
	 */
	protected void setFocus(View view, String errorMsg) {
		view.requestFocus();
		((EditText) view).setError(errorMsg);
	}
}
