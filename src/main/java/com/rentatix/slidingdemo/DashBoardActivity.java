/*
 * Landing screen with two buttons that both use the activity as their click listener. onClick
 * picks the next screen from the clicked view's id, either the student services menu or the
 * application status screen, and this screen stays on the back stack beneath it.
 */
package com.rentatix.slidingdemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cgg.gov.status.ApplStatusActivity;

import com.rentatix.tsbie.main.MyDashBoardActivity;
import com.rentatix.tsbie.main.R;

/** The landing screen: student services, or the status of an application. */
public class DashBoardActivity extends Activity implements View.OnClickListener {

	Button mStdServices, mAppStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashboard);
		mStdServices = (Button) findViewById(R.id.btn_stdServices);
		mAppStatus = (Button) findViewById(R.id.btn_AppStatuse);
		// Both buttons must be in the layout, or setting their listener fails.
		mStdServices.setOnClickListener(this);
		mAppStatus.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_stdServices:
			startActivity(new Intent(DashBoardActivity.this, MyDashBoardActivity.class));
			break;
		case R.id.btn_AppStatuse:
			startActivity(new Intent(DashBoardActivity.this, ApplStatusActivity.class));
			break;
		// Any other id starts nothing.
		default:
			break;
		}
	}
}
