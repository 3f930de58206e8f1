/*
 * Answers, once per call, whether the app may skip login. It does so only with auto-login on and
 * an earlier SDK login, and only after loading conversations and groups.
 */
package com.hyphenate.easeim.section.login.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeim.DemoHelper;
import com.hyphenate.easeim.common.net.Resource;

/**
 * At start: whether the chat user is still logged in, with auto-login on; then loads their
 * conversations and groups.
 */
public class SplashViewModel extends ViewModel {

    public LiveData<Resource<Boolean>> getLoginData() {
        // A new LiveData is made on each call and filled at once, so the observer gets the value
        // on subscribing. Because setValue is used, this must run on the main thread.
        MutableLiveData<Resource<Boolean>> loginData = new MutableLiveData<>();
        EMClient client = DemoHelper.getInstance().getEMClient();
        if (DemoHelper.getInstance().getAutoLogin() && client.isLoggedInBefore()) {
            client.chatManager().loadAllConversations();
            client.groupManager().loadAllGroups();
            loginData.setValue(Resource.success(true));
        } else {
            // Either condition failing, for example auto-login being off, gives USER_NOT_LOGIN.
            loginData.setValue(Resource.error(EMError.USER_NOT_LOGIN, "not logged in"));
        }
        return loginData;
    }
}
