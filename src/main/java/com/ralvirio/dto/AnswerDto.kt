/*
 * Gson maps one quiz answer from JSON keys such as "_id", "bool" and "point"; keys missing from
 * the JSON leave null or false.
 */
package com.ralvirio.dto

import com.google.gson.annotations.SerializedName

class AnswerDto{

    @SerializedName("_id")
    var id: String? = null
    @SerializedName("bool")
    var isBool = false
    @SerializedName("value")
    var value: String? = null
    @SerializedName("filename")
    var fileName: String? = null
    @SerializedName("result")
    var isResult = false
    @SerializedName("point")
    var pointList: List<PointDto>? = null

}
