/*
 * Checks how ApiCallback turns a RetrofitError into an ApiError. A network failure becomes
 * ERROR_NETWORK, and an HTTP failure whose JSON body holds an error object becomes that error. Any
 * other body, such as HTML or an empty object, becomes ERROR_PLEASE_TRY_LATER. Each case goes in
 * through the callback's one-argument failure, and the test reads the ApiError that reaches the
 * two-argument one.
 */
package com.ralvirio.api.core

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.converter.GsonConverter
import retrofit.mime.TypedByteArray
import java.io.IOException

class ApiCallbackTest {

    private fun apiErrorOf(error: RetrofitError): ApiError? {
        // Stays null if the two-argument failure is never called, so such a case fails its
        // assertion with null rather than passing silently.
        var apiError: ApiError? = null
        object : ApiCallback<Any>() {
            override fun success(body: Any?, response: Response?) {}
            override fun failure(retrofitError: RetrofitError, error: ApiError) { apiError = error }
        }.failure(error)
        return apiError
    }

    private fun httpError(body: String) = RetrofitError.httpError("http://127.0.0.1/x",
        Response("http://127.0.0.1/x", 400, "Bad Request", emptyList(), TypedByteArray("application/json", body.toByteArray())),
        GsonConverter(Gson()), Any::class.java)

    @Test
    fun failureMeansTheBodysErrorElseNetworkOrTryLater() {
        assertEquals(ApiError.ERROR_NETWORK, apiErrorOf(RetrofitError.networkError("http://127.0.0.1/x", IOException())))
        assertEquals(ApiError.builder().error(ApiError.Error.builder().code("7").message("Quiz closed").build()).build(),
            apiErrorOf(httpError("""{"error":{"code":"7","message":"Quiz closed"}}""")))
        assertEquals(ApiError.ERROR_PLEASE_TRY_LATER, apiErrorOf(httpError("<html>down</html>")))
        assertEquals(ApiError.ERROR_PLEASE_TRY_LATER, apiErrorOf(httpError("{}")))
    }
}
