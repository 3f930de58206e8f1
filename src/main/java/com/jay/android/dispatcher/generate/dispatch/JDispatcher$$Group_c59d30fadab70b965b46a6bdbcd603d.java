/*
 * Adds the single dispatch item for com.kh.bdmap.MapApp to the caller's map.
 */
package com.jay.android.dispatcher.generate.dispatch;

import com.jay.android.dispatcher.common.DispatchItem;
import com.jay.android.dispatcher.common.IDispatchGroup;

import java.util.Map;

public class JDispatcher$$Group_c59d30fadab70b965b46a6bdbcd603d implements IDispatchGroup {
    @Override
    public void loadInto(Map<String, DispatchItem> dispatchGroup) {
        // A later put with this key replaces the entry; 80 and 394 equal the Dispatch priority and
        // dimension defaults.
        dispatchGroup.put("com.kh.bdmap.MapApp", DispatchItem.build("com.kh.bdmap.MapApp", 80, 394, "com.kh.bdmap.MapApp", new String[]{}, ""));
    }
}
