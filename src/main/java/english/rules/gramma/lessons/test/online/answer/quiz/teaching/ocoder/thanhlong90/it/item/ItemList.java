/*
 * Immutable holder, since nothing changes a field after construction.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.item;

/**
 * One row of a list.xml: a lesson on the server, or a test inside a downloaded lesson with its
 * time in minutes.
 */
public class ItemList {
	private String title;
	private String folder;
	private String time;

	/**
	 * This form leaves time null, so code that reads time must allow for that.
	 */
	public ItemList(String title, String folder) {
		this.title = title;
		this.folder = folder;
	}

	public ItemList(String title, String folder, String time) {
		// Chains to the two-argument form, so title and folder are set in one place.
		this(title, folder);
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public String getFolder() {
		return folder;
	}

	public String getTime() {
		return time;
	}
}
