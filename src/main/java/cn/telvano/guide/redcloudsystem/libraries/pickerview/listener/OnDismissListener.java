package cn.telvano.guide.redcloudsystem.libraries.pickerview.listener;

public interface OnDismissListener {
    /**
     * @param o the picker that closed
     */
    void onDismiss(Object o);
}
