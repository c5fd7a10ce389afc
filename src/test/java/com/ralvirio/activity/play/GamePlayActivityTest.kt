/*
 * Plays GamePlayActivity against the QuizServer. q01 is a five-question timed quiz scored by
 * percent; q02 and q04 are untimed quizzes scored by points. startGame waits for the first
 * question, answer finds the visible layout's answer view (text or image), and play taps one
 * answer per question, waits out TIME_DELAY_NEXT_QUIZ after each and then reads the ResultDto the
 * game returned.
 */
package com.ralvirio.activity.play

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ralvirio.R
import com.ralvirio.StandInTest
import com.ralvirio.TopQuizConstant
import com.ralvirio.dto.ResultDto
import com.ralvirio.dto.SizeImageDto
import com.ralvirio.util.FileUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class GamePlayActivityTest : StandInTest() {

    /**
     * A controller rather than just the activity, so the q01 test can pause and resume the game.
     */
    private lateinit var controller: ActivityController<GamePlayActivity>
    private val game get() = controller.get()

    private val textAnswers = intArrayOf(R.id.tvQuizAnswerOne, R.id.tvQuizAnswerTwo, R.id.tvQuizAnswerThree, R.id.tvQuizAnswerFour)
    private val imageAnswers = intArrayOf(R.id.imgAnswerOne, R.id.imgAnswerTwo, R.id.imgAnswerThree, R.id.imgAnswerFour)

    private fun startGame(intent: Intent) {
        controller = Robolectric.buildActivity(GamePlayActivity::class.java, intent).setup()
        idleUntil { question().isNotEmpty() }
    }

    private fun startGame(id: String, suggested: ArrayList<String> = ArrayList()) = startGame(Intent()
        .putExtra(TopQuizConstant.EXTRA_ID, id)
        .putStringArrayListExtra(TopQuizConstant.EXTRA_QUIZ_ID_SUGGESTED_LIST, suggested))

    private fun question() = game.findViewById<TextView>(R.id.tvQuizQuestion).text.toString()

    private fun answer(i: Int): View = game.findViewById(
        if (game.findViewById<View>(R.id.llAnswerImage).visibility == View.VISIBLE) imageAnswers[i] else textAnswers[i])

    private fun background(i: Int) = shadowOf(answer(i).background).createdFromResId

    private fun result() =
        shadowOf(game).resultIntent.getSerializableExtra(TopQuizConstant.EXTRA_RESULT_QUIZ) as ResultDto

    /** Taps one answer a question, the next after the game's delay, and returns the result. */
    private fun play(vararg taps: Int): ResultDto {
        for (i in taps) {
            answer(i).performClick()
            later(GamePlayActivity.TIME_DELAY_NEXT_QUIZ)
        }
        return result()
    }

    @Test
    fun iqGameMarksAnswersTimesOutAndReturnsTheTier() {
        val intro = Robolectric.buildActivity(IntroduceActivity::class.java,
            Intent().putExtra(TopQuizConstant.EXTRA_ID, "q01")).setup().get()
        idleUntil { intro.mIntroduceQuizDtoList!!.size == 43 }
        intro.findViewById<View>(R.id.tvPlay).performClick()
        // The game starts from the very intent the intro passed to startActivityForResult, once
        // the intro's 43 related quizzes are in.
        startGame(shadowOf(intro).nextStartedActivityForResult.intent)

        assertEquals("2 + 2 = ?", question())
        assertEquals(View.VISIBLE, game.findViewById<View>(R.id.pbTimer).visibility)
        val index = listOf(R.id.tvQuizIndexOne, R.id.tvQuizIndexTwo, R.id.tvQuizIndexThree, R.id.tvQuizIndexFour)
            .map { game.findViewById<TextView>(it) }
        // Five questions show as 1, 2, an ellipsis and 5, with the first marked as current.
        assertEquals(listOf("1", "2", "...", "5"), index.map { it.text.toString() })
        assertTrue(index[0].isSelected)
        assertEquals(View.GONE, game.findViewById<View>(R.id.tvQuizIndexLast).visibility)

        answer(1).performClick()
        // A second tap on the same question is ignored, so answer 0 keeps its normal background.
        answer(0).performClick()
        assertEquals(R.drawable.answer_textview_correct_bg, background(1))
        assertEquals(R.drawable.answer_textview_normal_background, background(0))
        later(1500)

        assertEquals("Which number comes next: 1, 2, 4, 8, ...?", question())
        answer(0).performClick()
        // A wrong answer is marked at once, and the right one 500 ms later.
        assertEquals(R.drawable.answer_textview_incorrect_bg, background(0))
        later(500)
        assertEquals(R.drawable.answer_textview_correct_bg, background(2))
        later(1000)

        // Question 3 uses the image answers, whose plain background differs from the text
        // answers'.
        assertEquals(View.GONE, game.findViewById<View>(R.id.llAnswerText).visibility)
        assertEquals(R.drawable.action_background, background(0))
        answer(3).performClick()
        assertEquals(R.drawable.answer_textview_correct_bg, background(3))
        later(1500)

        assertEquals("10 - 3 = ?", question())
        // Question 4 has three answers, so the fourth view is hidden.
        assertEquals(View.GONE, answer(3).visibility)
        controller.pause()
        // While paused, 40 s pass without the question timing out.
        later(40000)
        assertEquals(R.drawable.answer_textview_normal_background, background(1))
        controller.resume()
        // After the full countdown the right answer is shown; a tap after that is neither scored
        // nor moves the game on a second time.
        later(GamePlayActivity.TIMER_COUNT_DOWN)
        assertEquals(R.drawable.answer_textview_correct_bg, background(1))
        answer(0).performClick()   // too late: not scored, and no second move on
        assertEquals(R.drawable.answer_textview_normal_background, background(0))
        later(1500)

        assertEquals("5 x 3 = ?", question())
        answer(0).performClick()
        // Tapping the last question's answer finishes the game at once.
        assertTrue(game.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(game).resultCode)
        // 3 of 5 right: 60 %, the highest tier below it is 50
        assertEquals("Sharp mind", result().caption)
    }

    @Test
    fun iqTierMustLieStrictlyBelowThePercentElseTheLowestIsTaken() {
        startGame("q01")
        // Answers 1, 2, 3 and 1 are right and the last is wrong: 4 of 5 is 80 %, and since a tier
        // must lie strictly below, 50 is chosen.
        assertEquals("Sharp mind", play(1, 2, 3, 1, 1).caption)   // 80 % is not above the 80 tier
        startGame("q01")
        // Compared with the right answers 1, 2, 3, 1, 0, every tap here misses, giving 0 of 5.
        assertEquals("Keep practising", play(0, 0, 0, 0, 1).caption)   // 0 % is above no tier
    }

    @Test
    fun pointsOfEachAnswerGoToEveryResultAndTheMostWinsTheEarliestOnATie() {
        startGame("q01", arrayListOf("q02"))
        // The next icon leaves q01 for the first suggested quiz, q02.
        game.findViewById<View>(R.id.imgNext).performClick()
        idleUntil { question() == "How do you spend a free afternoon?" }
        // Points quizzes run without the timer bar.
        assertEquals(View.GONE, game.findViewById<View>(R.id.pbTimer).visibility)
        assertEquals("Socialite", play(1, 1, 0).caption)
        // A fresh game of q02 with other answers ends on another result.
        startGame("q02")
        assertEquals("Adventurer", play(2, 1, 0).caption)
        // four answers for three results, each answer with points for several: 1, 5 and 3
        startGame("q04")
        assertEquals("Socialite", play(3, 1, 3).caption)
    }

    @Test
    fun questionImageKeepsItsProportionsWhenItIsFitted() {
        // With limits of 500 × 800, 1000 × 800 is halved to fit the width, 400 × 1600 is halved to
        // fit the height, and 200 × 100 is scaled by 3.75 so its 2:1 ratio gives 750 × 375.
        val max = SizeImageDto()
        max.width = 500
        max.height = 800
        fun fit(width: Int, height: Int): List<Int> {
            val size = SizeImageDto()
            size.width = width
            size.height = height
            val fitted = FileUtil.getSizeImage(size, max)
            return listOf(fitted.width, fitted.height)
        }
        assertEquals(listOf(500, 400), fit(1000, 800))   // too wide
        assertEquals(listOf(200, 800), fit(400, 1600))   // too high
        assertEquals(listOf(750, 375), fit(200, 100))   // raised to the small thumbnail's height
    }
}
