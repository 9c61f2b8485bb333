/*
 * Top node of an internal department tree. It holds an id, a name, a description defaulting to
 * 暂无数据!, and a list of P_Children nodes that can nest further levels.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.List;

/**
 * 内设部门信息
 */
public class InternalParents {
	private String					id;
	private String					name;
	private List<P_Children>		children;
	private String					deptDesc	= "暂无数据!";

	/**
	 * Leaves children null rather than empty, so code walking the tree must check for null before
	 * iterating.
	 */
	public InternalParents() {
		super();
	}

	public InternalParents(String id, String name, List<P_Children> children, String deptDesc) {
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
