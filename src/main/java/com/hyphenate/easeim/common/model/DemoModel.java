/*
 * Holds the current chat user name in memory; it stays unset until the setter is called.
 */
package com.hyphenate.easeim.common.model;

/**
 * The chat module's settings.
 */
public class DemoModel {

    private String currentUserName;

    public String getCurrentUserName() {
        return currentUserName;
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }
}
