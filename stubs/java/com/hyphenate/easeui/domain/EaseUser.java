/*
 * Stand-in for EaseIMKit's EaseUser (io.hyphenate:ease-im-kit, needs the chat SDK): a contact.
 */
package com.hyphenate.easeui.domain;

public class EaseUser {

    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
