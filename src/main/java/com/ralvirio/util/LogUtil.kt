/*
 * Logs a debug message tagged with the class's simple name.
 */
package com.ralvirio.util

import android.util.Log

object LogUtil {
    @JvmStatic
    fun d(clazz: Class<*>, message: String) {
        Log.d(clazz.simpleName, message)
    }
}
