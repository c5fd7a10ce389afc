/*
 * Forwards each quiz query to the service returned by ApiClient.getService() and passes the
 * caller's ApiCallback through unchanged, so results arrive in that callback rather than as return
 * values. ApiRequest keeps no state, so its calls can be made in any order.
 */
package com.ralvirio.api

import com.ralvirio.api.core.ApiCallback
import com.ralvirio.api.core.ApiClient
import com.ralvirio.api.response.QuizResponse
import com.ralvirio.api.response.SearchQuizResponse
import com.ralvirio.api.response.SuggestedResponse
import com.ralvirio.api.response.TopQuizResponse

object ApiRequest {
    fun getTopQuiz(page: String, callback: ApiCallback<TopQuizResponse>) {
        ApiClient.getService().getTopQuiz(page, callback)
    }

    fun searchQuiz(key: String, callback: ApiCallback<SearchQuizResponse>) {
        ApiClient.getService().searchQuiz(key, callback)
    }

    fun getSuggestedQuiz(id: String, callback: ApiCallback<List<SuggestedResponse>>) {
        ApiClient.getService().getSuggestedQuiz(id, callback)
    }

    fun getQuizDetail(id: String, callback: ApiCallback<List<QuizResponse>>) {
        ApiClient.getService().getQuizDetail(id, callback)
    }
}
