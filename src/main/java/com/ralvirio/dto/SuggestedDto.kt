/*
 * Plain holder for a suggested quiz; it has no SerializedName tags, so Gson would match JSON keys
 * to these exact property names.
 */
package com.ralvirio.dto

class SuggestedDto{
    var id: String? = null
    var title: String? = null
    var state: Int = 0
    var type: Int = 0
    var pid: Int = 0
    var description: String? = null
    var view: String? = null
    var timestamp: String? = null
    var thumbDto: ThumbDto? = null
}
