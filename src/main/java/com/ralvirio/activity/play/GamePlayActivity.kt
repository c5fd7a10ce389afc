/*
 * Runs one quiz session on screen: it asks the presenter for a quiz, shows each question with up
 * to four text or image answers, scores the answer picked and hands a result back to the calling
 * activity. initProperties binds the presenter and requests the quiz, and the presenter's
 * onLoadQuizDetailSuccess callback resets the session and shows question 0 through setupData. Each
 * answer tap, or the end of the timer in IQ quizzes, ends in processToNext, which either moves to
 * the next question after a delay or finishes with the result from getResult. The answer listeners
 * and the Timer share the current answer list and the mIsAnswerSelected flag, which lets only one
 * of them act per question until setupData reopens it. IQ quizzes count correct answers, while
 * other quizzes add each chosen answer's points into one slot per result.
 */
package com.ralvirio.activity.play

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.support.v4.content.res.ResourcesCompat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.ralvirio.R
import com.ralvirio.TopQuizConstant
import com.ralvirio.activity.BaseActivity
import com.ralvirio.api.response.QuizResponse
import com.ralvirio.dto.AnswerDto
import com.ralvirio.dto.PointDto
import com.ralvirio.dto.QuizDto
import com.ralvirio.dto.ResultDto
import com.ralvirio.loader.GlideLoader
import com.ralvirio.other.CountDownTimerPausable
import com.ralvirio.preference.QuizInfoPreference
import com.ralvirio.util.DeviceUtil
import com.ralvirio.util.StringUtil
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import java.util.ArrayList
import java.util.Collections
import java.util.Random

/**
 * Implements the presenter's view interface, so loaded quiz data arrives through
 * onLoadQuizDetailSuccess.
 */
class GamePlayActivity : BaseActivity(), GamePlayPresenter.IGamePlay {

    private val mGamePlayPresenter = GamePlayPresenter()
    /**
     * Created only in startTimer, which runs only for IQ quizzes; for other quizzes it stays null,
     * so the pause, resume and cancel calls do nothing.
     */
    private var mTimerCountDown: Timer? = null
    private var mQuizDtoList: MutableList<QuizDto>? = null
    private var mResultList: MutableList<ResultDto>? = null
    /**
     * Answers of the question on screen; index i lines up with the answer text view and image view
     * at index i.
     */
    var mAnswerDtoList: MutableList<AnswerDto>? = null

    /**
     * One slot per entry of mResultList, built only for non-IQ quizzes; slot i collects the points
     * for result i.
     */
    private var mPointDtoList: ArrayList<PointDto>? = null

    private var mIsIQQuiz = false
    /**
     * Set by the first tap or by the timer finishing, and cleared only in setupData, so later taps
     * on the same question are ignored.
     */
    var mIsAnswerSelected = false
    private var mQuizIndex = 0
    private val mQuizIndexTextViewList = ArrayList<TextView>()
    val mAnswerTextViewList = ArrayList<TextView>()
    val mAnswerImageViewList = ArrayList<ImageView>()

    /**
     * Counts correct picks; getResult uses it only for IQ quizzes.
     */
    var mNumberQuizCorrect = 0
    private var mTotalQuestion = 0
    private var mQuizIdSuggestedList: ArrayList<String> = ArrayList()

    private lateinit var mPreference: QuizInfoPreference


    companion object {
        /**
         * Timer length in milliseconds; onTick also divides by it to turn the remaining time into
         * a 0 to 100 progress value.
         */
        val TIMER_COUNT_DOWN: Long = 30000
        val TIME_DELAY_NEXT_QUIZ: Long = 1500
        val TIME_SHOW_CORRET_ANSWERS: Long = 500
        val TIME_DELAY_SHOW_ADS: Long = 1500
    }

    override fun setLayout(): Int {
        return R.layout.activity_game_play
    }

