/*
 * Sends top-quiz and search requests through ApiRequest and hands each result to the ITopquiz view
 * bound by the caller. The view is read once when a request starts, and that reference is used in
 * the callbacks. When either request fails, the view gets onHideLoading and then onTopQuizError; a
 * success with a null body produces no callback.
 */
package com.ralvirio.activity

import com.ralvirio.BaseView
import com.ralvirio.Presenter
import com.ralvirio.api.ApiRequest
import com.ralvirio.api.core.ApiCallback
import com.ralvirio.api.core.ApiError
import com.ralvirio.api.response.SearchQuizResponse
import com.ralvirio.api.response.TopQuizResponse

import retrofit.RetrofitError
import retrofit.client.Response

class TopQuizPresenter : Presenter<TopQuizPresenter.ITopquiz>() {
    fun getTopQuiz(page: String) {
        val view = view()
        ApiRequest.getTopQuiz(page, object : ApiCallback<TopQuizResponse>() {
            override fun failure(retrofitError: RetrofitError?, apiError: ApiError?) {
                if(view != null ){
                    view.onHideLoading()
                }
                if(view != null ){
                    view.onTopQuizError()
                }
            }

            override fun success(topQuizResponse: TopQuizResponse?, response: Response?) {
                // A null body is dropped, so the view gets neither a success nor an error for it.
                if (topQuizResponse != null) {
                    if(view != null ){
                        view.onTopQuizSuccess(topQuizResponse)
                    }
                }
            }
        })
    }
    fun searchQuiz(key: String) {
        val view = view()
        ApiRequest.searchQuiz(key, object : ApiCallback<SearchQuizResponse>() {
            override fun failure(retrofitError: RetrofitError?, apiError: ApiError?) {
                if(view != null ){
                    view.onHideLoading()
                }
                if(view != null ){
                    // Search failures reuse the top-quiz error callback, so the screen shows the
                    // same empty message for both.
                    view.onTopQuizError()
                }
            }

            override fun success(searchQuizResponse: SearchQuizResponse?, response: Response?) {
                if (searchQuizResponse != null) {
                    if(view != null ){
                        view.onSearchQuizSuccess(searchQuizResponse)
                    }
                }
            }
        })
    }
    /**
     * Callbacks the presenter uses in addition to onHideLoading from BaseView; MainActivity
     * implements them.
     */
    interface ITopquiz : BaseView {
        fun onTopQuizError()
        fun onTopQuizSuccess(topQuizResponse: TopQuizResponse)
        fun onSearchQuizSuccess(searchQuizResponse: SearchQuizResponse)
    }
}
