package com.ralvirio.util

import com.ralvirio.TopQuizConstant
import com.ralvirio.dto.SizeImageDto

class FileUtil {

    companion object {
        /**
         * Changes originSize in place, keeping its proportions, and returns the same object. Integer
         * division truncates, and no width or height may be zero.
         */
        fun getSizeImage(originSize: SizeImageDto, maxSize: SizeImageDto): SizeImageDto {
            //compare this with max size of width
            if (originSize.width > maxSize.width) {
                // Calculate new size = originHeight * maxWidth / originWidth
                originSize.height = originSize.height * maxSize.width / originSize.width
                // The height above read the old width, so width is overwritten only after it.
                originSize.width = maxSize.width
            }

            //compare this with max size of height
            if (originSize.height > maxSize.height) {
                // Calculate new size = originWidth * maxHeight / originHeight
                originSize.width = originSize.width * maxSize.height / originSize.height
                // The width above read the old height, so height is overwritten only after it.
                originSize.height = maxSize.height
            }

            //compare this with min size of height
            if (originSize.height <= TopQuizConstant.sizeQuiz.MAX_HEIGHT_IMAGE_THUMBNAIL_SMALL) {
                // Calculate new size = originWidth * smallThumbnailHeight / originHeight
                originSize.width = originSize.width * TopQuizConstant.sizeQuiz.MAX_HEIGHT_IMAGE_THUMBNAIL_SMALL / originSize.height
                originSize.height = TopQuizConstant.sizeQuiz.MAX_HEIGHT_IMAGE_THUMBNAIL_SMALL
            }
            return originSize
        }

    }
}
