/*
 * Plain holder for a quiz intro: a type number, texts and an optional suggested quiz.
 */
package com.ralvirio.dto

class IntroduceQuizDto {
    var introduceType: Int = 0
    var title: String? = null
    var description: String? = null
    var suggestedDto: SuggestedDto? = null
}
