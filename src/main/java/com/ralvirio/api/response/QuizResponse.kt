/*
 * Holds one quiz record as Gson binds it from JSON, reading each field from the key in its
 * @SerializedName; getQuizDetail delivers a list of these.
 */
package com.ralvirio.api.response

import com.ralvirio.dto.QuizDto
import com.ralvirio.dto.ResultDto
import com.google.gson.annotations.SerializedName

class QuizResponse {
    /**
     * When the JSON lacks a key, Int fields keep 0 and nullable fields stay null, because the
     * declared initial values are never overwritten.
     */
    @SerializedName("pid")
    var pid: Int = 0

    @SerializedName("uid")
    var uid: String? = null

    @SerializedName("_id")
    var id: String? = null

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("timestamp")
    var timestamp: String? = null

    @SerializedName("datetime")
    var datetime: String? = null

    @SerializedName("state")
    var state: Int = 0

    @SerializedName("view")
    var view: Int = 0

    @SerializedName("details")
    var quizDtoList: List<QuizDto>? = null


    @SerializedName("results")
    var resultDtoList: List<ResultDto>? = null

}
