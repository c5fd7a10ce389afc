/*
 * Fills a quiz card from an IntroduceQuizDto. It sets the thumbnail height from DeviceUtil, loads
 * the large thumbnail through GlideLoader at that size, sets the title and picks a type icon.
 * Tapping anywhere on the card passes the item to the adapter's listener.
 */
package com.ralvirio.adapter.viewholder

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvirio.R
import com.ralvirio.TopQuizConstant
import com.ralvirio.adapter.IntroduceAdapter
import com.ralvirio.dto.IntroduceQuizDto
import com.ralvirio.dto.SuggestedDto
import com.ralvirio.loader.GlideLoader
import com.ralvirio.util.DeviceUtil

class IntroduceMayLikeHolder(itemView: View, private val mListener: IntroduceAdapter.IIntroduceQuizListener)
    : BaseHolder<Any>(itemView) {
    var imgThumbnail = itemView.findViewById<ImageView>(R.id.imgThumbnail)

    var tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)

    var img_quiz_type = itemView.findViewById<ImageView>(R.id.img_quiz_type)
    override fun bind(context: Context, data: List<Any>, position: Int) {

        val item = data[position] as IntroduceQuizDto
        // Each item must be an IntroduceQuizDto with a non-null suggestedDto and thumbDto;
        // otherwise the cast or the !! throws during binding.
        val suggestedDto: SuggestedDto = item.suggestedDto!!

        val heightOfImage = DeviceUtil.getHeightQuiz(context)
        // The same height is passed to the image loader below, so the view size and the load
        // request match.
        imgThumbnail.layoutParams.height = heightOfImage
        val thumbDto = suggestedDto.thumbDto

        GlideLoader.loadImageFormatSize(context, thumbDto!!.large, imgThumbnail, heightOfImage)
        tvTitle.text = suggestedDto.title
        // Only INSCRIBE gets ic_inscribe; every other type value, including unknown ones, shows
        // ic_iq.
        if (suggestedDto.type == TopQuizConstant.TypeQuiz.INSCRIBE) {
            img_quiz_type.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_inscribe))
        } else {
            img_quiz_type.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_iq))
        }

        // On click, the listener reads data[position] again from the list captured at bind time.
        itemView.setOnClickListener {
            mListener.onQuizSelected(data[position] as IntroduceQuizDto)
        }
    }
}
