/*
 * Turns every Retrofit failure into one ApiError before the subclass sees it, trying a network
 * failure first, then a parsed error body, then the try-later fallback, so subclasses implement a
 * single failure method that gets both errors.
 */
package com.ralvirio.api.core;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Hands each Retrofit failure on together with the ApiError it means: the error in the body when
 * the server sent one, otherwise a network or a try-later error.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    @Override
    public void failure(RetrofitError error) {
        failure(error, toApiError(error));
    }

    public abstract void failure(RetrofitError retrofitError, ApiError apiError);

    private static ApiError toApiError(RetrofitError error) {
        // Checked before the body, since a network failure has no response to parse.
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            return ApiError.ERROR_NETWORK;
        }
        try {
            ApiError apiError = (ApiError) error.getBodyAs(ApiError.class);
            // A body that parses but has a null error field still ends up as the try-later error.
            if (apiError != null && apiError.error != null) {
                return apiError;
            }
        } catch (RuntimeException e) {
            // no body, or not an error body
        }
        return ApiError.ERROR_PLEASE_TRY_LATER;
    }
}
