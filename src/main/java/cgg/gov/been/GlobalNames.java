/*
 * Holds constants and process-wide mutable state shared across the app: string keys, static lists
 * that adapters read and write, and a base request address. The lists are static and this class
 * never resets them. Their contents therefore last as long as the class stays loaded, and every
 * screen that touches them sees the same data.
 */
package cgg.gov.been;

import java.util.ArrayList;

public class GlobalNames {

	public static final String TAG_MESSAGE = "message";
	public static final String TAG_FILE = "file";
	public static final String TAG_OTP = "OTP";
	/**
	 * Holds the same value as TAG_MESSAGE. TAG_PC1, TAG_OLD_MARKS1, TAG_CHANGED_MARKS1,
	 * TAG_PCDESC1 and TAG_CNAME1 also equal their unsuffixed counterparts, so either name reads
	 * the same key.
	 */
	public static final String TAG_MESSAGE1 = "message";
	public static final String TAG_DETAILS = "details";
	public static final String TAG_SUBJECT = "course";
	public static final String TAG_CODE = "subcode";
	public static final String TAG_PC1 = "pc";
	public static final String TAG_MARKS = "smarks";
	public static final String TAG_YEARS = "years";
	public static final String TAG_OLD_MARKS1 = "old_marks";
	public static final String TAG_CHANGED_MARKS1 = "changed_marks";
	public static final String TAG_PCDESC1 = "pcdesc";
	public static final String TAG_CNAME1 = "cname";
	public static final String TAG_CHANGED_MARKS = "changed_marks";
	public static final String TAG_OLD_MARKS = "old_marks";
	public static final String TAG_PCDESC = "pcdesc";
	public static final String TAG_PC = "pc";
	public static final String TAG_CNAME = "cname";
	/**
	 * Element types match the row types of ListViewCustomAdapter, ListViewSelectSubjectsAdapter
	 * and NewListAdapter, in that order.
	 */
	public static ArrayList<StudentDetailsGettersSetters> studentdetails_responce = new ArrayList<StudentDetailsGettersSetters>();
	public static ArrayList<SelectSubjectsGettersSetters> studentdetails_responce2 = new ArrayList<SelectSubjectsGettersSetters>();
	public static ArrayList<NewStudentBean> studentdetails_responce1 = new ArrayList<NewStudentBean>();
	/**
	 * ListViewSelectSubjectsAdapter changes subjects, codes and fees together: a confirmed tick
	 * appends one entry to each list, and an untick removes one from each. It also reads codes to
	 * decide whether a row's checkbox is shown ticked.
	 */
	public static ArrayList<String> subjects = new ArrayList<String>();
	public static ArrayList<String> codes = new ArrayList<String>();
	public static ArrayList<String> fees = new ArrayList<String>();
	
	/**
	 * Ends with an empty ackNo parameter, so a value must be appended to form a complete request.
	 */
	public static final String url = "https://results.example/HallticketDetailsreadonly/getStatus?ackNo=";

}
