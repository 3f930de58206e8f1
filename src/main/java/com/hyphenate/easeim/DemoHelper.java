package com.hyphenate.easeim;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeim.common.model.DemoModel;

/**
 * Holds the chat module's state: whether the chat SDK is set up and whether to log in again on
 * start.
 */
public class DemoHelper {

    private static DemoHelper instance;

    private final DemoModel model = new DemoModel();
    private boolean sdkInit;
    private boolean autoLogin;

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /** Sets the chat SDK up, which reads back its stored login and conversations. */
    public void init(Context context) {
        EMClient.getInstance().init(context, new EMOptions());
        sdkInit = true;
    }

    public boolean isSDKInit() {
        return sdkInit;
    }

    public DemoModel getModel() {
        return model;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public String getCurrentUser() {
        return EMClient.getInstance().getCurrentUser();
    }

    public EMClient getEMClient() {
        return EMClient.getInstance();
    }
}
