/*
 * Shows an introduction screen for one quiz, built from the title and description in the launching
 * intent, with a list of other quizzes below it. initProperties binds the presenter and asks for
 * the first "may like" page. That callback appends entries and only then requests suggested
 * quizzes, whose callback appends more and refreshes the adapter, so the two loads run one after
 * the other into a single growing list. Playing returns a result that opens the result screen and
 * swaps this layout to a result view. Returning OK from the result screen starts a countdown, and
 * every jump to another quiz goes through startNewQuiz.
 */
package com.ralvirio.activity.play

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ralvirio.R
import com.ralvirio.TopQuizConstant
import com.ralvirio.activity.BaseActivity
import com.ralvirio.activity.MainActivity
import com.ralvirio.adapter.IntroduceAdapter
import com.ralvirio.adapter.LanguageAdapter
import com.ralvirio.api.response.SuggestedResponse
import com.ralvirio.api.response.TopQuizResponse
import com.ralvirio.dto.IntroduceQuizDto
import com.ralvirio.dto.Language
import com.ralvirio.dto.ResultDto
import com.ralvirio.dto.SuggestedDto
import com.ralvirio.loader.GlideLoader
import com.ralvirio.preference.QuizInfoPreference
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.android.synthetic.main.activity_introduce.*

import java.util.ArrayList
import java.util.Random

class IntroduceActivity : BaseActivity(), IntroduceQuizPresenter.IIntroduceQuiz, IntroduceAdapter.IIntroduceQuizListener, LanguageAdapter.ILanguageListener {


    /**
     * The two request codes let onActivityResult tell a finished game apart from a closed result
     * screen.
     */
    private val REQUEST_CODE_PLAY_GAME = 200
    private val REQUEST_CODE_VIEW_RESULT = 201
    /**
     * 8 * 1000 * 1 = 8000 ms, counted down with a 1000 ms tick, so the label shows about eight
     * whole seconds.
     */
    private val COUNTDONW_AUTO_QUIZ = (8 * 1000 * 1).toLong()


    /**
     * Id of the quiz on screen; list entries with the same id are left out, and the game screen
     * receives it.
     */
    private var mQuizId: String? = null
    private var mIntroduceAdapter: IntroduceAdapter? = null
    private var mLanguageAdapter : LanguageAdapter ? = null
    private var mIntroduceQuizPresenter: IntroduceQuizPresenter = IntroduceQuizPresenter()
    /**
     * The adapter is given this same list instance, so entries appended here appear once
     * notifyDataSetChanged runs; assigning a new list would leave the adapter on the old one.
     */
    var mIntroduceQuizDtoList: ArrayList<IntroduceQuizDto>? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private var mPreference: QuizInfoPreference? = null;
    /**
     * Collects the id of every loaded entry, including one equal to mQuizId, and goes to the game
     * screen as a string list.
     */
    private var mQuizIdSuggested = ArrayList<String>()
    private var mDescription: String? = null
    private var mResultDto = ResultDto()
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Defaults to 0 when the intent lacks the extra; used for the share link and passed to the
     * result screen.
     */
    private var mPid: Int = 0
    private var mTitle: String? = null
    private var mLanguageList : ArrayList<Language> ?  = null;

    // Opens a random quiz from the list, never the first entry
    private fun nextQuiz() {

        val rd = Random()

        // Picks an index from 1 to size-1, e.g. size 5 gives nextInt(4) = 0..3, plus 1 = 1..4. The
        // list needs at least two entries, because a bound of 0 or less makes nextInt throw, so
        // with fewer the icon does nothing.
        if (mIntroduceQuizDtoList!!.size < 2) return
        val index = rd.nextInt(mIntroduceQuizDtoList!!.size - 1) + 1

        startNewQuiz(mIntroduceQuizDtoList!!.get(index))

    }

    /**
     * The preference object is created here because the share click later reads its base_url.
     */
    override fun initView() {
        mPreference = QuizInfoPreference(applicationContext)
        setLocalLanguage()
        setTextLanguage(tv_toolbar_main_language)
        loadAds(getString(R.string.banner_id))
    }

