/*
 * Central switch for logging: every call forwards to android.util.Log with the same tag, message
 * and optional throwable, but only when the configured threshold is at or below that call's level.
 */
package cgg.gov.tsbie.utils;

import android.util.Log;

public class CGGLog {
	 public static final int DEBUG=0;
	 public static final int INFO=1;
	 public static final int WARN=2;
	 public static final int ERROR=3;
	 public static final int NO_LOGS=5;
	 
	 
	 /**
	  * Copied once from Constants.LOG_LEVEL when this class is initialized, so later changes to
	  * that non-final field are not seen. With NO_LOGS (5), every check such as 5 <= ERROR (3)
	  * fails and nothing is logged; a value of 4 would silence everything too.
	  */
	 private static final  int LOG_LEVEL=Constants.LOG_LEVEL;
	
	 public static void d(String tag, String msg){
		 if(LOG_LEVEL<=DEBUG){
			 Log.d(tag,msg);
		 }
	 }
	 
	 public static void i(String tag, String msg){
		 if(LOG_LEVEL<=INFO){
			 Log.i(tag,msg);
		 }
	 }
	 
	 public static void w(String tag, String msg){
		 if(LOG_LEVEL<=WARN){
			 Log.w(tag,msg);
		 }
	 }
	 
	 public static void e(String tag, String msg){
		 if(LOG_LEVEL<=ERROR){
			 Log.e(tag,msg);
		 }
	 }
	 
	 public static void d(String tag, String msg, Throwable e){
		 if(LOG_LEVEL<=DEBUG){
			 Log.d(tag,msg,e);
		 }
	 }
	 
	 public static void i(String tag, String msg, Throwable e){
		 if(LOG_LEVEL<=INFO){
			 Log.i(tag,msg,e);
		 }
	 }
	 
	 public static void w(String tag, String msg, Throwable e){
		 if(LOG_LEVEL<=WARN){
			 Log.w(tag,msg,e);
		 }
	 }
	 
	 public static void e(String tag, String msg, Throwable e){
		 if(LOG_LEVEL<=ERROR){
			 Log.e(tag,msg,e);
		 }
	 }
}
