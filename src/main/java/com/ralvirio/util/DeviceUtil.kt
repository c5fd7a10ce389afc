/*
 * Works out image heights in pixels from the display width; getHeightQuiz scales that width by the
 * small thumbnail's height-to-width constants.
 */
package com.ralvirio.util

import android.content.Context
import com.ralvirio.TopQuizConstant

/**
 * Image heights from the screen width: a list thumbnail keeps the small thumbnail's ratio, a
 * question image may be as high as the screen is wide.
 */
object DeviceUtil {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Multiplying before dividing means integer division truncates only once, at the end.
     */
    fun getHeightQuiz(context: Context): Int =
        getScreenWidth(context) * TopQuizConstant.sizeQuiz.MAX_HEIGHT_IMAGE_THUMBNAIL_SMALL /
            TopQuizConstant.sizeQuiz.MAX_WIDTH_IMAGE_THUMBNAIL_SMALL

    fun getHeightQuizFull(context: Context): Int = getScreenWidth(context)
}
