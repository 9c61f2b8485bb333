/*
 * Recursive department node holding an id, a name, a description and child nodes of the same type,
 * so a tree under InternalParents can nest to any depth.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.List;

public class P_Children {
	private String				id;
	private String				name;
	private List<P_Children>	children;
	private String				deptDesc;

	/**
	 * The sole constructor takes all four values and sets no default description. A leaf may carry
	 * a null or an empty children list.
	 */
	public P_Children(String id, String name, List<P_Children> children, String deptDesc) {
		super();
		this.id = id;
		this.name = name;
		this.children = children;
		this.deptDesc = deptDesc;
	}

	public List<P_Children> getChildren() {
		return children;
	}

	public String getDeptDesc() {
		return deptDesc;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setChildren(List<P_Children> children) {
		this.children = children;
	}

	public void setDeptDesc(String deptDesc) {
		this.deptDesc = deptDesc;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
