/*
 * Wraps one page of exam results: the ExamInfo list plus paging numbers, a success flag and a
 * message.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

public class ExamResponse {
	private int currentPageIndex;

	/**
	 * isSuccess is a String, not a boolean; the class does not interpret it, so callers decide
	 * which text means success.
	 */
	private String isSuccess;
	/**
	 * Null until setItems runs; the getter hands back this same list, so a caller's changes to it
	 * show up here.
	 */
	private ArrayList<ExamInfo> items;
	private String msg;
	private int pageSize;
	private int total;

	public int getCurrentPageIndex() {
		return currentPageIndex;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public ArrayList<ExamInfo> getItems() {
		return items;
	}

	public String getMsg() {
		return msg;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotal() {
		return total;
	}

	public void setCurrentPageIndex(int currentPageIndex) {
		this.currentPageIndex = currentPageIndex;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setItems(ArrayList<ExamInfo> items) {
		this.items = items;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
