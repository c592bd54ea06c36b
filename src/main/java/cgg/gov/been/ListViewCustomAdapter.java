/*
 * Shows one row per StudentDetailsGettersSetters entry, with candidate, marks and paper details,
 * and lets the user save a row's file after entering an OTP. getView binds each row and shows the
 * download button only when the row's file value is non-empty. Pressing the button copies that
 * row's file and pc into shared fields and opens showFileOTP. On OK, a non-blank entry equal to
 * the constructor's OTP starts DownloadFile. DownloadFile writes the file as pc + ".pdf" into an
 * ExamBoard folder on external storage, then shows a toast.
 */
package cgg.gov.been;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cgg.gov.status.FileDownloader;

import com.rentatix.tsbie.main.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ListViewCustomAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Static, so every instance shares one inflater, and each new adapter's constructor replaces
	 * it.
	 */
	private static LayoutInflater inflater = null;
	/** Dashbord Array List*/
	private ArrayList<StudentDetailsGettersSetters> data_dashbord;
	StudentDetailsGettersSetters dashbordobj;

	EditText mEditotp;
	/**
	 * The String field File and the java.io.File type share a name; Java resolves each use by
	 * context, a type in DownloadFile and this field elsewhere.
	 */
	String PC, File, OTP;
	File file;

	/**
	 * The list is kept by reference, and otp is the value every entered OTP is compared against.
	 */
	public ListViewCustomAdapter(Activity a,
			ArrayList<StudentDetailsGettersSetters> d, String otp) {
		activity = a;
		data_dashbord = d;
		this.OTP = otp;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return data_dashbord.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and looks up the child views only when there is no recycled row, then caches
		// them in the ViewHolder via setTag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.dpt_tpt_list, null);


			holder.candidatename = (TextView) convertView
					.findViewById(R.id.mid_text_CandidateName);

			holder.old_marks = (TextView) convertView
					.findViewById(R.id.mid_text_PreviousMarks);

			holder.new_marks = (TextView) convertView
					.findViewById(R.id.mid_text_ChangedMarks);

			holder.paper_dsc = (TextView) convertView
					.findViewById(R.id.mid_text_PaperDescription);

			holder.pc = (TextView) convertView
					.findViewById(R.id.mid_text_PaperCode);

			holder.tv_file = (TextView) convertView
					.findViewById(R.id.mid_text_file);

			holder.bt_download = (Button) convertView
					.findViewById(R.id.mid_bt_download);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.candidatename.setText(data_dashbord.get(position).getCname());

		holder.old_marks.setText(data_dashbord.get(position).getOld_marks());

		holder.new_marks.setText(data_dashbord.get(position)
				.getChanged_marks());

		holder.paper_dsc.setText(data_dashbord.get(position).getPcdesc());

		holder.pc.setText(data_dashbord.get(position).getPc());
		// Every bind overwrites File and PC, so after scrolling they hold the last row drawn
		// rather than the one clicked. The click handler reloads them from its own position for
		// that reason.
		File = data_dashbord.get(position).getFile();
		PC = data_dashbord.get(position).getPc();


		// An empty file value shows the text view instead of the button. A null file value would
		// throw here, because equalsIgnoreCase is called on it.
		if(File.equalsIgnoreCase("")){
			holder.tv_file.setVisibility(View.VISIBLE);
			holder.bt_download.setVisibility(View.GONE);
		}else{
			holder.tv_file.setVisibility(View.GONE);
			holder.bt_download.setVisibility(View.VISIBLE);
		}
		// The listener is replaced on each bind, so a recycled row's button acts on the current
		// position and not on the row it showed before.
		holder.bt_download.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) {
				// download the file of the row that was clicked
				File = data_dashbord.get(position).getFile();
				PC = data_dashbord.get(position).getPc();
				showFileOTP();

			}
		});

		return convertView;
	}

	/**
	 * Each call builds a new dialog and points mEditotp at its field, so validation always reads
	 * the newest dialog. Because the dialog is not cancelable, only OK or CANCEL closes it.
	 */
	protected void showFileOTP() {

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

		View mInflatView = inflater.inflate(R.layout.document_lists, null);

		dialogBuilder.setView(mInflatView);
		mEditotp = (EditText) mInflatView.findViewById(R.id.mid_edit_otp);
		mEditotp.setHint("Enter OTP");
		TextView txtview = (TextView) mInflatView.findViewById(R.id.tv_otp);
		txtview.setText("OTP");

		dialogBuilder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

						if (validateFileOTPFields()) {

							// The comparison is exact, case-sensitive and untrimmed: "1234 " does
							// not match "1234", even though it passed the blank check.
							if (mEditotp.getText().toString()
									.equals(OTP)) {
								// The task takes the row's file value as the download source and
								// names the saved file from PC; for example, pc "101" is saved as
								// "101.pdf".
								new DownloadFile().execute(File, PC
										+ ".pdf");

							} else {

								Toast.makeText(activity,
										"Plaese enter valid OTP",
										Toast.LENGTH_LONG).show();
							}

						} else {
							// this dialog has closed: ask again, showing the error on the new field
							showFileOTP();
							validateFileOTPFields();
						}
					}
				});

		dialogBuilder.setNegativeButton("CANCEL",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
		AlertDialog alertDialog = dialogBuilder.create();
		alertDialog.setCancelable(false);
		alertDialog.show();

	}

	/**
	 * Returns false, and puts an error on the field, only when the trimmed text is empty; any
	 * non-blank text goes on to the OTP comparison.
	 */
	protected boolean validateFileOTPFields() {
		boolean valid = true;
		if (mEditotp.getText().toString().trim().length() == 0) {
			valid = false;
			setFocus(mEditotp, "Enter Valid OTP");
		}
		return valid;

	}

	/**
	 * The view is cast to EditText, so callers must pass an EditText.
	 */
	protected void setFocus(View view, String errorMsg) {
		view.requestFocus();
		((EditText) view).setError(errorMsg);
	}


	/**
	 * bt_download is typed as TextView but holds a Button, which works because Button extends
	 * TextView and only visibility and the click listener are used.
	 */
	public static class ViewHolder {

		TextView candidatename, old_marks, new_marks, paper_dsc, pc, tv_file;

		TextView bt_download;

	}

	/**
	 * doInBackground runs off the UI thread and takes two arguments in order: the source and the
	 * file name. onPostExecute then runs on the UI thread.
	 */
	private class DownloadFile extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... strings) {
			String fileUrl = strings[0]; // -> file download link
			String fileName = strings[1]; // -> filename
			// we have a folder to store the pdf file
			String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
			File folder = new File(extStorageDirectory, "ExamBoard");
			// The result of mkdirs is ignored; if the folder already exists, nothing changes.
			folder.mkdirs();

			// a new pdf file within the folder is created with the provided file name
			File pdfFile = new File(folder, fileName);

			try{
				// we attempt to create a new file in the specified location 
				pdfFile.createNewFile();
			}catch (IOException e){
				// If the file cannot be created, the error is only logged and the download is
				// still attempted.
				e.printStackTrace();
			}
			// finally download the file
			FileDownloader.downloadFile(fileUrl, pdfFile);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Shown after every run, whatever the download's outcome, since doInBackground reports
			// nothing back.
			Toast.makeText(activity, "Download Completed.,File Saved in ExamBoard Folder", Toast.LENGTH_LONG).show();
		}
	}

}
