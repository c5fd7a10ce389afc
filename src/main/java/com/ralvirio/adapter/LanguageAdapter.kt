/*
 * Lists Language entries in a RecyclerView, inflating item_language for each row. Each
 * LanguageHolder receives the listener when it is created and the full list plus the position when
 * it is bound, so click handling and row content both live in the holder.
 */
package com.ralvirio.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralvirio.R
import com.ralvirio.adapter.viewholder.LanguageHolder
import com.ralvirio.dto.Language

class LanguageAdapter(
        private val mContext: Context,
        private val mLanguageList: List<Language>?,
        private val mListener: ILanguageListener) : RecyclerView.Adapter<LanguageHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        return LanguageHolder(view, mListener)
    }

    override fun onBindViewHolder(holder: LanguageHolder?, position: Int) {
        // Binding is skipped rather than failing when the holder or the list is null.
        if (holder != null && mLanguageList != null) {
            holder.bind(mContext, mLanguageList, position)
        }
    }

    /**
     * The list must be non-null by the time the RecyclerView asks for the count, because the !!
     * throws on null.
     */
    override fun getItemCount(): Int = mLanguageList!!.size

    interface ILanguageListener {
        fun onLanguageItemClick(language: Language)
    }
}
