/*
 * Holds a drawer row's title, icon resource id, child labels and id; only the id has a getter
 * here.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.item;

import java.util.List;

/**
 * One row of the drawer's list; id -1 is the row that holds the menu sections.
 */
public class ItemMenu {
	private String title;
	private int icon;
	private List<String> listChild;
	private int id;

	public ItemMenu(String title, int icon, List<String> listChild, int id) {
		this.title = title;
		this.icon = icon;
		this.listChild = listChild;
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
