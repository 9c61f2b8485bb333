/*
 * Wraps a list of OrganizationVo entries under one result property; the getter returns the stored
 * list itself.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

/**
 * 三定信息查询结果 <br>
 */
public class ThreeDefInfoResult {
	private ArrayList<OrganizationVo> result;

	public ArrayList<OrganizationVo> getResult() {
		return result;
	}

	public void setResult(ArrayList<OrganizationVo> result) {
		this.result = result;
	}
}
