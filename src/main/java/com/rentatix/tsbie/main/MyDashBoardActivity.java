/*
 * Shows a dashboard of ten buttons, each of which opens another screen through an explicit Intent.
 * onCreate inflates the layout and then calls initUnit, which finds every button and registers
 * this activity as their single click listener. onClick then picks the target class from the
 * clicked view's id.
 */
package com.rentatix.tsbie.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import cgg.gov.status.ApplStatusFragment;

import com.rentatix.slidingdemo.AttendanceExemptionFragment;
import com.rentatix.slidingdemo.DptTptFragment;
import com.rentatix.slidingdemo.DuplicateMemoFragment;
import com.rentatix.slidingdemo.EligibilityCertificate;
import com.rentatix.slidingdemo.EquivalencyCertificatesFragment;
import com.rentatix.slidingdemo.MarksRecountFragment;
import com.rentatix.slidingdemo.NameCorrectionFragment;
import com.rentatix.slidingdemo.ReverifivcationFragment;
import com.rentatix.stdservices.StudentServices;

public class MyDashBoardActivity extends Activity implements OnClickListener{

	
	/**
	 * Ten buttons set once in initUnit; they share this activity as their OnClickListener, so
	 * clicks are told apart only by view id.
	 */
	Button mMigration,mDumplicate,mDpt_Tpt,mReverification,mRecounting,
	mEqueslenct,mEligibility,mNamecurrection,mAttendance,mApplicationStatus;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initUnit runs, because findViewById searches the inflated
		// content view; without it every lookup returns null and the first setOnClickListener call
		// throws NullPointerException.
		setContentView(R.layout.activity_dashboard_services);
		
		initUnit();
	}

	
	/**
	 * Each id must exist in activity_dashboard_services, or its lookup returns null and
	 * registering the listener fails.
	 */
	private void initUnit() {
		mMigration=(Button)findViewById(R.id.mid_btn_migration);
		mDumplicate=(Button)findViewById(R.id.mid_btn_duplicate);
		mDpt_Tpt=(Button)findViewById(R.id.mid_btn_dpt_tpt);
		mReverification=(Button)findViewById(R.id.mid_btn_reverification);
		mRecounting=(Button)findViewById(R.id.mid_btn_recounting);
		mEqueslenct=(Button)findViewById(R.id.mid_btn_equivalence);
		mEligibility=(Button)findViewById(R.id.mid_btn_eligibility);
		mNamecurrection=(Button)findViewById(R.id.mid_btn_namecurrection);
		mAttendance=(Button)findViewById(R.id.mid_btn_attendance);
		mApplicationStatus=(Button)findViewById(R.id.mid_btn_application);
		
		mMigration.setOnClickListener(this);
		mDumplicate.setOnClickListener(this);
		mDpt_Tpt.setOnClickListener(this);
		mReverification.setOnClickListener(this);
		mRecounting.setOnClickListener(this);
		mEqueslenct.setOnClickListener(this);
		mEligibility.setOnClickListener(this);
		mNamecurrection.setOnClickListener(this);
		mAttendance.setOnClickListener(this);
		mApplicationStatus.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case builds an explicit Intent from this activity to one class and starts it
		// without finishing this activity, so Back returns to the dashboard.
		switch (v.getId()) {
		case R.id.mid_btn_migration:
			Intent i=new Intent(MyDashBoardActivity.this,StudentServices.class);
			startActivity(i);
			break;

			case R.id.mid_btn_duplicate:
				Intent id=new Intent(MyDashBoardActivity.this,DuplicateMemoFragment.class);
				startActivity(id);
				break;
			case R.id.mid_btn_dpt_tpt:
				Intent it=new Intent(MyDashBoardActivity.this,DptTptFragment.class);
				startActivity(it);
				break;
			case R.id.mid_btn_reverification:
				Intent ir=new Intent(MyDashBoardActivity.this,ReverifivcationFragment.class);
				startActivity(ir);
				break;
			case R.id.mid_btn_recounting:
				Intent im=new Intent(MyDashBoardActivity.this,MarksRecountFragment.class);
				startActivity(im);
				break;
			case R.id.mid_btn_equivalence:
				Intent ie=new Intent(MyDashBoardActivity.this,EquivalencyCertificatesFragment.class);
				startActivity(ie);
				break;
			case R.id.mid_btn_eligibility:
				Intent ig=new Intent(MyDashBoardActivity.this,EligibilityCertificate.class);
				startActivity(ig);
				break;
			case R.id.mid_btn_namecurrection:
				Intent in=new Intent(MyDashBoardActivity.this,NameCorrectionFragment.class);
				startActivity(in);
				break;
			case R.id.mid_btn_attendance:
				Intent ia=new Intent(MyDashBoardActivity.this,AttendanceExemptionFragment.class);
				startActivity(ia);
				break;
				
			case R.id.mid_btn_application:
				Intent in1=new Intent(MyDashBoardActivity.this,ApplStatusFragment.class);
				startActivity(in1);
				break;
			// Views with any other id do nothing.
			default:
				break;
		}
		
	}
}
