/*
 * Setup hooks that BaseActivity.onCreate calls in order after inflating setLayout's id.
 */
package com.ralvirio

interface BaseContainerImpl {

    fun setLayout(): Int

    fun initView()

    fun addListeners()

    fun initProperties()
}
