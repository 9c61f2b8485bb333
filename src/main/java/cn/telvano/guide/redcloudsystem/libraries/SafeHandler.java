package cn.telvano.guide.redcloudsystem.libraries;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that passes its messages to a listener it holds only weakly, so pending
 * messages do not keep a closed screen alive. The owner must keep the listener itself.
 */
public class SafeHandler extends Handler {

    public interface MessageListener {
        void handleMessage(Message msg);
    }

    private final WeakReference<MessageListener> listener;

    public SafeHandler(MessageListener listener) {
        super(Looper.getMainLooper());
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener messageListener = listener.get();
        if (messageListener != null) {
            messageListener.handleMessage(msg);
        }
    }
}
