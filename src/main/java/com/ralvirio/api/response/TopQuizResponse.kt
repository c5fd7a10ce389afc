/*
 * Holds one page of top quizzes; isNext stays false when the reply omits it.
 */
package com.ralvirio.api.response

import com.ralvirio.dto.QuizDto
import com.google.gson.annotations.SerializedName

class TopQuizResponse {
    @SerializedName("isNext")
    var isNext: Boolean = false

    @SerializedName("data")
    var data: ArrayList<QuizDto>? = null
}
