/*
 * Follows a finished game back into IntroduceActivity: the intro shows the returned ResultDto,
 * opens ViewResultActivity for its dialog, and once that returns counts down to the quiz it names.
 * introWithResult builds a new intro and controller on every call, so controller always holds the
 * latest intro.
 */
package com.ralvirio.activity.play

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v4.app.DialogFragment
import android.view.View
import android.widget.TextView
import com.ralvirio.R
import com.ralvirio.StandInTest
import com.ralvirio.TopQuizConstant
import com.ralvirio.dto.ResultDto
import kotlinx.android.synthetic.main.activity_introduce.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ViewResultActivityTest : StandInTest() {

    private lateinit var controller: ActivityController<IntroduceActivity>

    /** The intro screen of q01 as the game hands it a result; returns it with the result screen's intent. */
    private fun introWithResult(caption: String, related: Int = 43): Pair<IntroduceActivity, Intent> {
        controller = Robolectric.buildActivity(IntroduceActivity::class.java,
            Intent().putExtra(TopQuizConstant.EXTRA_ID, "q01").putExtra(TopQuizConstant.EXTRA_PID, 1)).setup()
        val intro = controller.get()
        // A running server yields 43 related quizzes; with the server stopped the list ends up
        // empty, though not null.
        idleUntil { intro.mIntroduceQuizDtoList!!.size == related }
        intro.tvPlay.performClick()
        val result = ResultDto()
        result.caption = caption
        result.description = "Almost everything right."
        result.image = server.url() + "/img/q01-r2.png"
        // The ResultDto comes in as though the game opened by tvPlay had returned it with
        // RESULT_OK.
        shadowOf(intro).receiveResult(shadowOf(intro).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra(TopQuizConstant.EXTRA_RESULT_QUIZ, result))
        // The intro reacts by starting ViewResultActivity for a result, and that intent goes back
        // to the caller to deliver later.
        return Pair(intro, shadowOf(intro).nextStartedActivityForResult.intent)
    }

    @Test
    fun resultShowsInPanelAndDialogThenCountdownOpensTheNamedQuiz() {
        val (intro, viewResult) = introWithResult("Genius")
        assertEquals(View.VISIBLE, intro.introduce_quiz_result.visibility)
        assertEquals(View.GONE, intro.introduce_description.visibility)
        assertEquals(View.GONE, intro.introduce_new_quiz.visibility)
        assertEquals("Genius", intro.tvCaption.text.toString())
        assertEquals("Almost everything right.", intro.tvDescriptionResult.text.toString())
        // EXTRA_QUIZ_ID carries the EXTRA_PID given to the intro.
        assertEquals(1, viewResult.getIntExtra(TopQuizConstant.EXTRA_QUIZ_ID, 0))

        val screen = Robolectric.buildActivity(ViewResultActivity::class.java, viewResult).setup().get()
        screen.findViewById<View>(R.id.tvViewResult).performClick()
        // Idling lets the dialog fragment's transaction commit, so the fragment can be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("GamePlayActivity") as DialogFragment
        val view = dialog.view!!
        assertEquals("Genius", view.findViewById<TextView>(R.id.tvCaption).text.toString())
        assertEquals("Almost everything right.", view.findViewById<TextView>(R.id.tvDescription).text.toString())
        view.findViewById<View>(R.id.imgCancel).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // Delivering the result screen's RESULT_OK to the intro starts the countdown.
        shadowOf(intro).receiveResult(viewResult, Activity.RESULT_OK, Intent())
        assertEquals(View.VISIBLE, intro.introduce_countdown_timer.visibility)
        val named = intro.quiz_name.text.toString()
        later(3000)
        // 3 s in, the countdown shows 5; by 9 s it has opened the quiz it named, passing that name
        // as EXTRA_TITLE.
        assertEquals("5", intro.time.text.toString())
        later(6000)
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(named, next.getStringExtra(TopQuizConstant.EXTRA_TITLE))
        assertTrue(intro.isFinishing)
    }

    @Test
    fun tappingTheCountdownOrLeavingTheScreenCancelsIt() {
        val (intro, viewResult) = introWithResult("")
        assertEquals(View.GONE, intro.tvCaption.visibility)
        shadowOf(intro).receiveResult(viewResult, Activity.RESULT_OK, Intent())
        // Tapping the countdown hides and stops it, so 9 s later nothing has been started.
        intro.introduce_countdown_timer.performClick()
        assertEquals(View.GONE, intro.introduce_countdown_timer.visibility)
        // Earlier starts are cleared so that the check below sees only what the countdown would
        // start.
        shadowOf(intro).clearNextStartedActivities()
        later(9000)
        assertNull(shadowOf(intro).nextStartedActivity)

        val (left, leftResult) = introWithResult("")
        shadowOf(left).receiveResult(leftResult, Activity.RESULT_OK, Intent())
        // Leaving by the back icon and tearing down the activity, which controller now holds, must
        // also stop the countdown.
        left.img_toolbar_main_back.performClick()
        controller.pause().stop().destroy()
        shadowOf(left).clearNextStartedActivities()
        later(9000)
        assertNull(shadowOf(left).nextStartedActivity)
    }

    @Test
    fun withoutRelatedQuizzesNextAndTheCountdownOpenNothing() {
        server.stop()
        // The wait is for 0 related quizzes, since the stopped server leaves nothing to load.
        val (intro, viewResult) = introWithResult("", related = 0)
        intro.imgNext.performClick()
        shadowOf(intro).receiveResult(viewResult, Activity.RESULT_OK, Intent())
        // Without related quizzes the countdown never appears, and nothing starts in the 9 s
        // after.
        assertEquals(View.GONE, intro.introduce_countdown_timer.visibility)
        shadowOf(intro).clearNextStartedActivities()
        later(9000)
        assertNull(shadowOf(intro).nextStartedActivity)
    }
}
