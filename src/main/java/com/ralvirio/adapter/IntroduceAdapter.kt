/*
 * Renders a mixed list of IntroduceQuizDto rows in a RecyclerView and picks each row's layout from
 * its introduceType. getItemViewType maps every row to HEADER, PAGE_MAY_LIKE or SUGGESTED, and
 * onCreateViewHolder inflates the matching holder, passing it the shared listener.
 * onBindViewHolder then hands that holder the whole list and the position. Header rows get a blank
 * placeholder view and are never bound, so they occupy a slot but show nothing.
 */
package com.ralvirio.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralvirio.R
import com.ralvirio.TopQuizConstant
import com.ralvirio.adapter.viewholder.IntroduceMayLikeHolder
import com.ralvirio.adapter.viewholder.IntroduceSuggestedHolder
import com.ralvirio.dto.IntroduceQuizDto

class IntroduceAdapter(
        private val mContext: Context,
        private val mIntroduceQuizList: ArrayList<IntroduceQuizDto>,
        private val mListener: IIntroduceQuizListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only PAGE_MAY_LIKE and SUGGESTED inflate a holder; any other view type gets an empty row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == TopQuizConstant.IntroduceIndex.PAGE_MAY_LIKE) {
            val v: View = LayoutInflater.from(parent.context).inflate(R.layout.introduce_page_may_like, parent, false)
            viewHolder = IntroduceMayLikeHolder(v, mListener)
        } else if (viewType == TopQuizConstant.IntroduceIndex.SUGGESTED) {
            val v: View = LayoutInflater.from(parent.context).inflate(R.layout.introduce_suggested, parent, false)
            viewHolder = IntroduceSuggestedHolder(v, mListener)
        } else {
            viewHolder = object : RecyclerView.ViewHolder(View(parent.context)) {}
        }
        return viewHolder
    }

    /**
     * A row whose introduceType matches none of the three constants falls back to HEADER and so
     * renders as an empty placeholder rather than failing.
     */
    override fun getItemViewType(position: Int): Int {
        val type = mIntroduceQuizList[position].introduceType
        var viewTypeReturn = TopQuizConstant.IntroduceIndex.HEADER
        if (type == TopQuizConstant.IntroduceIndex.HEADER)
            viewTypeReturn = TopQuizConstant.IntroduceIndex.HEADER
        else if (type == TopQuizConstant.IntroduceIndex.PAGE_MAY_LIKE)
            viewTypeReturn = TopQuizConstant.IntroduceIndex.PAGE_MAY_LIKE
        else if (type == TopQuizConstant.IntroduceIndex.SUGGESTED)
            viewTypeReturn = TopQuizConstant.IntroduceIndex.SUGGESTED
        return viewTypeReturn
    }

    override fun getItemCount(): Int = mIntroduceQuizList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // itemViewType is the value getItemViewType returned when this holder was created, so each
        // cast below matches the holder class built for that type; HEADER holders match neither
        // branch and are left unbound.
        val type = holder.itemViewType

        if (type == TopQuizConstant.IntroduceIndex.PAGE_MAY_LIKE) {
            (holder as IntroduceMayLikeHolder).bind(mContext, mIntroduceQuizList, position)
        } else if (type == TopQuizConstant.IntroduceIndex.SUGGESTED) {
            (holder as IntroduceSuggestedHolder).bind(mContext, mIntroduceQuizList, position)
        }
    }

    /**
     * Passed to both content holders when they are created.
     */
    interface IIntroduceQuizListener {
        fun onQuizSelected(introduceQuizDto: IntroduceQuizDto)
    }
}
