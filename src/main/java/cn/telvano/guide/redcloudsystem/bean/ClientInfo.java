/*
 * Device details: operating system type and version, phone model, device number and analytics
 * number.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class ClientInfo {
    public String operationSystemType;
    public String operationSystemVersion;
    public String mobilePhoneType;
    public String deviceNumber;
    public String umengNumber;
}
