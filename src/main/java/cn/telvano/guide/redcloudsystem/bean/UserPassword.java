/*
 * Holds a password and its confirmation; the no-argument constructor leaves both null until
 * assigned.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class UserPassword {

    public String password;
    public String confirmPassword;

    public UserPassword() {
    }

    public UserPassword(String password, String confirmPassword) {
        this.password = password;
        this.confirmPassword = confirmPassword;
    }
}
