/*
 * Contract splitting screen setup into initView and initData; the interface fixes no call order.
 */
package cn.telvano.guide.redcloudsystem.callback;

public interface ViewInitializer {

    void initView();

    void initData();

}
