/*
 * Shows a read-only list of NewStudentBean rows, one row per entry, with candidate name, old and
 * changed marks, paper description and pc. There are no click handlers; getView only inflates or
 * recycles a row and copies five text values into it.
 */
package cgg.gov.been;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.rentatix.tsbie.main.R;

import java.io.File;
import java.util.ArrayList;

public class NewListAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Static, so every instance shares one inflater, and each new adapter's constructor replaces
	 * it.
	 */
	private static LayoutInflater inflater = null;
	/** Dashbord Array List*/
	private ArrayList<NewStudentBean> data_dashbord;
	NewStudentBean dashbordobj;
	EditText mEditotp;
	String PC, File, OTP;
	File file;

	/**
	 * The list is kept by reference; like any BaseAdapter, changes to it appear only after
	 * notifyDataSetChanged.
	 */
	public NewListAdapter(Activity a,
			ArrayList<NewStudentBean> d) {
		activity = a;
		data_dashbord = d;
		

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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and looks up the child views only when there is no recycled row, then reuses
		// them through the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.dpt_dpt_statusfive, null);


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

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A null field value shows as empty text, since TextView treats null as "".
		holder.candidatename.setText(data_dashbord.get(position).getCname());

		holder.old_marks.setText(data_dashbord.get(position).getOld_marks());

		holder.new_marks.setText(data_dashbord.get(position)
				.getChanged_marks());

		holder.paper_dsc.setText(data_dashbord.get(position).getPcdesc());

		holder.pc.setText(data_dashbord.get(position).getPc());

		return convertView;
	}
	

	
	/**
	 * getView fills only the first five text fields; tv_file and bt_download are never assigned
	 * here.
	 */
	public static class ViewHolder {

		TextView candidatename, old_marks, new_marks, paper_dsc, pc, tv_file;

		TextView bt_download;

	}
}
