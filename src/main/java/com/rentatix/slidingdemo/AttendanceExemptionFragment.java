/*
 * Screen that only shows the layout_attendance_exemption layout when created. Despite its name it
 * is an Activity, and it has no listeners or requests.
 */
package com.rentatix.slidingdemo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.rentatix.tsbie.main.R;

@SuppressLint("NewApi")
public class AttendanceExemptionFragment extends Activity{

	private View rootView;
	private ImageView ri_imgsliding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_attendance_exemption);
	}
}
