/*
 * Groups string key constants in one holder that cannot be instantiated, so callers reach each key
 * statically by its constant name rather than repeating the literal text.
 */
package com.ralvirio.api;

public final class ApiParameter {

    /**
     * Private and empty, so no instance can be created.
     */
    private ApiParameter() {
    }

    public final static String DEVICE_ID = "device_id";
    public final static String DEVICE_OS = "os";

    public static final String PAGE = "page";
    public static final String LIMIT = "limit";
    public static final String TYPE = "type";
    public static final String TOKEN = "token";


    public static final String USER_NAME = "username";
    public static final String EMAIL = "email";
    public static final String PASSWORD = "password";

    public static final String HASH = "hash";
}
