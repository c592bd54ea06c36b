/*
 * Holds the logging threshold that CGGLog reads and the request strings for the service endpoints,
 * all under one service path. Several names point at the same endpoint: getDetails serves
 * LOGIN_URL, DUP_MEMO_URL, DPT_TPT_getdata_URL, Name_Currection_getdata_URL and
 * Reverification_URL. Callers tell these requests apart only by the parameters they send, such as
 * serviceId.
 */
package cgg.gov.tsbie.utils;

public class Constants {
	
	/**
	 * Not final, but CGGLog reads it only once, when that class is initialized. NO_LOGS is a
	 * compile-time constant, so referring to it here does not trigger CGGLog's initialization.
	 */
	public static int LOG_LEVEL = CGGLog.NO_LOGS; 

	/**
	 * The strings ending in "?" are bases for a query string; those without it are called as
	 * written.
	 */
	public static final String CheckVersion_URL = "https://service.example/HallticketDetailsreadonly/getVersionCheck";
	public static final String LOGIN_URL = "https://service.example/HallticketDetailsreadonly/getDetails?";

	public static final String METHOD_GET = "GET";
	public static final String GetSpinYears_URL = "https://service.example/HallticketDetailsreadonly/getYears";
	/**
	 * Same endpoint as GetSpinYears_URL.
	 */
	public static final String GetSpin10thYears_URL = "https://service.example/HallticketDetailsreadonly/getYears";
	public static final String GetSpin11thYears_BoardNames_URL = "https://service.example/HallticketDetailsreadonly/getBoardsEC";
	public static final String GetSpin11th_Pass_Years_URL = "https://service.example/HallticketDetailsreadonly/getYearsFin";
	/**
	 * Unlike most entries, this one and GetSpin10Years_Eligibility_URL already carry their query,
	 * type=eq and type=ec.
	 */
	public static final String GetSpin12Years_URL = "https://service.example/HallticketDetailsreadonly/getBoards?type=eq";

	public static final String GetSpin10Years_Eligibility_URL = "https://service.example/HallticketDetailsreadonly/getBoards?type=ec";
	public static final String PstSpin10Years_Eligibility_URL = "https://service.example/HallticketDetailsreadonly/getExName?";
	
	public static final String PstSpin12Years_URL = "https://service.example/HallticketDetailsreadonly/getExName?";
	
	public static final String EligibiltyProced_URL = "https://service.example/HallticketDetailsreadonly/isExistEquivalencyEligibility?";
	/**
	 * Same endpoint as EligibiltyProced_URL, and PstSpin12Years_URL shares getExName with
	 * PstSpin10Years_Eligibility_URL.
	 */
	public static final String EquivalencyProced_URL = "https://service.example/HallticketDetailsreadonly/isExistEquivalencyEligibility?";
	
	// DUPLICATE MEMO URL's
	public static final String DUP_MEMO_URL = "https://service.example/HallticketDetailsreadonly/getDetails?";
	
	
	//DPC URL's
		public static final String DPT_TPT_getdata_URL = "https://service.example/HallticketDetailsreadonly/getDetails?";
		public static final String DPT_TPT_submit_URL = "https://service.example/HallticketDetailsreadonly/saveDPC?";
		
		//OTP URL
		public static final String OTP_URL = "https://service.example/HallticketDetailsreadonly/verifyCode?";
		public static final String STATUS_URL = "https://service.example/HallticketDetailsreadonly/getStatus?";
	
	//Correctionin name URL's
		public static final String Name_Currection_getdata_URL = "https://service.example/HallticketDetailsreadonly/getDetails?";
		public static final String Reverification_URL = "https://service.example/HallticketDetailsreadonly/getDetails?";
		public static final String Reverification_submitpay_URL = "https://service.example/HallticketDetailsreadonly/saveRVRC?";
		
		//Student toatal URL
		public static final String Student_Total_URL = "https://service.example/HallticketDetailsreadonly/getDashBoard";
		
	
		// Duplicate URL's
		public static final String StudentDetailsPost_URL = "https://service.example/HallticketDetailsreadonly/saveDetails?";
		public static final String Student_Duplicate_Post_URL = "https://service.example/HallticketDetailsreadonly/saveDMM?";
}
