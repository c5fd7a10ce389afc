/*
 * Holds one suggested quiz as Gson binds it from JSON. It has the same keys as QuizResponse,
 * except that a "thumb" object takes the place of the "details" and "results" lists;
 * getSuggestedQuiz delivers a list of these.
 */
package com.ralvirio.api.response

import com.ralvirio.dto.ThumbDto
import com.google.gson.annotations.SerializedName

class SuggestedResponse {
    @SerializedName("pid")
    var pid: Int = 0

    @SerializedName("thumb")
    var thumbDto: ThumbDto? = null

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

}
