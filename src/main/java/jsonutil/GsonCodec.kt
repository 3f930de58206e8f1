/*
 * Turns any value into JSON text, using the Gson instance the caller passes in.
 */
package jsonutil

import com.google.gson.Gson

object GsonCodec {

    fun encode(gson: Gson, data: Any?): String = gson.toJson(data)
}
