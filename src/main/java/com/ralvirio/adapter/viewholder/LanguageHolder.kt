/*
 * Shows a language name and reports taps on that text to an optional listener.
 */
package com.ralvirio.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView

import com.ralvirio.R
import com.ralvirio.adapter.LanguageAdapter
import com.ralvirio.dto.Language

class LanguageHolder(itemView: View, private val mListener: LanguageAdapter.ILanguageListener?) : BaseHolder<Any?>(itemView) {
    private var tv_language_name = itemView.findViewById<TextView>(R.id.tv_language)
    override fun bind(context: Context, data: List<Any?>, position: Int) {
        super.bind(context, data, position)
        // Each list entry must be a Language, or the cast throws.
        val item = data[position] as Language
        tv_language_name.text = item.name
        // Only the text view is clickable; with a null listener, taps do nothing.
        tv_language_name.setOnClickListener {
            mListener?.onLanguageItemClick(item)
        }
    }
}
