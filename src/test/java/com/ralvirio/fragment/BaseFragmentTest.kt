/*
 * Robolectric test that puts a minimal BaseFragment subclass into a FragmentActivity and checks
 * its fragment transactions. Replacing in the activity's container must record fragment_enter and
 * fragment_pop_exit on the back stack entry. Popping back must keep the first fragment's inflated
 * view. addFragment must put a child inside frSearch with the fade-in animation.
 */
package com.ralvirio.fragment

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.ralvirio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    /** A screen of its own, as a caller writes one. */
    class PageFragment : BaseFragment() {
        /**
         * activity_main is used because the last check needs a frSearch container inside this
         * fragment's view.
         */
        override fun setLayout() = R.layout.activity_main
        override fun initView() {}
        override fun addListeners() {}
        override fun initProperties() {}
        fun open(fragment: Fragment) = replaceFragment(android.R.id.content, fragment, true, true)
    }

    @Test
    fun layoutIsInflatedOnceAndFragmentsReplaceOrAddWithAnimations() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = activity.supportFragmentManager
        val first = PageFragment()
        manager.beginTransaction().add(android.R.id.content, first).commitNow()
        val root = first.view

        first.open(PageFragment())
        manager.executePendingTransactions()
        val entry = manager.getBackStackEntryAt(0)
        // The animations are private fields of the back stack entry, so they are read by
        // reflection.
        assertEquals(R.anim.fragment_enter, ReflectionHelpers.getField<Int>(entry, "mEnterAnim"))
        assertEquals(R.anim.fragment_pop_exit, ReflectionHelpers.getField<Int>(entry, "mPopExitAnim"))

        manager.popBackStackImmediate()
        // The same view object after popping back means BaseFragment is expected to reuse its root
        // instead of inflating the layout again.
        assertSame(root, first.view)

        first.addFragment(R.id.frSearch, PageFragment())
        first.childFragmentManager.executePendingTransactions()
        val child = first.childFragmentManager.getBackStackEntryAt(0)
        assertEquals(R.anim.animation_fade_in_right_to_left, ReflectionHelpers.getField<Int>(child, "mEnterAnim"))
        assertSame(first.view!!.findViewById(R.id.frSearch), first.childFragmentManager.fragments.single().view!!.parent)
    }
}
