/*
 * Carries the five string values that NewListAdapter shows in one row, with plain getters and
 * setters and no validation.
 */
package cgg.gov.been;

public class NewStudentBean {
	/**
	 * Package-private, so same-package code can bypass the setters; any field never set stays
	 * null.
	 */
	String  cname, pcdesc, pc,old_marks,changed_marks;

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
