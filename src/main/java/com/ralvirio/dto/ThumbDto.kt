/*
 * Three image paths, one per size, mapped from the JSON keys small, medium and large.
 */
package com.ralvirio.dto

import com.google.gson.annotations.SerializedName

class ThumbDto{

    @SerializedName("small")
    var small: String? = null
    @SerializedName("medium")
    var medium: String? = null
    @SerializedName("large")
    var large: String? = null

}
