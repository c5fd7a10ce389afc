/*
 * Checks IntroduceActivity when opened from the home list, and its share button. The intro list
 * has a header view type, then the may-like rows from page one, then the suggested rows; only the
 * first suggested row shows its label, and opening a suggested row replaces this intro.
 */
package com.ralvirio.activity.play

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ralvirio.R
import com.ralvirio.StandInTest
import com.ralvirio.TopQuizConstant
import com.ralvirio.activity.MainActivity
import kotlinx.android.synthetic.main.activity_introduce.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroduceActivityTest : StandInTest() {

    private fun title(row: View) = row.findViewById<TextView>(R.id.tvTitle).text.toString()

    @Test
    fun tappedQuizShowsItsIntroWithMayLikeThenSuggestedQuizzes() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val quizzes = main.findViewById<RecyclerView>(R.id.recyclerView_top_quiz)
        idleUntil { quizzes.adapter!!.itemCount == 20 }
        // The tap goes to the row's ln_quiz area, which opens the intro.
        row(quizzes, 0).findViewById<View>(R.id.ln_quiz).performClick()
        val intro = Robolectric.buildActivity(IntroduceActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        assertEquals("Quick Math IQ", intro.tvTitle.text.toString())
        assertEquals("Five quick questions, 30 seconds each.", intro.tvDescription.text.toString())
        assertEquals(View.GONE, intro.fl_admob_container.visibility)

        // page 1 without the quiz shown (19 rows), then the suggestions without it (24 rows)
        val list = intro.recyclerViewIntroduce
        idleUntil { list.adapter!!.itemCount == 43 }
        // The header is its own view type, which the adapter can create although it is not among
        // the 43 counted rows.
        assertNotNull(list.adapter!!.createViewHolder(list, TopQuizConstant.IntroduceIndex.HEADER))
        assertEquals("Which Animal Are You?", title(row(list, 0)))
        // Row 18, the last may-like row, uses a layout without tvSuggested, so findViewById gives
        // null.
        assertEquals(null, row(list, 18).findViewById<View>(R.id.tvSuggested))
        val firstSuggested = row(list, 19)
        assertEquals("Which Animal Are You?", title(firstSuggested))
        assertEquals(View.VISIBLE, firstSuggested.findViewById<View>(R.id.tvSuggested).visibility)
        assertEquals(View.GONE, row(list, 20).findViewById<View>(R.id.tvSuggested).visibility)

        // Opening a suggested quiz finishes this intro instead of stacking a second one.
        row(list, 19).performClick()
        assertEquals("q02", shadowOf(intro).nextStartedActivity.getStringExtra(TopQuizConstant.EXTRA_ID))
        assertTrue(intro.isFinishing)

        intro.imgNext.performClick()
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(IntroduceActivity::class.java.name, next.component!!.className)
        // The next icon opens another IntroduceActivity for a quiz other than q01.
        assertTrue(next.getStringExtra(TopQuizConstant.EXTRA_ID) != "q01")
    }

    @Test
    fun shareSendsTheQuizLinkToFacebookOrItsWebSharer() {
        val intro = Robolectric.buildActivity(IntroduceActivity::class.java,
            Intent().putExtra(TopQuizConstant.EXTRA_ID, "q01").putExtra(TopQuizConstant.EXTRA_PID, 1)).setup().get()
        // The link is the server's URL followed by /quiz/ and the EXTRA_PID value, 1.
        val link = server.url() + "/quiz/1"
        intro.frShare.performClick()
        // With no app registered for plain-text sends, sharing falls back to opening the web
        // sharer with the link.
        val web = shadowOf(intro).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals(Uri.parse("https://www.facebook.com/sharer/sharer.php?u=$link"), web.data)

        val facebook = ResolveInfo()
        facebook.activityInfo = ActivityInfo()
        facebook.activityInfo.packageName = "com.facebook.katana"
        facebook.activityInfo.name = "ShareActivity"
        // Once an activity is registered for ACTION_SEND text/plain, sharing sends the link
        // straight to that package.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"), facebook)
        intro.frShare.performClick()
        // This local app hides StandInTest's app property for the rest of the test.
        val app = shadowOf(intro).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, app.action)
        assertEquals("com.facebook.katana", app.`package`)
        assertEquals(link, app.getStringExtra(Intent.EXTRA_TEXT))
    }
}
