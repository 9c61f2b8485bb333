// Stand-in for the NetEase IM SDK's message service.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * With no IM server, sent messages are only recorded (a test reads them through
 * getSentMessages); the recent sessions are the ones messages went to, the latest first.
 */
public class MsgService {

    private final List<IMMessage> sentMessages = new ArrayList<>();
    private final List<RecentContact> recentContacts = new ArrayList<>();

    /**
     * @param resend true when sending a failed message again
     */
    public synchronized void sendMessage(IMMessage message, boolean resend) {
        sentMessages.add(message);
        final String id = message.getSessionId();
        final SessionTypeEnum type = message.getSessionType();
        for (int i = recentContacts.size() - 1; i >= 0; i--) {
            if (recentContacts.get(i).getContactId().equals(id) && recentContacts.get(i).getSessionType() == type) {
                recentContacts.remove(i);
            }
        }
        recentContacts.add(0, new RecentContact() {
            @Override
            public String getContactId() {
                return id;
            }

            @Override
            public SessionTypeEnum getSessionType() {
                return type;
            }
        });
    }

    /**
     * Test entry: every message sent so far, oldest first.
     */
    public synchronized List<IMMessage> getSentMessages() {
        return new ArrayList<>(sentMessages);
    }

    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return new InvocationFuture<List<RecentContact>>(new ArrayList<>(recentContacts));
    }
}