    override fun initView() {
        mPreference = QuizInfoPreference(applicationContext)

        // The toolbar's language row is hidden while a quiz is played.
        this.findViewById<LinearLayout>(R.id.ln_toolbar_language).visibility = View.GONE

        setLocalLanguage()

        mQuizIndexTextViewList.add(findViewById(R.id.tvQuizIndexOne))
        mQuizIndexTextViewList.add(findViewById(R.id.tvQuizIndexTwo))
        mQuizIndexTextViewList.add(findViewById(R.id.tvQuizIndexThree))
        mQuizIndexTextViewList.add(findViewById(R.id.tvQuizIndexFour))
        mQuizIndexTextViewList.add(findViewById(R.id.tvQuizIndexLast))

        mAnswerTextViewList.add(findViewById(R.id.tvQuizAnswerOne))
        mAnswerTextViewList.add(findViewById(R.id.tvQuizAnswerTwo))
        mAnswerTextViewList.add(findViewById(R.id.tvQuizAnswerThree))
        mAnswerTextViewList.add(findViewById(R.id.tvQuizAnswerFour))

        mAnswerImageViewList.add(findViewById(R.id.imgAnswerOne))
        mAnswerImageViewList.add(findViewById(R.id.imgAnswerTwo))
        mAnswerImageViewList.add(findViewById(R.id.imgAnswerThree))
        mAnswerImageViewList.add(findViewById(R.id.imgAnswerFour))

        loadAds(getString(R.string.interstitial_id))

    }

    override fun addListeners() {
        // Adds one listener per answer text view; each listener captures its own index i to look
        // up the matching answer.
        val size = mAnswerTextViewList.size
        for (i in 0 until size) {
            mAnswerTextViewList[i].setOnClickListener {
                if (!mIsAnswerSelected) {
                    mIsAnswerSelected = true

                    // The flag is already set here, so with no answers loaded this tap and every
                    // later one are ignored until setupData runs.
                    if (mAnswerDtoList == null) {
                        return@setOnClickListener
                    }

                    /*Pick point*/
                    if (!mIsIQQuiz) {
                        // Point j of the answer goes to slot j, which lines up with result j:
                        // getResult maps the highest slot to mResultList at the same index.
                        if (mAnswerDtoList!![i].pointList != null
                            && mAnswerDtoList!![i].pointList!!.isNotEmpty()
                        ) {
                            // zip stops at the shorter list, so extra points are dropped and slots
                            // without a point stay as they are; slots [2,0,1] with answer points
                            // [1,3] become [3,3,1].
                            for ((pointDto, point) in mPointDtoList!!.zip(mAnswerDtoList!![i].pointList!!)) {
                                pointDto.value =
                                    pointDto.value + point.value
                            }
                        }
                    }

                    mAnswerTextViewList[i].isSelected = true
                    // The index check covers views beyond the answer count; an answer counts as
                    // correct if either isResult or isBool is set.
                    if (i < mAnswerDtoList!!.size && (mAnswerDtoList!![i].isResult || mAnswerDtoList!![i].isBool)) {
                        mNumberQuizCorrect++
                        mAnswerTextViewList[i]
                            .setBackgroundResource(R.drawable.answer_textview_correct_bg)
                    } else {
                        mAnswerTextViewList[i]
                            .setBackgroundResource(R.drawable.answer_textview_incorrect_bg)
                        // For a wrong pick, every correct answer is highlighted 500 ms later, so
                        // the player sees the wrong mark first and then the right one.
                        Handler().postDelayed(
                            {
                                for (index in mAnswerDtoList!!.indices) {
                                    if (mAnswerDtoList!![index].isResult || mAnswerDtoList!![index].isBool) {
                                        mAnswerTextViewList[index].setBackgroundResource(
                                            R.drawable.answer_textview_correct_bg
                                        )
                                    }
                                }
                            },
                            TIME_SHOW_CORRET_ANSWERS
                        )
                    }
                    // Called for right and wrong picks alike; processToNext's delay leaves the
                    // highlights visible before the screen changes.
                    processToNext()
                }
            }
        }

        val sizeImage = mAnswerImageViewList.size
        // Same scoring as the text answers, for the image answers; here the picked view's selected
        // state is not changed.
        for (i in 0 until sizeImage) {
            mAnswerImageViewList[i].setOnClickListener {
                if (!mIsAnswerSelected) {
                    mIsAnswerSelected = true

                    if (mAnswerDtoList == null) {
                        return@setOnClickListener
                    }

                    /*Pick point*/
                    if (!mIsIQQuiz) {
                        // Point j of the answer goes to slot j, which lines up with result j:
                        // getResult maps the highest slot to mResultList at the same index.
                        if (mAnswerDtoList!![i].pointList != null
                            && mAnswerDtoList!![i].pointList!!.isNotEmpty()
                        ) {
                            for ((pointDto, point) in mPointDtoList!!.zip(mAnswerDtoList!![i].pointList!!)) {
                                pointDto.value =
                                    pointDto.value + point.value
                            }
                        }
                    }

                    if (i < mAnswerDtoList!!.size && (mAnswerDtoList!![i].isResult || mAnswerDtoList!![i].isBool)) {
                        mNumberQuizCorrect++
                        mAnswerImageViewList[i]
                            .setBackgroundResource(R.drawable.answer_textview_correct_bg)
                    } else {
                        mAnswerImageViewList[i]
                            .setBackgroundResource(R.drawable.answer_textview_incorrect_bg)
                        Handler().postDelayed(
                            {
                                for (index in mAnswerDtoList!!.indices) {
                                    if (mAnswerDtoList!![index].isResult || mAnswerDtoList!![index].isBool) {
                                        mAnswerImageViewList[index].setBackgroundResource(
                                            R.drawable.answer_textview_correct_bg
                                        )
                                    }
                                }
                            },
                            TIME_SHOW_CORRET_ANSWERS
                        )
                    }
                    processToNext()
                }
            }
        }

        // The shared link is built from the stored base URL and the pid of the quiz last loaded.
        findViewById<ImageView>(R.id.imgShare).setOnClickListener {
            val preference = QuizInfoPreference(applicationContext)
            shareFacebook("${preference.base_url!!}/quiz/$mPid")
        }

        // Loads a random suggested quiz in place of the current one.
        findViewById<ImageView>(R.id.imgNext).setOnClickListener {
            nextCollectionNewQuiz()
        }

        findViewById<ImageView>(R.id.img_toolbar_main_back).setOnClickListener {
            finish()
        }
    }

