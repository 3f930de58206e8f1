/*
 * Stand-in for MobPush's notification message (com.mob.pushsdk): its ids, texts and extras.
 */
package com.mob.pushsdk;

import java.util.HashMap;

/**
 * No field is ever set: every getter gives null, extras empty.
 */
public class MobPushNotifyMessage {
    private String mobNotifyId;
    private String messageId;
    private String title;
    private String content;
    private final HashMap<String, String> extrasMap = new HashMap<>();

    public String getMobNotifyId() {
        return mobNotifyId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }
}
