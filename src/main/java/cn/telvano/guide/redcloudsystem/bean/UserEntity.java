/*
 * depts is public and set by the constructor, so any code may reassign it later.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 注册请求中的用户信息：所在部门
 */
public class UserEntity {
    public String depts;

    public UserEntity(String depts) {
        this.depts = depts;
    }
}