    private var mPid: Int? = 0
    /**
     * Moves on after an answer or a time-out: while questions remain it waits 1500 ms, then
     * cancels the timer and shows the next question. On the last question it returns the result
     * and finishes, and 1500 ms later shows the interstitial if it has loaded. With 10 questions,
     * indexes 0 to 8 advance and index 9 ends the session.
     */
    fun processToNext() {
        if (mQuizIndex < mQuizDtoList!!.size - 1) {
            Handler().postDelayed(
                {
                    // startTimer replaces the reference without cancelling, so the old timer is
                    // cancelled here before the next question starts a new one.
                    mTimerCountDown?.cancel()
                    nextQuiz()
                },
                TIME_DELAY_NEXT_QUIZ
            )

        } else {
            // The activity finishes before the delayed ad callback runs.
            showResultActivity()
            Handler().postDelayed(
                {
                if (mInterstitialAd!=null  && mInterstitialAd!!.isLoaded)mInterstitialAd!!.show()
                },
                TIME_DELAY_SHOW_ADS
            )
        }
    }

    private fun showResultActivity() {
        val intent = Intent()
        // The chosen result goes back in the intent extra with RESULT_OK for the calling activity
        // to read.
        intent.putExtra(TopQuizConstant.EXTRA_RESULT_QUIZ, getResult())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onPause() {
        super.onPause()
        if (mTimerCountDown != null) {
            // Pauses the countdown while the activity is in the background; onResume calls start()
            // on the same timer again.
            mTimerCountDown!!.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mTimerCountDown != null) {
            mTimerCountDown!!.start()
        }
    }

    override fun initProperties() {
        val pid = intent.getStringExtra(TopQuizConstant.EXTRA_ID)
        // Ids of other quizzes, used by the next button to pick a random one.
        mQuizIdSuggestedList = intent.getStringArrayListExtra(
            TopQuizConstant.EXTRA_QUIZ_ID_SUGGESTED_LIST
        )

        // The view is bound before the request is made, so the result can come back to this
        // activity.
        mGamePlayPresenter.bindView(this)
        mGamePlayPresenter.getQuizDetail(pid)
    }

    /**
     * Also reached after nextCollectionNewQuiz, so every counter and point slot starts over for
     * the new quiz.
     */
    override fun onLoadQuizDetailSuccess(quizResponse: QuizResponse) {


        mNumberQuizCorrect = 0
        mQuizIndex = 0

        mQuizDtoList = quizResponse.quizDtoList?.toMutableList()
        mTotalQuestion = mQuizDtoList!!.size
        mResultList = quizResponse.resultDtoList?.toMutableList()
        mPid = quizResponse.pid

        // The quiz type chooses timed, counted play (IQ) or untimed, point-based play.
        mIsIQQuiz = quizResponse.type == TopQuizConstant.TypeQuiz.IQ
        if (!mIsIQQuiz) {
            // Built to the same length as mResultList so slot indexes match result indexes in
            // getResult.
            mPointDtoList = ArrayList()
            for (resultDto in mResultList!!) {
                mPointDtoList!!.add(PointDto())
            }
        }
        setupData(mQuizDtoList?.get(mQuizIndex))
    }


    /**
     * Puts a question on screen: it clears the previous highlights, reopens the answer gate, fills
     * the question and answers, updates the position strip and starts a fresh timer for IQ
     * quizzes.
     */
    private fun setupData(quizDto: QuizDto?) {

        for (textView in mAnswerTextViewList) {
            textView.setBackgroundResource(R.drawable.answer_textview_normal_background)
        }

        for (imageView in mAnswerImageViewList) {
            imageView.setBackgroundResource(R.drawable.action_background)
        }

        mIsAnswerSelected = false
        setDataForQuiz(quizDto!!)

        setQuizIndexSelected(mQuizIndex)
        if (mIsIQQuiz) {
            findViewById<ProgressBar>(R.id.pbTimer).visibility = View.VISIBLE
            // Progress starts at 0, and the Timer's onTick then sets it from the time left.
            findViewById<ProgressBar>(R.id.pbTimer).progress = 0

            startTimer(quizDto)

        } else {
            findViewById<ProgressBar>(R.id.pbTimer).visibility = View.GONE
        }

    }

    /**
     * Shows the question image at the device's full quiz height and then uses the question type to
     * pick the image row or the text row. Views beyond the number of answers are hidden; with
     * three answers, the fourth view is GONE.
     */
    private fun setDataForQuiz(quizDto: QuizDto) {
        findViewById<ImageView>(R.id.imvQuiz).visibility = View.VISIBLE
        GlideLoader.loadImageFormatSize(
            this, quizDto.fileName,
            findViewById(R.id.imvQuiz), DeviceUtil.getHeightQuizFull(this)
        )
        findViewById<TextView>(R.id.tvQuizQuestion).text = quizDto.question
        mAnswerDtoList = quizDto.answerDtoList
        if (quizDto.type == TopQuizConstant.ANSWER_IMAGE_TYPE) {
            findViewById<LinearLayout>(R.id.llAnswerImage).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llAnswerText).visibility = View.GONE
            val size = mAnswerImageViewList.size
            for (i in 0 until size) {
                if (i < mAnswerDtoList!!.size) {
                    mAnswerImageViewList[i].visibility = View.VISIBLE
                    // An answer image is loaded only when its file name is not empty.
                    if (!StringUtil.isEmpty(mAnswerDtoList!![i].fileName))
                        GlideLoader.loadImage(
                            this,
                            mAnswerDtoList!![i].fileName,
                            mAnswerImageViewList[i]
                        )
                } else {
                    mAnswerImageViewList[i].visibility = View.GONE
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.llAnswerImage).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llAnswerText).visibility = View.VISIBLE
            val size = mAnswerTextViewList.size
            for (i in 0 until size) {
                if (i < mAnswerDtoList!!.size) {
                    mAnswerTextViewList[i].visibility = View.VISIBLE
                    mAnswerTextViewList[i].text = mAnswerDtoList!![i].value
                } else {
                    mAnswerTextViewList[i].visibility = View.GONE
                }
            }
        }
    }

