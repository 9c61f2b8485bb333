/*
 * Bundles three entities into one request: user data, extra user data and a password entity.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 提交注册完整用户信息请求实体
 */
public class FinishUserInfoRequest {
    private UserEntity userEntity;
    private UserExtEntity userExtEntity;
    /**
     * The field and its accessors keep the leading lower-case o, so getoUserEntity and
     * setoUserEntity are the names to call; renaming them changes the bean property name.
     */
    private UserPassword oUserEntity;

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public UserExtEntity getUserExtEntity() {
        return userExtEntity;
    }

    public UserPassword getoUserEntity() {
        return oUserEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public void setUserExtEntity(UserExtEntity userExtEntity) {
        this.userExtEntity = userExtEntity;
    }

    public void setoUserEntity(UserPassword oUserEntity) {
        this.oUserEntity = oUserEntity;
    }
}
