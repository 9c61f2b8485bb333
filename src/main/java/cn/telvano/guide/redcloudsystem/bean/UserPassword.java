package cn.telvano.guide.redcloudsystem.bean;

public class UserPassword {

    public String password;
    /**
     * Nothing in this class checks that the two values match.
     */
    public String confirmPassword;
}
