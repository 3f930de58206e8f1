/*
 * Implementations put their dispatch items into the caller's map, keyed by string.
 */
package com.jay.android.dispatcher.common;

import java.util.Map;

/**
 * 分发项的分组
 * 将一个组的分发项放到一个类里面去，这就是一组的表示
 * 由框架自动生成，调用者无需关心
 */
public interface IDispatchGroup {
    void loadInto(Map<String, DispatchItem> dispatchGroup);
}
