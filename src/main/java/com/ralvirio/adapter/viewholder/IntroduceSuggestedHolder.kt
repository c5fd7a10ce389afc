/*
 * Binds a suggested-quiz card: thumbnail, title, view count, description and type icon, all taken
 * from the item's SuggestedDto. It also shows or hides a section header by checking the
 * introduceType of the previous item in the same list. Tapping the card hands the IntroduceQuizDto
 * to the adapter's listener. The previous item must also be an IntroduceQuizDto, or the header
 * check throws.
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

class IntroduceSuggestedHolder(itemView: View, private val mListener: IntroduceAdapter.IIntroduceQuizListener)
    : BaseHolder<Any>(itemView) {
    var imgThumbnail = itemView.findViewById<ImageView>(R.id.imgThumbnail)

    var tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)

    var tvSuggested = itemView.findViewById<TextView>(R.id.tvSuggested)

    private var tv_quiz_view = itemView.findViewById<TextView>(R.id.tv_quiz_view)

    private var tv_quiz_description = itemView.findViewById<TextView>(R.id.tv_quiz_description)

    private var img_quiz_type = itemView.findViewById<ImageView>(R.id.img_quiz_type)
    override fun bind(context: Context, data: List<Any>, position: Int) {


        // The "suggested" header is shown only on the first item after the "may like" section
        if (position >= 1 && position - 1 < data.size) {
            // For example, at position 3 item 2 is checked; if it is PAGE_MAY_LIKE, the header
            // shows. Only the first suggested card after a may-like run qualifies, and later ones
            // hide it.
            val dataPrevious = data[position - 1] as IntroduceQuizDto
            if (dataPrevious.introduceType == TopQuizConstant.IntroduceIndex.PAGE_MAY_LIKE) {
                tvSuggested.visibility = View.VISIBLE
            } else {
                // Visibility is always set explicitly because recycled holders may still show the
                // header from an earlier bind.
                tvSuggested.visibility = View.GONE
            }
        } else {
            // Position 0 has no previous item, so the header is always hidden there.
            tvSuggested.visibility = View.GONE
        }

        val item = data[position] as IntroduceQuizDto
        // suggestedDto and its thumbDto must be non-null; the !! operators throw otherwise.
        val suggestedDto: SuggestedDto = item.suggestedDto!!

        val heightOfImage = DeviceUtil.getHeightQuiz(context)
        imgThumbnail.layoutParams.height = heightOfImage
        val thumbDto = suggestedDto.thumbDto

        GlideLoader.loadImageFormatSize(context, thumbDto!!.large, imgThumbnail, heightOfImage)
        tvTitle.text = suggestedDto.title
        tv_quiz_view.text = suggestedDto.view
        tv_quiz_description.text = suggestedDto.description
        // Any type other than INSCRIBE falls back to the ic_iq icon.
        if (suggestedDto.type == TopQuizConstant.TypeQuiz.INSCRIBE) {
            img_quiz_type.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_inscribe))
        } else {
            img_quiz_type.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_iq))
        }

        // The click reads data[position] from the list captured when the holder was bound.
        itemView.setOnClickListener {
            mListener.onQuizSelected(data[position] as IntroduceQuizDto)
        }
    }
}
