/*
 * Holds five independent String fields, each with a plain getter and setter that apply no checks
 * or defaults, so any field not yet set reads as null.
 */
package cgg.gov.been;

public class ArraylistGetSet {
	/**
	 * These fields are package-private, so any class in cgg.gov.been can read or write them
	 * directly without going through the setters.
	 */
	String str_pc,str_pcdesk,str_Candidate_name,str_Old_marks,str_Changed_marks;
	public String getStr_pc() {
		return str_pc;
	}
	public void setStr_pc(String str_pc) {
		this.str_pc = str_pc;
	}
	public String getStr_pcdesk() {
		return str_pcdesk;
	}
	public void setStr_pcdesk(String str_pcdesk) {
		this.str_pcdesk = str_pcdesk;
	}
	public String getStr_Candidate_name() {
		return str_Candidate_name;
	}
	public void setStr_Candidate_name(String str_Candidate_name) {
		this.str_Candidate_name = str_Candidate_name;
	}
	public String getStr_Old_marks() {
		return str_Old_marks;
	}
	public void setStr_Old_marks(String str_Old_marks) {
		this.str_Old_marks = str_Old_marks;
	}
	public String getStr_Changed_marks() {
		return str_Changed_marks;
	}
	public void setStr_Changed_marks(String str_Changed_marks) {
		this.str_Changed_marks = str_Changed_marks;
	}
}
