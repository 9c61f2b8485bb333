/*
 * Bare reply holder with code, message and result strings as public fields and no accessors.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class NextStep {
	public  String  code;   // 编码
	public  String  msg;    // 描述信息
	public  String  result; // 结果
}
