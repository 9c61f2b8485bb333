/*
 * Pairs an areaId with an areaCode, both strings, set together by the one constructor.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class UserAreaEntity {

    public UserAreaEntity(String areaId, String areaCode){
        this.areaId = areaId;
        this.areaCode = areaCode;
    }

    public String areaId;
    public String areaCode;
}
