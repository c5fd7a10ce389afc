/*
 * Builds an ApiConfig from the application context and the saved base URL and hands it to
 * ApiClient.init; running onCreate again, as StandInTest does, rebuilds the service for whatever
 * URL is saved at that moment.
 */
package com.ralvirio

import android.app.Application
import com.ralvirio.api.core.ApiClient
import com.ralvirio.api.core.ApiConfig
import com.ralvirio.preference.QuizInfoPreference

/**
 * Starts ApiClient on the base URL saved in QuizInfoPreference before any screen sends a request.
 */
class TopQuizApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        val apiConfig = ApiConfig()
        apiConfig.context = applicationContext
        apiConfig.baseUrl = QuizInfoPreference(applicationContext).base_url
        ApiClient.getInstance().init(apiConfig)
    }
}
