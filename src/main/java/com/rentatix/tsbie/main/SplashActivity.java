/*
 * Lets the user into the app only when online and running the version the server reports. When
 * online, onCreate sends a GET request whose onPostExecute receives a JSON object; when offline,
 * it only shows an alert. checkVersion stores the installed versionName in app_version, which is
 * compared case-insensitively with the server's "version" field. A match opens DashBoardActivity
 * and finishes this screen, while a mismatch shows a dialog that sends the user to the store
 * listing. onStart and onStop report this activity's visibility to EasyTracker.
 */
package com.rentatix.tsbie.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import cgg.gov.tsbie.utils.Util;

import com.rentatix.slidingdemo.DashBoardActivity;
import com.rentatix.stdservices.MigrationCertificateAsynk;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class SplashActivity extends Activity {
	MigrationCertificateAsynk mMigration;
	String app_version;
	String Version;
	AlertDialog adialog;
	AlertDialog.Builder dialog_bulder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activtiy_splash);
		if (Util.checkInternetConnection(SplashActivity.this))
			VersionCheckAsink();
		else
			Util.showAlert(SplashActivity.this, "",getResources().getString(R.string.networkconnection_check),false);
	}

	private void VersionCheckAsink() {
		// No query parameters are sent; the list stays empty.
		List<NameValuePair> apiParams = new ArrayList<NameValuePair>(1);
		mMigration = new MigrationCertificateAsynk("https://api.example/HallticketDetailsreadonly/getVersionCheck","GET", apiParams) {

			@Override
			@SuppressLint("NewApi")
			protected void onPreExecute() {
				super.onPreExecute();
				
			}

			@Override
			@SuppressLint("NewApi")
			protected void onPostExecute(JSONObject result) 
			{
					super.onPostExecute(result);
					try {
					// Compare the installed version with the server's; ask for an update on mismatch
					checkVersion();
					// No answer (a null result) or a missing "version" key lands in the catch
					// below, which asks to try again.
					Version = result.getString("version");
					// With "2.1" on both sides the dashboard opens, while "2.1" against "2.2"
					// shows the update dialog. If checkVersion could not read the version,
					// app_version is null, so this call throws and control reaches the catch.
					if(app_version.equalsIgnoreCase(Version)) 
					{
						Intent i = new Intent(SplashActivity.this,DashBoardActivity.class);
						startActivity(i);
						finish();
					}else{
						dialog_bulder = new AlertDialog.Builder(SplashActivity.this);
						dialog_bulder.setMessage("Please Update Application");
						// Because the dialog is not cancelable, back cannot dismiss it and OK is
						// the only way out.
						dialog_bulder.setCancelable(false);
						dialog_bulder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String url = "https://play.google.com/store/apps/details?id=com.rentatix.tsbie.main";
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);
							
							// Finishing right after launching the store closes the splash screen,
							// so it is not left waiting behind the store page.
							finish();
							
						}
						});
						adialog = dialog_bulder.create();
						adialog.show();
					}
					} catch (Exception e) {
						e.printStackTrace();
						Util.showAlert(SplashActivity.this, "", "Please Try Again", false);
					}
			}
		};
		mMigration	.execute();
	}

	protected void checkVersion() {
		try {
			PackageInfo pInfo;
			PackageManager mPackageManager = getPackageManager();
			pInfo = mPackageManager.getPackageInfo(getPackageName(), 0);
			// If getPackageInfo throws, this line is skipped and app_version keeps its old value,
			// which is null on a first call.
			app_version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}	
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
