/*
 * Holds eleven numbered counters, aelItemCnt0 through aelItemCnt10, plus two totals, each an int
 * with a getter and setter. The class does no arithmetic: aelItemTotalCnt is stored as given and
 * nothing here keeps it equal to the sum of the eleven counters, so a caller that changes one
 * counter must update the total itself. All values default to 0 rather than null, so an unset
 * counter cannot be told apart from a real zero.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.io.Serializable;

public class ItemCntVo implements Serializable {
	/**
	 * Fixed serialization version; changing it stops instances serialized earlier from being read
	 * back.
	 */
	private static final long serialVersionUID = 1472903587588453800L;
	private int aelItemCnt0;
	private int aelItemCnt1;
	private int aelItemCnt2;
	private int aelItemCnt3;
	private int aelItemCnt4;
	private int aelItemCnt5;
	private int aelItemCnt6;
	private int aelItemCnt7;
	private int aelItemCnt8;
	private int aelItemCnt9;
	/**
	 * aelItemCnt10 is the eleventh counter; its getter and setter sit right after the ones for
	 * counter 1, not after counter 9.
	 */
	private int aelItemCnt10;
	private int aelItemTotalCnt;
	private int delItemTotalCnt;

	public int getAelItemCnt0() {
		return aelItemCnt0;
	}

	public int getAelItemCnt1() {
		return aelItemCnt1;
	}

	public int getAelItemCnt10() {
		return aelItemCnt10;
	}

	public int getAelItemCnt2() {
		return aelItemCnt2;
	}

	public int getAelItemCnt3() {
		return aelItemCnt3;
	}

	public int getAelItemCnt4() {
		return aelItemCnt4;
	}

	public int getAelItemCnt5() {
		return aelItemCnt5;
	}

	public int getAelItemCnt6() {
		return aelItemCnt6;
	}

	public int getAelItemCnt7() {
		return aelItemCnt7;
	}

	public int getAelItemCnt8() {
		return aelItemCnt8;
	}

	public int getAelItemCnt9() {
		return aelItemCnt9;
	}

	public int getAelItemTotalCnt() {
		return aelItemTotalCnt;
	}

	public int getDelItemTotalCnt() {
		return delItemTotalCnt;
	}

	public void setAelItemCnt0(int aelItemCnt0) {
		this.aelItemCnt0 = aelItemCnt0;
	}

	public void setAelItemCnt1(int aelItemCnt1) {
		this.aelItemCnt1 = aelItemCnt1;
	}

	public void setAelItemCnt10(int aelItemCnt10) {
		this.aelItemCnt10 = aelItemCnt10;
	}

	public void setAelItemCnt2(int aelItemCnt2) {
		this.aelItemCnt2 = aelItemCnt2;
	}

	public void setAelItemCnt3(int aelItemCnt3) {
		this.aelItemCnt3 = aelItemCnt3;
	}

	public void setAelItemCnt4(int aelItemCnt4) {
		this.aelItemCnt4 = aelItemCnt4;
	}

	public void setAelItemCnt5(int aelItemCnt5) {
		this.aelItemCnt5 = aelItemCnt5;
	}

	public void setAelItemCnt6(int aelItemCnt6) {
		this.aelItemCnt6 = aelItemCnt6;
	}

	public void setAelItemCnt7(int aelItemCnt7) {
		this.aelItemCnt7 = aelItemCnt7;
	}

	public void setAelItemCnt8(int aelItemCnt8) {
		this.aelItemCnt8 = aelItemCnt8;
	}

	public void setAelItemCnt9(int aelItemCnt9) {
		this.aelItemCnt9 = aelItemCnt9;
	}

	public void setAelItemTotalCnt(int aelItemTotalCnt) {
		this.aelItemTotalCnt = aelItemTotalCnt;
	}

	public void setDelItemTotalCnt(int delItemTotalCnt) {
		this.delItemTotalCnt = delItemTotalCnt;
	}
}
