/*
 * Adds the single dispatch item for com.kh.login.LoginApp to the caller's map.
 */
package com.jay.android.dispatcher.generate.dispatch;

import com.jay.android.dispatcher.common.DispatchItem;
import com.jay.android.dispatcher.common.IDispatchGroup;

import java.util.Map;

public class JDispatcher$$Group_6da39a8266160f737b4e7c3e1e651ff2 implements IDispatchGroup {
    @Override
    public void loadInto(Map<String, DispatchItem> dispatchGroup) {
        // A later put with this key replaces the entry; 80 and 394 match the priority and
        // dimension defaults in Dispatch.
        dispatchGroup.put("com.kh.login.LoginApp", DispatchItem.build("com.kh.login.LoginApp", 80, 394, "com.kh.login.LoginApp", new String[]{}, ""));
    }
}