    override fun initProperties() {
        // Reads the quiz this screen introduces; startNewQuiz fills these same four extras.
        mPid = intent.getIntExtra(TopQuizConstant.EXTRA_PID, 0)
        mQuizId = intent.getStringExtra(TopQuizConstant.EXTRA_ID)
        mTitle = intent.getStringExtra(TopQuizConstant.EXTRA_TITLE)
        mDescription = intent.getStringExtra(TopQuizConstant.EXTRA_DESCRIPTION)
        mIntroduceQuizPresenter.bindView(this)
        // First of the two chained loads; the suggested request is only sent from the "may like"
        // callback.
        mIntroduceQuizPresenter.getQuizMayLike(TopQuizConstant.FIRST_PAGE.toString())

        tvTitle.text = mTitle
        tvDescription.text = mDescription;

        mIntroduceQuizDtoList = ArrayList<IntroduceQuizDto>();

        // Must run after the list is created, since the adapter keeps that exact list.
        setAdapter()
        setLanguageAdapter()
    }

    private fun setAdapter() {
        mIntroduceAdapter = IntroduceAdapter(this, mIntroduceQuizDtoList!!, this)
        mLayoutManager = LinearLayoutManager(applicationContext)
        recyclerViewIntroduce.layoutManager = mLayoutManager

        recyclerViewIntroduce.itemAnimator = DefaultItemAnimator()
        recyclerViewIntroduce.setHasFixedSize(true)
        recyclerViewIntroduce.isNestedScrollingEnabled = false
        recyclerViewIntroduce.adapter = mIntroduceAdapter
    }

    override fun setLayout(): Int {
        return R.layout.activity_introduce
    }

    /**
     * Turns each SuggestedResponse into a SUGGESTED entry, converting its view count to a string.
     */
    override fun onLoadSuggestedSuccess(suggestedResponseList: List<SuggestedResponse>) {
        try {
            for (suggestedResponse in suggestedResponseList) {
                val introduceQuizDto = IntroduceQuizDto()
                introduceQuizDto.introduceType = TopQuizConstant.IntroduceIndex.SUGGESTED
                introduceQuizDto.suggestedDto = SuggestedDto()
                introduceQuizDto.suggestedDto!!.id = suggestedResponse.id
                introduceQuizDto.suggestedDto!!.pid = suggestedResponse.pid
                introduceQuizDto.suggestedDto!!.type = suggestedResponse.type
                introduceQuizDto.suggestedDto!!.title = suggestedResponse.title
                introduceQuizDto.suggestedDto!!.description = suggestedResponse.description
                introduceQuizDto.suggestedDto!!.state = suggestedResponse.state
                introduceQuizDto.suggestedDto!!.timestamp = suggestedResponse.timestamp
                introduceQuizDto.suggestedDto!!.thumbDto = suggestedResponse.thumbDto
                introduceQuizDto.suggestedDto!!.view = suggestedResponse.view.toString()

                // Skips the quiz already shown, e.g. with mQuizId "42" an entry with id "42" is
                // not listed, though its id is still recorded below.
                if (introduceQuizDto.suggestedDto!!.id != mQuizId) {
                    mIntroduceQuizDtoList!!.add(introduceQuizDto)
                }

                // A null id throws here, and the catch below ends the loop early, keeping the
                // entries already added.
                mQuizIdSuggested.add(suggestedResponse.id!!)

            }

        } catch (e: NullPointerException) {
        }

        // Runs only after the second load, so "may like" entries first become visible here as
        // well.
        mIntroduceAdapter!!.notifyDataSetChanged()
    }

