/*
 * Binds a QuizDto to a top-quiz card. It sets the view count, title, description and type icon,
 * sizes the thumbnail to the DeviceUtil height and loads the large image through GlideLoader. Taps
 * on the inner ln_quiz layout go to an optional listener.
 */
package com.ralvirio.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralvirio.R
import com.ralvirio.TopQuizConstant
import com.ralvirio.adapter.TopQuizAdapter
import com.ralvirio.dto.QuizDto
import com.ralvirio.loader.GlideLoader
import com.ralvirio.util.DeviceUtil

class TopQuizHolder(itemView: View, private val mListener: TopQuizAdapter.ITopQuizListener?) : BaseHolder<Any?>(itemView) {
    private var img_quiz_imgThumbnail = itemView.findViewById<ImageView>(R.id.img_quiz_imgThumbnail)

    private var ln_quiz = itemView.findViewById<LinearLayout>(R.id.ln_quiz)

    private var tv_quiz_view = itemView.findViewById<TextView>(R.id.tv_quiz_view)

    private var tv_quiz_name = itemView.findViewById<TextView>(R.id.tv_quiz_name)

    private var tv_quiz_description = itemView.findViewById<TextView>(R.id.tv_quiz_description)

    private var img_quiz_type = itemView.findViewById<ImageView>(R.id.img_quiz_type)
    override fun bind(context: Context, data: List<Any?>, position: Int) {
        super.bind(context, data, position)
        // Each entry must be a QuizDto, or the cast throws.
        val item = data[position] as QuizDto

        tv_quiz_view.text = item.view
        tv_quiz_name.text = item.title
        tv_quiz_description.text = item.description
        // Only INSCRIBE gets ic_inscribe; any other type shows ic_iq.
        if (item.type == TopQuizConstant.TypeQuiz.INSCRIBE) {
            img_quiz_type.setImageDrawable(context.getDrawable(R.drawable.ic_inscribe))
        } else {
            img_quiz_type.setImageDrawable(context.getDrawable(R.drawable.ic_iq))
        }

        val heightOfImage = DeviceUtil.getHeightQuiz(context)
        img_quiz_imgThumbnail.layoutParams.height = heightOfImage
        val thumbDto = item.thumbDto

        // Unlike the introduce holders, a null thumbDto passes null to the loader here instead of
        // throwing at bind time.
        GlideLoader.loadImageFormatSize(context, thumbDto?.large, img_quiz_imgThumbnail, heightOfImage)
        // The listener is attached to ln_quiz rather than itemView, and it receives the item
        // captured at this bind.
        ln_quiz.setOnClickListener { mListener?.onTopQuizItemClick(item) }
    }
}
