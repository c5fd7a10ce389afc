/*
 * Models an error as an outer object wrapping a nested code-and-message value, with Lombok
 * generating builders, field-wise equality, toString and getters. Shared constants are prebuilt at
 * both levels.
 */
package com.ralvirio.api.core;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Builder
@EqualsAndHashCode
@ToString
@Getter
public final class ApiError {
    public final Error error;


    @Builder
    @EqualsAndHashCode
    @ToString
    @Getter
    public final static class Error {
        public final String code;
        public final String message;


        /**
         * Only the message is set, so the code field stays null.
         */
        public final static Error ERROR_NETWORK = builder()
                .message("NetWork")
                .build();

        public final static Error ERROR_PLEASE_TRY_LATER = builder()
                .message("Please try later")
                .build();
    }

    /**
     * Each wraps the nested constant of the same name, so equal instances compare equal field by
     * field.
     */
    public final static ApiError ERROR_NETWORK = builder().error(Error.ERROR_NETWORK).build();
    public final static ApiError ERROR_PLEASE_TRY_LATER = builder().error(Error.ERROR_PLEASE_TRY_LATER).build();
}
