/*
 * A mutable width and height pair, both 0 until set, used to pass an image's size and a size
 * limit.
 */
package com.ralvirio.dto

class SizeImageDto {
    var width: Int = 0
    var height: Int = 0
}
