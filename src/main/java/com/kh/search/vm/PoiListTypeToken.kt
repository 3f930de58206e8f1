/*
 * Holds the generic type List<BdPoiInfo> so Gson can parse a JSON array into it.
 */
package com.kh.search.vm

import com.google.gson.reflect.TypeToken
import com.kh.search.bean.BdPoiInfo

class PoiListTypeToken : TypeToken<List<BdPoiInfo>>()
