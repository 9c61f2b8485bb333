// Stand-in for the iFlytek speech SDK's engine-ready callback.
package com.iflytek.cloud;

public interface InitListener {

    /**
     * @param code 0 when the engine is ready
     */
    void onInit(int code);
}
