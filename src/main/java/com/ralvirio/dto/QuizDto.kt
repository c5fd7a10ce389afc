/*
 * Gson maps one quiz record: its title, texts, time, thumbnail sizes and answer list. Int fields
 * stay 0 when the JSON leaves out their keys, and object fields stay null.
 */
package com.ralvirio.dto

import com.google.gson.annotations.SerializedName

class QuizDto{

    @SerializedName("_id")
    var id: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("type")
    var type: Int = 0
    @SerializedName("pid")
    var pid: Int = 0
    @SerializedName("description")
    var description: String? = null
    @SerializedName("filename")
    var fileName: String? = null
    @SerializedName("view")
    var view: String? = null
    @SerializedName("question")
    var question: String? = null
    @SerializedName("answers")
    var answerDtoList: ArrayList<AnswerDto>? = null
    @SerializedName("time")
    var time: Int = 0
    @SerializedName("thumb")
    var thumbDto: ThumbDto? = null
}
