/*
 * Stand-in for the Hyphenate chat SDK's EMTextMessageBody: the text of a message.
 */
package com.hyphenate.chat;

import java.io.Serializable;

public class EMTextMessageBody implements Serializable {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
