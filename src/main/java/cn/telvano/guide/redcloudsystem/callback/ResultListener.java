/*
 * Callback that reports one result as a name paired with a string value.
 */
package cn.telvano.guide.redcloudsystem.callback;

public interface ResultListener {
    public void onResult(String name, String value);
}