    override fun onLoadPageMayLikeSuccess(topQuizResponse: TopQuizResponse?) {

        // Entries are built like the suggested ones but marked PAGE_MAY_LIKE and without state or
        // timestamp.
        val quizDtoList = topQuizResponse!!.data
        try {
            for (quizDto in quizDtoList!!) {
                val introduceQuizDto = IntroduceQuizDto()
                introduceQuizDto.introduceType = TopQuizConstant.IntroduceIndex.PAGE_MAY_LIKE
                introduceQuizDto.suggestedDto = SuggestedDto()
                introduceQuizDto.suggestedDto!!.id = quizDto.id
                introduceQuizDto.suggestedDto!!.pid = quizDto.pid
                introduceQuizDto.suggestedDto!!.type = quizDto.type
                introduceQuizDto.suggestedDto!!.title = quizDto.title
                introduceQuizDto.suggestedDto!!.description = quizDto.description
                introduceQuizDto.suggestedDto!!.view = quizDto.view
                introduceQuizDto.suggestedDto!!.thumbDto = quizDto.thumbDto

                if (introduceQuizDto.suggestedDto!!.id != mQuizId) {
                    mIntroduceQuizDtoList!!.add(introduceQuizDto)
                }
                mQuizIdSuggested.add(quizDto.id!!)
            }

        } catch (e: NullPointerException) {
        }


        // Chains the second load; its callback appends after these entries and refreshes the list.
        mIntroduceQuizPresenter.getSuggestedQuiz("2")
    }

    /**
     * Called by the adapter when a row is tapped.
     */
    override fun onQuizSelected(introduceQuizDto: IntroduceQuizDto) {
        startNewQuiz(introduceQuizDto)
    }

