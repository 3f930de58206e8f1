/*
 * Stand-in for the Hyphenate chat SDK's EMConversation: the messages with one user, kept with
 * EMClient's state.
 */
package com.hyphenate.chat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EMConversation implements Serializable {

    private final String id;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id) {
        this.id = id;
    }

    public String conversationId() {
        return id;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    synchronized void appendMessage(EMMessage message) {
        messages.add(message);
    }
}
