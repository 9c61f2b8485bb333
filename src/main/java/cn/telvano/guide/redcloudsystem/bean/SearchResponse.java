/*
 * Holds a numFound count and a list of ResponseSearchOrg items, set separately. Nothing here
 * checks the list size against the count.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

public class SearchResponse {
	private int numFound;
	private ArrayList<ResponseSearchOrg> searchedResult;

	public int getNumFound() {
		return numFound;
	}

	public ArrayList<ResponseSearchOrg> getSearchedResult() {
		return searchedResult;
	}

	public void setNumFound(int numFound) {
		this.numFound = numFound;
	}

	public void setSearchedResult(ArrayList<ResponseSearchOrg> searchedResult) {
		this.searchedResult = searchedResult;
	}
}
