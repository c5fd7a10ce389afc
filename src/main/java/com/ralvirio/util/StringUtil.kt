/*
 * Treats null and a zero-length string alike as empty; a string of spaces is not empty.
 */
package com.ralvirio.util

object StringUtil {
    fun isEmpty(text: String?): Boolean = text == null || text.isEmpty()
}
