/*
 * Mutable holder pairing an Android Context with a base URL string.
 */
package com.ralvirio.api.core;

import android.content.Context;

public class ApiConfig {

    public Context context;
    public String baseUrl;
}