    override fun addListeners() {
        // Toggles the language list and flips the arrow icon to match its state.
        ln_toolbar_language.setOnClickListener {
            if (recyclerView_language.visibility == View.VISIBLE){
                recyclerView_language.visibility = View.GONE;
                img_main_change_language.setImageDrawable(getDrawable(R.drawable.ic_arrow_drop_down_black_24dp))
            }else{
                recyclerView_language.visibility = View.VISIBLE;
                img_main_change_language.setImageDrawable(getDrawable(R.drawable.ic_arrow_drop_up_black_24dp))
            }
        }
        // Starts the game for a result so onActivityResult can open the result screen.
        tvPlay.setOnClickListener {
            val intent = Intent(this, GamePlayActivity::class.java)
            intent.putExtra(TopQuizConstant.EXTRA_ID, mQuizId)
            intent.putStringArrayListExtra(TopQuizConstant.EXTRA_QUIZ_ID_SUGGESTED_LIST, mQuizIdSuggested)
            startActivityForResult(intent, REQUEST_CODE_PLAY_GAME)
        }

        frShare.setOnClickListener {
            // Builds the share link from the stored base URL and the numeric pid, not the string
            // id.
            shareFacebook("${mPreference?.base_url!!}/quiz/${mPid}");
        }

        imgNext.setOnClickListener {
            nextQuiz()
        }

        img_toolbar_main_back.setOnClickListener {
            finish();
        }

        // Tapping the countdown hides it and cancels the timer, so no quiz opens on its own.
        introduce_countdown_timer.setOnClickListener {

            introduce_countdown_timer.visibility = View.GONE
            if (mCountDownTimer != null) {
                mCountDownTimer!!.cancel()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_PLAY_GAME) {
                // The game screen returns a serialized ResultDto under this key.
                mResultDto = data?.getSerializableExtra(TopQuizConstant.EXTRA_RESULT_QUIZ) as ResultDto
                val intent = Intent(this, ViewResultActivity::class.java)
                intent.putExtra(TopQuizConstant.EXTRA_RESULT_QUIZ, mResultDto)
                intent.putExtra(TopQuizConstant.EXTRA_QUIZ_ID, mPid)
                startActivityForResult(intent, REQUEST_CODE_VIEW_RESULT)
                // Fills this screen's result views with the same ResultDto passed to the result
                // screen.
                setDataResult(mResultDto)

                // Swaps the new-quiz and description sections for the result section.
                introduce_new_quiz.visibility = View.GONE
                introduce_quiz_result.visibility = View.VISIBLE
                introduce_description.visibility = View.GONE

            }
            // This branch runs only when the result screen returns RESULT_OK, and only then does
            // the automatic countdown appear, when there is a quiz for it to pick.
            if (requestCode == REQUEST_CODE_VIEW_RESULT && mIntroduceQuizDtoList!!.size > 1) {
                introduce_countdown_timer.visibility = View.VISIBLE
                val rd = Random()
                // Same formula as nextQuiz, e.g. size 3 gives nextInt(2) + 1 = 1 or 2; index is
                // captured so the title shown is the quiz that opens.
                val index = rd.nextInt(mIntroduceQuizDtoList!!.size - 1) + 1
                quiz_name.text = mIntroduceQuizDtoList!!.get(index).suggestedDto!!.title

                // Starts the chosen quiz automatically once the countdown ends
                mCountDownTimer = object : CountDownTimer(COUNTDONW_AUTO_QUIZ, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Integer division gives whole seconds, e.g. 7400 ms shows 7.
                        time.text = "" + millisUntilFinished / 1000
                    }

                    override fun onFinish() {
                        startNewQuiz(mIntroduceQuizDtoList!!.get(index))
                    }
                }.start()
            }
        }
    }

    // A countdown still running when the screen goes would open a quiz the user has left.
    override fun onDestroy() {
        mCountDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Relaunches this activity for the chosen quiz and finishes the current one, so quiz screens
     * replace each other instead of stacking.
     */
    internal fun startNewQuiz(introduceQuizDto: IntroduceQuizDto) {
        val intent = Intent(this, IntroduceActivity::class.java)
        intent.putExtra(TopQuizConstant.EXTRA_PID, introduceQuizDto.suggestedDto!!.pid)
        intent.putExtra(TopQuizConstant.EXTRA_ID, introduceQuizDto.suggestedDto!!.id)
        intent.putExtra(TopQuizConstant.EXTRA_TITLE, introduceQuizDto.suggestedDto!!.title)
        intent.putExtra(TopQuizConstant.EXTRA_DESCRIPTION, introduceQuizDto.suggestedDto!!.description)
        startActivity(intent)
        finish()


    }

    /**
     * After changing the language, returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP and closes
     * this screen.
     */
    override fun onLanguageItemClick(language: Language) {
        setLanguage(language)
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }


    private fun setLanguageAdapter() {
        // The same list instance is handed to the adapter and kept in mLanguageList.
        mLanguageList = Language.createMuiltiLanguage(this)
        mLanguageAdapter = LanguageAdapter(this,mLanguageList,this)
        recyclerView_language.layoutManager  = LinearLayoutManager(applicationContext)
        recyclerView_language.itemAnimator  = DefaultItemAnimator()
        recyclerView_language.setHasFixedSize(true)

        recyclerView_language.adapter = mLanguageAdapter
    }



    private fun setDataResult(resultDto: ResultDto) {
        // The caption is hidden when null or empty and shown with its text otherwise.
        if (resultDto.caption != null) {
            if (resultDto.caption == "") {
                tvCaption.visibility = View.GONE
            } else {
                tvCaption.visibility = View.VISIBLE
                tvCaption.text = resultDto.caption
            }
        } else {
            tvCaption.visibility = View.GONE
        }
        // The description is set even when empty; the thumbnail is loaded through GlideLoader.
        tvDescriptionResult.text = resultDto.description
        GlideLoader.loadImage(this, resultDto.image, imgResultThumb)
    }

    // The banner container stays hidden until an ad has loaded
    private fun loadAds(bannerId: String) {
        val adView = AdView(this)
        // A smart banner takes its size from the screen; the request carries no targeting options.
        adView.adSize = AdSize.SMART_BANNER
        adView.adUnitId = bannerId
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        // The view is attached hidden and the listener shows the container only on onAdLoaded.
        fl_admob_container.addView(adView)
        fl_admob_container.visibility = View.GONE
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                fl_admob_container.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                fl_admob_container.visibility = View.GONE
            }
        }
    }
}
