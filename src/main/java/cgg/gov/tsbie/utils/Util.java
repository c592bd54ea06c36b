package cgg.gov.tsbie.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util {

	/** True when the active network is connected. */
	public static boolean checkInternetConnection(Context context) {
		ConnectivityManager mConnectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivity.getActiveNetworkInfo();
		return mNetworkInfo != null && mNetworkInfo.isConnected();
	}

	/** An alert with one OK button; cancelable tells whether Back or an outside tap also closes it. */
	public static void showAlert(Context context, String title, String message, boolean cancelable) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(title);
		alert.setMessage(message);
		alert.setCancelable(cancelable);
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alert.show();
	}
}
