/*
 * Stand-in for the Hyphenate chat SDK's EMGroupManager: the app creates and joins no group, so
 * there are none.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {

    public void loadAllGroups() {
    }

    public List<EMGroup> getAllGroups() {
        return new ArrayList<>();
    }
}
