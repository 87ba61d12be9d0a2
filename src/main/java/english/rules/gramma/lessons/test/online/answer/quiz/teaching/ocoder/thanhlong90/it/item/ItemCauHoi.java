/*
 * A quiz question model: it stores the question text, image and audio references, four answer
 * strings with their descriptions, and an encrypted explanation. The constructor shuffles the
 * correct answer and three others into four display slots and records which slot holds the correct
 * one. Callers later record the picked slot and the result through setters and compare it with
 * that slot. The explanation is decrypted on demand, and grammar id and title are attached as
 * plain metadata.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.item;

import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.config.Config;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.config.MCrypt;

import java.util.ArrayList;
import java.util.List;

public class ItemCauHoi {
	private String id;
	private String loai;
	private String cauHoiChung;
	private String cauHoi;
	private String hinhAnh;
	private String amThanh;
	/**
	 * The constructor puts this answer first in its shuffle list, so index 0 identifies it until
	 * it is drawn.
	 */
	private String dapAnDung;
	private String dapAn2;
	private String dapAn3;
	private String dapAn4;
	private String moTa1;
	private String moTa2;
	private String moTa3;
	private String moTa4;
	private boolean ketQuaTraLoi;
	/**
	 * Starts at 0, outside the 1-4 range the constructor gives viTriDapAnDung, so a fresh item
	 * never matches the correct slot.
	 */
	private int viTriDapAnChon = 0;
	private int viTriDapAnDung;
	/**
	 * The four answers in display order; they have getters but no setters, so the order is fixed
	 * once built.
	 */
	private String dapAnRanrom1;
	private String dapAnRanrom2;
	private String dapAnRanrom3;
	private String dapAnRanrom4;
	private MCrypt mcrypt;
	private String giaithich;
	String grammarId;
	String GrammarTitle;

	public ItemCauHoi(String id, String loai, String cauHoiChung,
			String cauHoi, String hinhAnh, String amThanh, String dapAnDung,
			String dapAn2, String dapAn3, String dapAn4, String moTa1,
			String moTa2, String moTa3, String moTa4) {
		super();
		this.id = id;
		this.loai = loai;
		this.cauHoiChung = cauHoiChung;
		this.cauHoi = cauHoi;
		this.hinhAnh = hinhAnh;
		this.amThanh = amThanh;
		this.dapAnDung = dapAnDung;
		this.dapAn2 = dapAn2;
		this.dapAn3 = dapAn3;
		this.dapAn4 = dapAn4;
		this.moTa1 = moTa1;
		this.moTa2 = moTa2;
		this.moTa3 = moTa3;
		this.moTa4 = moTa4;

		List<String> listRandom = new ArrayList<String>();
		listRandom.add(this.dapAnDung);
		listRandom.add(this.dapAn2);
		listRandom.add(this.dapAn3);
		listRandom.add(this.dapAn4);

		// Shuffle the answers and remember the slot (1-4) where the correct one lands
		boolean flagDapAnDung = true;
		for (int i = 0; i <= 3; i++) {
			// Each pass draws an index into the list of the 4 - i answers not yet placed.
			int random = Config.getRandomIndex(0, 3 - i);
			if (flagDapAnDung) {
				// Removing a later element never shifts index 0, so a draw of 0 while the flag is
				// set always means the correct answer. For example, draws 2, 0, 1, 0 give slots
				// dapAn3, dapAnDung, dapAn4, dapAn2, with viTriDapAnDung = 2.
				if (random == 0) {
					flagDapAnDung = false;
					viTriDapAnDung = i + 1;
					// Reassigns the same value, since index 0 still holds the original correct
					// answer here.
					this.dapAnDung = listRandom.get(0);
				}
			}
			if (i == 0)
				dapAnRanrom1 = listRandom.get(random);
			else if (i == 1)
				dapAnRanrom2 = listRandom.get(random);
			else if (i == 2)
				dapAnRanrom3 = listRandom.get(random);
			else if (i == 3)
				dapAnRanrom4 = listRandom.get(random);
			// Removal keeps each answer in one slot only. At i = 3 a single answer is left, so
			// only a draw of 0 lets get succeed, and an unplaced correct answer lands in slot 4.
			// The correct slot is therefore always 1-4 once construction completes.
			listRandom.remove(random);
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLoai() {
		return loai;
	}

	public void setLoai(String loai) {
		this.loai = loai;
	}

	public String getCauHoiChung() {
		return cauHoiChung;
	}

	public void setCauHoiChung(String cauHoiChung) {
		this.cauHoiChung = cauHoiChung;
	}

	public String getCauHoi() {
		return cauHoi;
	}

	public void setCauHoi(String cauHoi) {
		this.cauHoi = cauHoi;
	}

	public String getHinhAnh() {
		return hinhAnh;
	}

	public void setHinhAnh(String hinhAnh) {
		this.hinhAnh = hinhAnh;
	}

	public String getAmThanh() {
		return amThanh;
	}

	public void setAmThanh(String amThanh) {
		this.amThanh = amThanh;
	}

	public String getDapAnDung() {
		return dapAnDung;
	}

	public void setDapAnDung(String dapAnDung) {
		this.dapAnDung = dapAnDung;
	}

	public String getDapAn2() {
		return dapAn2;
	}

	public void setDapAn2(String dapAn2) {
		this.dapAn2 = dapAn2;
	}

	public String getDapAn3() {
		return dapAn3;
	}

	public void setDapAn3(String dapAn3) {
		this.dapAn3 = dapAn3;
	}

	public String getDapAn4() {
		return dapAn4;
	}

	public void setDapAn4(String dapAn4) {
		this.dapAn4 = dapAn4;
	}

	public String getMoTa1() {
		return moTa1;
	}

	public void setMoTa1(String moTa1) {
		this.moTa1 = moTa1;
	}

	public String getMoTa2() {
		return moTa2;
	}

	public void setMoTa2(String moTa2) {
		this.moTa2 = moTa2;
	}

	public String getMoTa3() {
		return moTa3;
	}

	public void setMoTa3(String moTa3) {
		this.moTa3 = moTa3;
	}

	public String getMoTa4() {
		return moTa4;
	}

	public void setMoTa4(String moTa4) {
		this.moTa4 = moTa4;
	}

	public boolean isKetQuaTraLoi() {
		return ketQuaTraLoi;
	}

	public void setKetQuaTraLoi(boolean ketQuaTraLoi) {
		this.ketQuaTraLoi = ketQuaTraLoi;
	}

	public String getDapAnRanrom1() {
		return dapAnRanrom1;
	}

	public String getDapAnRanrom2() {
		return dapAnRanrom2;
	}

	public String getDapAnRanrom3() {
		return dapAnRanrom3;
	}

	public String getDapAnRanrom4() {
		return dapAnRanrom4;
	}

	public String getExplaination() {
		String ex = "";
		// A new MCrypt is built on every call, so nothing is cached between calls.
		mcrypt = new MCrypt();
		if (giaithich != null)
			try {
				// The decrypted bytes are turned into text with the platform default charset.
				ex = new String(mcrypt.decrypt(giaithich));
			} catch (Exception e) {
				// On any decryption failure the trace is printed and the method still returns the
				// empty string, as it does when giaithich is null.
				e.printStackTrace();
			}
		return ex;
	}

	public int getViTriDapAnChon() {
		return viTriDapAnChon;
	}

	public void setViTriDapAnChon(int viTriDapAnChon) {
		this.viTriDapAnChon = viTriDapAnChon;
	}

	public int getViTriDapAnDung() {
		return viTriDapAnDung;
	}

	public void setViTriDapAnDung(int viTriDapAnDung) {
		this.viTriDapAnDung = viTriDapAnDung;
	}

	/**
	 * Grammar id and title are only stored and returned here; nothing else in this class reads
	 * them.
	 */
	public void setGrammarId(String grammarId) {
		this.grammarId = grammarId;
	}

	public String getGrammarId() {

		return grammarId;
	}

	public void setGrammarTitle(String grammarTitle) {
		GrammarTitle = grammarTitle;
	}

	public String getGrammarTitle() {
		return GrammarTitle;
	}

	public String getGiaithich() {
		return giaithich;
	}

	/**
	 * Holds the encrypted explanation; getGiaithich returns it as stored, while getExplaination
	 * returns the decrypted text.
	 */
	public void setGiaithich(String giaithich) {
		this.giaithich = giaithich;
	}
}
