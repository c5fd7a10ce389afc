/*
 * Holds at most one view reference; view() returns null before bindView and after unBindView.
 */
package com.ralvirio

open class Presenter<V> {

    private var view: V? = null

    fun bindView(view: V) {
        this.view = view
    }

    fun view(): V? {
        return view
    }

    fun unBindView() {
        this.view = null
    }
}
