/*
 * Adds the single dispatch item for com.kh.main.MainApp to the caller's map.
 */
package com.jay.android.dispatcher.generate.dispatch;

import com.jay.android.dispatcher.common.DispatchItem;
import com.jay.android.dispatcher.common.IDispatchGroup;

import java.util.Map;

public class JDispatcher$$Group_5ae93e94d91bb04d1f8b4ffb06277675 implements IDispatchGroup {
    @Override
    public void loadInto(Map<String, DispatchItem> dispatchGroup) {
        // A later put with this key replaces the entry; 80 and 394 equal the Dispatch priority and
        // dimension defaults.
        dispatchGroup.put("com.kh.main.MainApp", DispatchItem.build("com.kh.main.MainApp", 80, 394, "com.kh.main.MainApp", new String[]{}, ""));
    }
}
