/*
 * Request carrying a single UserPassword entity in the public oUserEntity field.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class ModifyPasswordRequest {

    public UserPassword oUserEntity;
}
