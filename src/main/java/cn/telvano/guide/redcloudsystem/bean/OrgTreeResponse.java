/*
 * Wraps a code, a message and a root OrgTreeInfo node whose children list nests nodes of the same
 * shape.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

public class OrgTreeResponse {
	public String code;
	public	String  msg;
	public  OrgTreeInfo  result;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public OrgTreeInfo getResult() {
		return result;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(OrgTreeInfo result) {
		this.result = result;
	}

	/**
	 * Non-static inner class, so a node can only be created through an OrgTreeResponse instance.
	 * Its fields are public with no accessors.
	 */
	public class OrgTreeInfo {
		public String baseId;
		public String id;
        public ArrayList<OrgTreeInfo> children;
        public String  isSecret;
        public String  name;
        public String  status;
        public String  type;
	}
}
