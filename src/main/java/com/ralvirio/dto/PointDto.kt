/*
 * Holds the integer point value that Gson reads from an answer's "value" key.
 */
package com.ralvirio.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped point of an answer; value stays 0 when the key is missing.
 */
class PointDto {

    @SerializedName("value")
    var value: Int = 0
}
