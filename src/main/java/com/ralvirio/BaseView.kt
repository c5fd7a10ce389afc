/*
 * Callbacks a screen implements to show or hide loading and to report a failed Retrofit request
 * with its ApiError.
 */
package com.ralvirio

import com.ralvirio.api.core.ApiError

import retrofit.RetrofitError

interface BaseView {
    fun onShowLoading(title: String?)
    fun onHideLoading()
    fun onLoadingError(retrofitError: RetrofitError, apiError: ApiError)
}
