// Stand-in for the NetEase IM SDK's message attachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {

    /**
     * The attachment as sent in the message body.
     */
    String toJson(boolean send);
}
