/*
 * Stand-in for the Hyphenate chat SDK's EMClient (native code and a remote server): accounts, the
 * logged-in user and the chat manager's conversations are kept in a file under the app's files
 * folder, which init() reads back when a new process sets the SDK up, as the SDK keeps its login
 * and messages on the device. login() answers on a background thread, as the SDK does: the one
 * EaseUI's work runs on, so it comes after an account creation started there before it.
 */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private HashMap<String, String> accounts = new HashMap<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;
    private File file;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized void init(Context context, EMOptions options) {
        file = new File(context.getFilesDir(), "hyphenate/state");
        Object[] state = {new HashMap<String, String>(), null, new LinkedHashMap<String, EMConversation>()};
        if (file.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                state = (Object[]) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        accounts = (HashMap<String, String>) state[0];
        currentUser = (String) state[1];
        chatManager.restore((Map<String, EMConversation>) state[2]);
    }

    /** Writes the state to the file, once init() has named it. */
    synchronized void save() {
        if (file == null) {
            return;
        }
        file.getParentFile().mkdirs();
        // the chat manager's lock keeps a message from being added while it is written
        synchronized (chatManager) {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(new Object[]{accounts, currentUser, chatManager.getAllConversations()});
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public synchronized void createAccount(String username, String pwd) throws HyphenateException {
        if (accounts.containsKey(username)) {
            throw new HyphenateException(EMError.USER_ALREADY_EXIST, "User already exist");
        }
        accounts.put(username, pwd);
        save();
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
                save();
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