    /**
     * Fills the five-slot position strip around the current question. With 10 questions, position
     * 4 shows "1 ... 5 ... 10" with the third slot highlighted, position 8 shows "1 ... 8 9 10"
     * with 9 highlighted, and position 9 shows "1 ... 9 10" with the last slot hidden.
     */
    private fun setQuizIndexSelected(position: Int) {
        val sizeIndex = mQuizIndexTextViewList.size
        for (i in 0 until sizeIndex) {
            mQuizIndexTextViewList[i].setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.gray2,
                    null
                )
            )
            mQuizIndexTextViewList[i].isSelected = false
            if (i > mQuizIndexTextViewList.size - 1) {
                mQuizIndexTextViewList[i].visibility = View.GONE
            }
        }

        // All slots are made visible again, undoing the GONE that positions 0 and quizSize - 1 set
        // on the last slot.
        for (textView in mQuizIndexTextViewList) {
            textView.visibility = View.VISIBLE
        }

        val quizSize = mQuizDtoList!!.size
        // Branches are tested in order, so in a 3-question quiz position 1 takes the position == 1
        // branch and not the quizSize - 2 one.
        if (position == 0) {
            findViewById<TextView>(R.id.tvQuizIndexOne).text = "1"
            findViewById<TextView>(R.id.tvQuizIndexTwo).text = "2"
            findViewById<TextView>(R.id.tvQuizIndexThree).text = "..."
            findViewById<TextView>(R.id.tvQuizIndexFour).text = quizSize.toString()
            findViewById<TextView>(R.id.tvQuizIndexLast).visibility = View.GONE
            setQuizIndexSelected(findViewById<TextView>(R.id.tvQuizIndexOne))

        } else if (position == 1) {
            findViewById<TextView>(R.id.tvQuizIndexOne).text = "1"
            findViewById<TextView>(R.id.tvQuizIndexTwo).text = "2"
            findViewById<TextView>(R.id.tvQuizIndexThree).text = "3"
            findViewById<TextView>(R.id.tvQuizIndexFour).text = "..."
            findViewById<TextView>(R.id.tvQuizIndexLast).text = quizSize.toString()
            setQuizIndexSelected(findViewById<TextView>(R.id.tvQuizIndexTwo))
        } else if (position > 1 && position < quizSize - 2) {
            findViewById<TextView>(R.id.tvQuizIndexOne).text = "1"
            findViewById<TextView>(R.id.tvQuizIndexTwo).text = "..."
            findViewById<TextView>(R.id.tvQuizIndexThree).text = (position + 1).toString()
            findViewById<TextView>(R.id.tvQuizIndexFour).text = "..."
            findViewById<TextView>(R.id.tvQuizIndexLast).text = quizSize.toString()
            setQuizIndexSelected(findViewById<TextView>(R.id.tvQuizIndexThree))
        } else if (position == quizSize - 2) {
            findViewById<TextView>(R.id.tvQuizIndexOne).text = "1"
            findViewById<TextView>(R.id.tvQuizIndexTwo).text = "..."
            findViewById<TextView>(R.id.tvQuizIndexThree).text = (quizSize - 2).toString()
            findViewById<TextView>(R.id.tvQuizIndexFour).text = (quizSize - 1).toString()
            findViewById<TextView>(R.id.tvQuizIndexLast).text = quizSize.toString()
            setQuizIndexSelected(findViewById<TextView>(R.id.tvQuizIndexFour))
        } else if (position == quizSize - 1) {
            findViewById<TextView>(R.id.tvQuizIndexOne).text = "1"
            findViewById<TextView>(R.id.tvQuizIndexTwo).text = "..."
            findViewById<TextView>(R.id.tvQuizIndexThree).text = (quizSize - 1).toString()
            findViewById<TextView>(R.id.tvQuizIndexFour).text = quizSize.toString()
            findViewById<TextView>(R.id.tvQuizIndexLast).visibility = View.GONE
            setQuizIndexSelected(findViewById<TextView>(R.id.tvQuizIndexFour))
        }

    }

    /**
     * Highlights one slot: white text and the selected state.
     */
    private fun setQuizIndexSelected(textView: TextView) {
        textView.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        textView.isSelected = true
    }

    private fun startTimer(quizDto: QuizDto) {
        mTimerCountDown = null
        // A 30 s countdown that ticks every 100 ms; any previous timer must already have been
        // cancelled by the caller.
        mTimerCountDown = Timer(quizDto, TIMER_COUNT_DOWN, 100)
        mTimerCountDown!!.start()
    }

    /**
     * Inner class, so it reads and sets the activity's answer state and views directly.
     */
    inner class Timer(private val quizDto: QuizDto, startTime: Long, interval: Long) :
        CountDownTimerPausable(startTime, interval) {

        /**
         * On time-out it marks every correct answer without changing the score, then moves on like
         * a normal answer would.
         */
        override fun onFinish() {
            // An answer tapped in time has already moved on; after a time-out taps are ignored.
            if (mIsAnswerSelected) return
            mIsAnswerSelected = true
            if (quizDto.type == TopQuizConstant.ANSWER_IMAGE_TYPE) {
                for (index in mAnswerDtoList!!.indices) {
                    if (mAnswerDtoList!![index].isResult || mAnswerDtoList!![index].isBool) {
                        mAnswerImageViewList[index].setBackgroundResource(
                            R.drawable.answer_textview_correct_bg
                        )
                    }
                }
            } else {
                for (index in mAnswerDtoList!!.indices) {
                    if (mAnswerDtoList!![index].isResult || mAnswerDtoList!![index].isBool) {
                        mAnswerTextViewList[index].setBackgroundResource(
                            R.drawable.answer_textview_correct_bg
                        )
                    }
                }
            }
            processToNext()
        }

        override fun onTick(millisUntilFinished: Long) {
            // The remaining time as a percentage; 15000 ms left gives 100 * 15000 / 30000 = 50.
            // The division is done on Long values before the conversion to Int.
            val progress = (100 * millisUntilFinished / TIMER_COUNT_DOWN).toInt()
            findViewById<ProgressBar>(R.id.pbTimer).progress = progress
        }
    }

    private fun nextQuiz() {
        findViewById<ProgressBar>(R.id.pbTimer).progress = 0
        // The index never goes past the last question, even if this is called on it.
        if (mQuizIndex < mQuizDtoList!!.size - 1) {
            mQuizIndex++
        }
        setupData(mQuizDtoList?.get(mQuizIndex))
    }


    /**
     * Picks the result to return. For IQ quizzes the integer percent correct is matched against
     * results sorted by percent. For other quizzes the result whose point slot is highest wins.
     */
    private fun getResult(): ResultDto {
        var resultDtoFinal: ResultDto? = null

        if (mIsIQQuiz) {
            var percentCorrect = 0
            if (mTotalQuestion != 0) {
                percentCorrect = mNumberQuizCorrect * 100 / mTotalQuestion
            }

            // Sorts mResultList in place, in ascending order of percent.
            Collections.sort(
                mResultList
            ) { lhs, rhs ->
                when {
                    lhs.percent < rhs.percent -> -1
                    lhs.percent > rhs.percent -> 1
                    else -> 0
                }
            }

            // Searches from the highest threshold down for the first one strictly below the score.
            // With thresholds [0,50,80] and 7 of 10 correct (70), 80 fails and 50 is chosen, while
            // exactly 50 would fall to 0.
            for (index in (0 until mResultList!!.size).reversed()) {
                if (percentCorrect > mResultList!![index].percent) {
                    resultDtoFinal = mResultList!![index]
                    break
                }
            }

            if (resultDtoFinal == null) {
                // If the score beats no threshold, for example at 0 percent, the lowest result is
                // used.
                resultDtoFinal = mResultList!![0]
            }
        } else {
            var max: Int
            val sizePoint = mPointDtoList!!.size
            max = mPointDtoList!![0].value
            resultDtoFinal = mResultList!![0]

            // Only a strictly greater value replaces the best, so ties go to the earlier result;
            // slots [3,5,5] choose result 1.
            for (i in 0 until sizePoint) {
                if (mPointDtoList!![i].value > max) {
                    max = mPointDtoList!![i].value
                    resultDtoFinal = mResultList!![i]
                }
            }
        }
        return resultDtoFinal!!
    }


    /**
     * Cancels the current timer and asks the presenter for a random suggested quiz, whose callback
     * then restarts the session. The list must not be empty, since Random.nextInt(0) throws.
     */
    private fun nextCollectionNewQuiz() {
        mTimerCountDown?.cancel()
        val rd = Random()
        val index = rd.nextInt(mQuizIdSuggestedList.size)
        mGamePlayPresenter.getQuizDetail(mQuizIdSuggestedList[index])
    }

    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Starts loading the interstitial at the beginning; processToNext shows it only if isLoaded is
     * true by then.
     */
    private fun loadAds(interstitialId: String) {
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd!!.adUnitId = interstitialId
        val adRequest = AdRequest.Builder()
            .build()

        mInterstitialAd!!.loadAd(adRequest)
    }
}
