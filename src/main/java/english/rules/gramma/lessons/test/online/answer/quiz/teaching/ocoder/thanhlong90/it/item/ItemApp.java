/*
 * Plain mutable holder filled field by field through setters; it has no constructor arguments and
 * no checks, so any field that is never set stays null.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.item;

/**
 * A promoted app: its package name (url), title (ten) and icon URL.
 */
public class ItemApp {
	private String url;
	private String ten;
	private String icon;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTen() {
		return ten;
	}

	public void setTen(String ten) {
		this.ten = ten;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
