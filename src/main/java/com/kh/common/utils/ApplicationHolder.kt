/*
 * Gets the process Application by reflection and keeps it for later calls.
 */
package com.kh.common.utils

import android.annotation.SuppressLint
import android.app.Application
import java.lang.reflect.InvocationTargetException

object ApplicationHolder {

    private var application: Application? = null

    // Obtains the current Application through ActivityThread.currentApplication() and caches it
    @SuppressLint("PrivateApi")
    fun getApplication(): Application? {
        // A cached value skips reflection. While the field is still null, every call tries the
        // lookup again.
        if (application != null) {
            return application
        }
        try {
            // invoke(null) calls the static method, so no instance is needed. The four caught
            // reflection failures are printed and leave the field unchanged.
            application = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication")
                .invoke(null) as Application
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        return application
    }

}
