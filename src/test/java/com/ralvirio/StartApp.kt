/*
 * Builds MainActivity, waits until either rows arrive or the empty text appears, then prints the
 * row count, whether the empty text shows and the name in each laid-out row.
 */
package com.ralvirio

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ralvirio.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app against the quiz server stand-in and prints what the home screen shows. No test:
 * surefire leaves it out unless it is named (see README).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp : StandInTest() {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView_top_quiz)
        val empty = activity.findViewById<View>(R.id.tv_top_quiz_empty)
        idleUntil { list.adapter!!.itemCount > 0 || empty.visibility == View.VISIBLE }
        println("Home screen on " + server.url() + ": " + list.adapter!!.itemCount + " quizzes, empty text "
                + (if (empty.visibility == View.VISIBLE) "shown" else "hidden"))
        // childCount covers only the rows attached to the RecyclerView, so fewer names than
        // quizzes may be printed.
        for (i in 0 until list.childCount) {
            println("  " + list.getChildAt(i).findViewById<TextView>(R.id.tv_quiz_name).text)
        }
    }
}
