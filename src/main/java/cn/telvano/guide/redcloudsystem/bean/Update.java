/*
 * Serializable holder for one android value of type Android and a history list of them. Java
 * serialization also needs the list implementation and every Android object to be serializable,
 * otherwise writing throws NotSerializableException.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.io.Serializable;
import java.util.List;

public class Update implements Serializable {

    private List<Android> android_history;
    private Android android;

    public List<Android> getAndroid_history() {
        return android_history;
    }

    public void setAndroid_history(List<Android> android_history) {
        this.android_history = android_history;
    }

    public Android getAndroid() {
        return android;
    }

    public void setAndroid(Android android) {
        this.android = android;
    }
}
