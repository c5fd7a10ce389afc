/*
 * Gson maps a quiz result; being Serializable lets it be put in a Bundle. ResultDialogFragment
 * displays its caption, description and image.
 */
package com.ralvirio.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ResultDto : Serializable{

    @SerializedName("_id")
    var _id: String? = null
    @SerializedName("caption")
    var caption: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("image")
    var image: String? = null
    /**
     * Stays 0 when the JSON has no "percent".
     */
    @SerializedName("percent")
    var percent: Int = 0

}
