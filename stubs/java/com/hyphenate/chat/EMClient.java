/*
 * Stand-in for the Hyphenate chat SDK's EMClient (native code and a remote server): accounts and
 * the logged-in user are kept in memory for the life of the process. login() answers on a
 * background thread, as the SDK does: the one EaseUI's work runs on, so it comes after an account
 * creation started there before it.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final Map<String, String> accounts = new HashMap<>();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void createAccount(String username, String pwd) throws HyphenateException {
        if (accounts.containsKey(username)) {
            throw new HyphenateException(EMError.USER_ALREADY_EXIST, "User already exist");
        }
        accounts.put(username, pwd);
    }

    public void login(String username, String pwd, EMCallBack callback) {
        EaseThreadManager.getInstance().runOnIOThread(() -> answerLogin(username, pwd, callback));
    }

    private void answerLogin(String username, String pwd, EMCallBack callback) {
        int code;
        String error;
        synchronized (this) {
            if (currentUser != null) {
                code = EMError.USER_ALREADY_LOGIN;
                error = "User is already login";
            } else if (!accounts.containsKey(username)) {
                code = EMError.USER_NOT_FOUND;
                error = "User does not exist";
            } else if (!accounts.get(username).equals(pwd)) {
                code = EMError.USER_AUTHENTICATION_FAILED;
                error = "Username or password is wrong";
            } else {
                currentUser = username;
                code = 0;
                error = null;
            }
        }
        if (code == 0) {
            callback.onSuccess();
        } else {
            callback.onError(code, error);
        }
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
