// Stand-in for KJFrame (org.kymjs.kjframe): the library's start call, made by AppContext.initManagers.
package org.kymjs.kjframe;

public class KJFrame {

    /**
     * Starts the library. Of KJFrame the app uses only DensityUtils, which keeps no state, so there
     * is nothing to set up here.
     */
    public void start() {
    }
}
