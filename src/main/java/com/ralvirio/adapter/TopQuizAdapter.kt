/*
 * Lists QuizDto entries in a RecyclerView, inflating item_quiz for each row. Each TopQuizHolder
 * receives the listener when it is created and the full list plus the position when it is bound,
 * leaving row rendering and clicks to the holder.
 */
package com.ralvirio.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralvirio.R
import com.ralvirio.adapter.viewholder.TopQuizHolder
import com.ralvirio.dto.QuizDto

class TopQuizAdapter(
        private val mContext: Context,
        private val mTopQuizList: List<QuizDto>?,
        private val mListener: ITopQuizListener) : RecyclerView.Adapter<TopQuizHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopQuizHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_quiz, parent, false)
        return TopQuizHolder(view, mListener)
    }

    override fun onBindViewHolder(holder: TopQuizHolder?, position: Int) {
        // A null holder or list makes binding a no-op instead of an error.
        if (holder != null && mTopQuizList != null) {
            holder.bind(mContext, mTopQuizList, position)
        }
    }

    /**
     * The count requires a non-null list; the !! throws if it is null.
     */
    override fun getItemCount(): Int = mTopQuizList!!.size

    interface ITopQuizListener {
        fun onTopQuizItemClick(quizDto: QuizDto)
    }
}
