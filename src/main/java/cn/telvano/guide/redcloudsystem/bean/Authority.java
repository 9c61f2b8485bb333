/*
 * Holder for a single authority name string.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class Authority {
    public String authority;
}
