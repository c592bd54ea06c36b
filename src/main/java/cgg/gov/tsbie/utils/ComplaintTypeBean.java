package cgg.gov.tsbie.utils;

/** A (key, value) pair for the spinners; the spinner shows the value. */
public class ComplaintTypeBean {
	String key, value;

	public ComplaintTypeBean(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return value;
	}
}
