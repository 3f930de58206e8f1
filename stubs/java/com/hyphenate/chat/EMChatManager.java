/*
 * Stand-in for the Hyphenate chat SDK's EMChatManager: a sent message is kept in the conversation
 * with its receiver, which EMClient keeps in its file; nothing leaves the device.
 */
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    synchronized void restore(Map<String, EMConversation> stored) {
        conversations.clear();
        conversations.putAll(stored);
    }

    public void sendMessage(EMMessage message) {
        synchronized (this) {
            EMConversation conversation = conversations.get(message.getTo());
            if (conversation == null) {
                conversation = new EMConversation(message.getTo());
                conversations.put(message.getTo(), conversation);
            }
            conversation.appendMessage(message);
        }
        client.save();
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public boolean deleteConversation(String username, boolean deleteMessages) {
        boolean deleted;
        synchronized (this) {
            deleted = conversations.remove(username) != null;
        }
        client.save();
        return deleted;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /** EMClient.init has read the conversations already: nothing to load. */
    public void loadAllConversations() {
    }
}
