/*
 * Holds one row for ListViewCustomAdapter: the file value that controls its download button, the
 * display texts, and an OTP field, all through plain accessors.
 */
package cgg.gov.been;

public class StudentDetailsGettersSetters {
	
	/**
	 * An empty file value hides the row's download button, and a null one makes that adapter
	 * throw. The adapter checks entries against its constructor's OTP, not this field.
	 */
	String file, pc, pcdesc, cname, old_marks, changed_marks, OTP;

	public String getOTP() {
		return OTP;
	}

	public void setOTP(String oTP) {
		OTP = oTP;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getOld_marks() {
		return old_marks;
	}

	public void setOld_marks(String old_marks) {
		this.old_marks = old_marks;
	}

	public String getChanged_marks() {
		return changed_marks;
	}

	public void setChanged_marks(String changed_marks) {
		this.changed_marks = changed_marks;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getPcdesc() {
		return pcdesc;
	}

	public void setPcdesc(String pcdesc) {
		this.pcdesc = pcdesc;
	}

	public String getPc() {
		return pc;
	}

	public void setPc(String pc) {
		this.pc = pc;
	}

}
