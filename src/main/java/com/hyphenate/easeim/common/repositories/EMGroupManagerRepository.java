/*
 * Hands back the chat SDK's group list for the logged-in user.
 */
package com.hyphenate.easeim.common.repositories;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeim.common.interfaceOrImplement.ResultCallBack;

import java.util.List;

/**
 * The chat groups of the logged-in user.
 */
public class EMGroupManagerRepository {

    /**
     * Calls onSuccess before returning, on the caller's thread; onError is never called.
     */
    public void getAllGroups(ResultCallBack<List<EMGroup>> callBack) {
        callBack.onSuccess(EMClient.getInstance().groupManager().getAllGroups());
    }
}
