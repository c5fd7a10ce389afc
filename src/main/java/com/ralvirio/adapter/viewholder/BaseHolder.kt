/*
 * Base RecyclerView holder that runs ButterKnife binding on construction and offers an empty bind
 * hook for subclasses to override.
 */
package com.ralvirio.adapter.viewholder

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.ButterKnife

open class BaseHolder<V>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        ButterKnife.bind(this, itemView)
    }

    open fun bind(context: Context, data: List<V>, position: Int) {
    }
}
