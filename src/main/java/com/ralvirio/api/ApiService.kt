/*
 * Declares the quiz endpoints as a Retrofit interface. Each method puts one @Path value into its
 * GET path, and no method returns a value, so each reply is handed to the trailing callback.
 */
package com.ralvirio.api

import com.ralvirio.api.core.ApiCallback
import com.ralvirio.api.response.QuizResponse
import com.ralvirio.api.response.SearchQuizResponse
import com.ralvirio.api.response.SuggestedResponse
import com.ralvirio.api.response.TopQuizResponse
import retrofit.http.GET
import retrofit.http.Path

interface ApiService {
    /**
     * For example, page "2" requests /view/loadmore/2.
     */
    @GET("/view/loadmore/{page}")
    fun getTopQuiz(@Path("page") page: String, callback: ApiCallback<TopQuizResponse>)

    @GET("/quiz/search/{key}")
    fun searchQuiz(@Path("key") key: String, callback: ApiCallback<SearchQuizResponse>)

    @GET("/view/recommend/q/{id}")
    fun getSuggestedQuiz(@Path("id") id: String, callback: ApiCallback<List<SuggestedResponse>>)

    @GET("/quiz/get/details/{id}")
    fun getQuizDetail(@Path("id") id: String, callback: ApiCallback<List<QuizResponse>>)

}
