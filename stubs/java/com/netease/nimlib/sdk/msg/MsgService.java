// Stand-in for the NetEase IM SDK's message service.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * With no IM server, sent messages are only recorded (a test reads them through
 * getSentMessages) and there are no recent sessions.
 */
public class MsgService {

    private final List<IMMessage> sentMessages = new ArrayList<>();

    /**
     * @param resend true when sending a failed message again
     */
    public synchronized void sendMessage(IMMessage message, boolean resend) {
        sentMessages.add(message);
    }

    /**
     * Test entry: every message sent so far, oldest first.
     */
    public synchronized List<IMMessage> getSentMessages() {
        return new ArrayList<>(sentMessages);
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return new InvocationFuture<List<RecentContact>>(new ArrayList<RecentContact>());
    }
}
