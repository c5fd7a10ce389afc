/*
 * Loads two feeds for a quiz introduction screen, the suggested quizzes for an id and a page of
 * top quizzes, and forwards each result to the attached IIntroduceQuiz view. getSuggestedQuiz
 * captures the view in a local, while getQuizMayLike stores it in the private view field, which
 * its callbacks read only when they run. Both failure paths hide loading and pass the Retrofit and
 * API errors to the view.
 */
package com.ralvirio.activity.play

import com.ralvirio.BaseView
import com.ralvirio.Presenter
import com.ralvirio.api.ApiRequest
import com.ralvirio.api.core.ApiCallback
import com.ralvirio.api.core.ApiError
import com.ralvirio.api.response.SuggestedResponse
import com.ralvirio.api.response.TopQuizResponse
import retrofit.RetrofitError
import retrofit.client.Response

class IntroduceQuizPresenter : Presenter<IntroduceQuizPresenter.IIntroduceQuiz>() {

    interface IIntroduceQuiz: BaseView {
        fun onLoadSuggestedSuccess(suggestedResponseList: List<SuggestedResponse>)
        fun onLoadPageMayLikeSuccess(topQuizResponse: TopQuizResponse?)
    }

    /**
     * Assigned only by getQuizMayLike; because its callbacks read this field when they fire, a
     * second call before a response arrives changes which view receives the first response.
     */
    private var view: IIntroduceQuiz? = null

    fun getSuggestedQuiz(id: String) {
        // Shows no loading indicator of its own, yet both callbacks below call onHideLoading.
        var view: IIntroduceQuiz? = view()
        ApiRequest.getSuggestedQuiz(id, object : ApiCallback<List<SuggestedResponse>>() {
            override fun success(suggestedResponseList: List<SuggestedResponse>?, response: Response?) {
                view?.onHideLoading()
                view?.onLoadSuggestedSuccess(suggestedResponseList!!)
            }

            override fun failure(retrofitError: RetrofitError?, apiError: ApiError?) {
                view?.onHideLoading()
                view?.onLoadingError(retrofitError!!, apiError!!)
            }
        })
    }

    fun getQuizMayLike(page: String) {
        view = view()
        view?.onShowLoading("")
        ApiRequest.getTopQuiz(page, object : ApiCallback<TopQuizResponse>() {
            override fun success(topQuizResponse: TopQuizResponse?, response: Response?) {
                // A null body produces no view callback, and this success path does not call
                // onHideLoading.
                topQuizResponse?.let { view?.onLoadPageMayLikeSuccess(it) }
            }

            override fun failure(retrofitError: RetrofitError?, apiError: ApiError?) {
                view?.onHideLoading()
                view?.onLoadingError(retrofitError!!, apiError!!)
            }
        })
    }
}
