/*
 * Wraps a search reply, binding its "items" array to data as QuizDto entries.
 */
package com.ralvirio.api.response

import com.ralvirio.dto.QuizDto
import com.google.gson.annotations.SerializedName

class SearchQuizResponse {
    @SerializedName("items")
    var data: ArrayList<QuizDto>? = null
}
