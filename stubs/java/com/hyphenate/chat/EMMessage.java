/*
 * Stand-in for the Hyphenate chat SDK's EMMessage: a text message from the logged-in user.
 */
package com.hyphenate.chat;

import java.io.Serializable;

public class EMMessage implements Serializable {

    private final String from;
    private final String to;
    private final EMTextMessageBody body;

    private EMMessage(String from, String to, EMTextMessageBody body) {
        this.from = from;
        this.to = to;
        this.body = body;
    }

    /**
     * Only text messages exist in this stub; the library also makes image and voice messages.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, new EMTextMessageBody(content));
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMTextMessageBody getBody() {
        return body;
    }
}
