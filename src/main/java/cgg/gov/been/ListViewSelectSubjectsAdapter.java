/*
 * Lists SelectSubjectsGettersSetters rows, each with a checkbox, and records the chosen subjects
 * in GlobalNames. Each bind ticks a row's checkbox only if its code is already in
 * GlobalNames.codes. Ticking a box opens a dialog that cannot be cancelled. Yes appends the
 * subject, its code and the fee string "615" to the three shared lists. No, or unticking the box,
 * clears the checkbox and removes one matching entry from each list.
 */
package cgg.gov.been;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.rentatix.tsbie.main.R;

import java.util.ArrayList;

public class ListViewSelectSubjectsAdapter extends BaseAdapter {
	
	private Activity activity;
	private static LayoutInflater inflater = null;
	/** Dashbord Array List*/
	private ArrayList<SelectSubjectsGettersSetters> data_dashbord;

	public ListViewSelectSubjectsAdapter(Activity a,
			ArrayList<SelectSubjectsGettersSetters> d) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.selectchecke_list, null);

			holder.subject = (TextView) convertView
					.findViewById(R.id.mid_text_subject);

			holder.code = (TextView) convertView
					.findViewById(R.id.mid_text_code);

			holder.check_subjects = (CheckBox) convertView
					.findViewById(R.id.mid_check_subject);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A final copy, so the anonymous listeners below can reach this row's checkbox.
		final ViewHolder holderRef = holder;
		holder.subject.setText(data_dashbord.get(position).getSubject());

		holder.code.setText(data_dashbord.get(position).getCode());
		// A recycled row may hold another subject's tick: show this subject's own state.
		holder.check_subjects.setChecked(GlobalNames.codes.contains(data_dashbord.get(position).getCode()));
		
		holder.check_subjects.setOnClickListener(new View.OnClickListener()
 		{
			
			
			@Override
			public void onClick(View v) {
				
					// onClick runs after the checkbox has toggled, so isChecked being true means
					// the user has just ticked it.
					if (holderRef.check_subjects.isChecked()) {
						mDisplayHelp=true;
						AlertDialog.Builder alert = new AlertDialog.Builder(activity);
						alert.setTitle("Message");
						// Until the user answers Yes or NO, the box stays ticked but nothing is
						// recorded yet.
						alert.setCancelable(false);
						alert.setMessage("Each Subject perhead 600");
						alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// These are instance fields shared by every row's listeners and
								// overwritten on each confirmation. String.valueOf turns a null
								// subject or code into the text "null".
								subject =  data_dashbord.get(position).getSubject();
								code =  data_dashbord.get(position).getCode();
								fee ="615";
								subjects= String.valueOf(subject);
								codes= String.valueOf(code);
								fees= String.valueOf(fee);
								
								
								// There is no duplicate check, so confirming the same subject
								// twice appends it twice.
								GlobalNames.subjects.add(subjects);
								
								GlobalNames.codes.add(codes);
								
								GlobalNames.fees.add(fees);
								
								// Shows the whole list through ArrayList.toString, for example
								// "[Maths, Physics]".
								Toast.makeText(activity, ""+GlobalNames.subjects, Toast.LENGTH_LONG).show();

							}
						});
						alert.setNegativeButton("NO", new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog, int whichButton) 
							{
								holderRef.check_subjects.setChecked(false);
								mDisplayHelp=false;

								// drop this row's subject, if it was selected
								if (GlobalNames.subjects.remove(String.valueOf(data_dashbord.get(position).getSubject()))) {
									GlobalNames.codes.remove(String.valueOf(data_dashbord.get(position).getCode()));
									GlobalNames.fees.remove("615");
								}

								Log.d("Values", "" + GlobalNames.subjects);
							}
						});
						alert.show();

					}
					else {
						holderRef.check_subjects.setChecked(false);
						mDisplayHelp=false;

						// drop this row's subject, if it was selected
						if (GlobalNames.subjects.remove(String.valueOf(data_dashbord.get(position).getSubject()))) {
							GlobalNames.codes.remove(String.valueOf(data_dashbord.get(position).getCode()));
							GlobalNames.fees.remove("615");
						}

					}
			

			}
		});

		return convertView;
	}
	private boolean mDisplayHelp;
	/**
	 * Shared across all rows, so they hold the values from the most recent Yes.
	 */
	String subject, code, fee, subjects, codes,fees;
	/**
	 * Caches the child views of each inflated row, so getView looks them up only once.
	 */
	public static class ViewHolder {

		TextView subject, code, marks;

		CheckBox check_subjects;

	}

}
