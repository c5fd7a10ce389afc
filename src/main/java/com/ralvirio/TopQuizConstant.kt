/*
 * Shared constants: paging and length limits, answer and quiz type codes, Intent extra keys,
 * language codes with their server base URLs, and index values.
 */
package com.ralvirio

object TopQuizConstant {

    val LIMIT = 20
    val MAX_CHARACTER_USERNAME = 255
    val ANSWER_TEXT_TYPE = 1
    val ANSWER_IMAGE_TYPE = 2

    val FIRST_PAGE = 1
    val NO_ERROR = "0"
    val DEVICE_OS = "android"
    val TYPE_SOCIAL_FB = "fb"
    val TYPE_SOCIAL_GG = "gg"

    val EXTRA_TITLE = "extra_quiz_title"
    val EXTRA_ID = "extra_quiz_id"
    val EXTRA_PID = "extra_quiz_pid"
    val EXTRA_DESCRIPTION = "extra_quiz_description"
    /**
     * Same key string as EXTRA_ID, so both constants name one Intent extra and writing either
     * overwrites the other.
     */
    val EXTRA_QUIZ_ID = "extra_quiz_id"
    val EXTRA_RESULT_QUIZ = "extra_result_quiz"
    val EXTRA_QUIZ_ID_SUGGESTED_LIST = "extra_quiz_id_suggested"

    object Language {
        val ENGLISH = "en"
        val VIETNAM = "vi"
    }

    /**
     * BaseActivity.setLanguage maps each Language code to one of these, and setTextLanguage maps
     * the stored one back to a label.
     */
    object BaseUrl {
        val ENGLISH_URL = "http://en.appserver.example"
        val VIETNAM_URL = "http://vi.appserver.example"
    }

    object TypeQuiz {
        val IQ = 1
        val INSCRIBE = 2

    }

    object IntroduceIndex {
        val HEADER = 0
        val PAGE_MAY_LIKE = 1
        val SUGGESTED = 2
    }

    object sizeQuiz {
        val MAX_HEIGHT_IMAGE_THUMBNAIL_SMALL = 375
        val MAX_WIDTH_IMAGE_THUMBNAIL_SMALL = 720
    }
}
