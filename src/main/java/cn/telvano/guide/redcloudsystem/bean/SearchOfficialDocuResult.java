/*
 * Holds a numFound count and a list of SearchedResult items. Nothing here checks the list size
 * against the count.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.List;

public class SearchOfficialDocuResult {
	private int numFound;
	private List<SearchedResult> searchedResult;
	public int getNumFound() {
		return numFound;
	}
	public List<SearchedResult> getSearchedResult() {
		return searchedResult;
	}
	public void setNumFound(int numFound) {
		this.numFound = numFound;
	}
	public void setSearchedResult(List<SearchedResult> searchedResult) {
		this.searchedResult = searchedResult;
	}



}
