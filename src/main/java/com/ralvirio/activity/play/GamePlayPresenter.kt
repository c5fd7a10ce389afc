/*
 * Fetches one quiz's detail through ApiRequest and hands it to the attached IGamePlay view,
 * showing a loading indicator while the request runs. The view is captured once when the request
 * starts, so both callbacks report to that view, or to nothing if none was attached.
 */
package com.ralvirio.activity.play

import com.ralvirio.BaseView
import com.ralvirio.Presenter
import com.ralvirio.api.ApiRequest
import com.ralvirio.api.core.ApiCallback
import com.ralvirio.api.core.ApiError
import com.ralvirio.api.response.QuizResponse
import retrofit.RetrofitError
import retrofit.client.Response

class GamePlayPresenter : Presenter<GamePlayPresenter.IGamePlay>() {

    interface IGamePlay: BaseView {
        fun onLoadQuizDetailSuccess(quizResponse: QuizResponse)
    }

    fun getQuizDetail(id: String) {
        var view: IGamePlay? = view()
        view?.onShowLoading("")
        ApiRequest.getQuizDetail(id, object : ApiCallback<List<QuizResponse>>() {
            override fun success(quizResponseList: List<QuizResponse>?, response: Response?) {
                view?.onHideLoading()
                // Only the first element is delivered; a null or empty list still hides loading
                // but triggers no success callback.
                quizResponseList?.let { if (it.isNotEmpty()) view?.onLoadQuizDetailSuccess(it[0]) }
            }

            override fun failure(retrofitError: RetrofitError?, apiError: ApiError?) {
                view?.onHideLoading()
                view?.onLoadingError(retrofitError!!, apiError!!)
            }
        })
    }
}
