package com.hyphenate.easeim.common.repositories;

import com.hyphenate.easeim.common.interfaceOrImplement.ResultCallBack;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat contacts. The app adds none (it chats by user id), so the list is empty.
 */
public class EMContactManagerRepository {

    public void getContactList(ResultCallBack<List<EaseUser>> callBack) {
        callBack.onSuccess(new ArrayList<>());
    }
}
