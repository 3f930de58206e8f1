/*
 * Adds the single dispatch item for com.kh.msg.MsgApp to the caller's map.
 */
package com.jay.android.dispatcher.generate.dispatch;

import com.jay.android.dispatcher.common.DispatchItem;
import com.jay.android.dispatcher.common.IDispatchGroup;

import java.util.Map;

public class JDispatcher$$Group_b70a8d5fbdf0246e25d3ffaf4d3550b6 implements IDispatchGroup {
    @Override
    public void loadInto(Map<String, DispatchItem> dispatchGroup) {
        // A later put with this key replaces the entry; 80 and 394 equal the Dispatch priority and
        // dimension defaults.
        dispatchGroup.put("com.kh.msg.MsgApp", DispatchItem.build("com.kh.msg.MsgApp", 80, 394, "com.kh.msg.MsgApp", new String[]{}, ""));
    }
}
