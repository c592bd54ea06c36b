package cgg.gov.been;

/** One subject row for reverification: the subject name and its code. */
public class SelectSubjectsGettersSetters {
	String subject, code;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
