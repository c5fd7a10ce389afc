/*
 * Runs the home screen: a paged list of top quizzes with swipe refresh and load-on-scroll, a
 * keyword search that reuses the same list, a language picker, and two daily reminder alarms.
 * Requests go through TopQuizPresenter, which calls back into onTopQuizSuccess,
 * onSearchQuizSuccess or onTopQuizError. Those callbacks edit mTopQuizList in place and notify
 * TopQuizAdapter, which holds the same list object. Paging state lives in mPage, mIsRefresh and
 * mIsLoadMore. initView must run before initProperties, because getTopQuiz silently skips the
 * request while the presenter is null.
 */
package com.ralvirio.activity

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import com.ralvirio.R
import com.ralvirio.TopQuizConstant
import com.ralvirio.activity.play.IntroduceActivity
import com.ralvirio.adapter.LanguageAdapter
import com.ralvirio.adapter.TopQuizAdapter
import com.ralvirio.api.response.SearchQuizResponse
import com.ralvirio.api.response.TopQuizResponse
import com.ralvirio.dto.Language
import com.ralvirio.dto.QuizDto
import com.ralvirio.notification.AlarmReceiver
import com.ralvirio.preference.QuizInfoPreference
import com.ralvirio.util.NetworkUtil

import kotlinx.android.synthetic.main.activity_main.*

import java.util.Calendar

/**
 * Acts as the view for TopQuizPresenter and as the click listener for both adapters, so every list
 * callback lands here.
 */
class MainActivity : BaseActivity(),
    LanguageAdapter.ILanguageListener,
    TopQuizPresenter.ITopquiz,
    TopQuizAdapter.ITopQuizListener {
    private var mLanguageList: ArrayList<Language>? = null
    private var mLanguageAdapter: LanguageAdapter? = null
    /**
     * The same list object is handed to TopQuizAdapter in setTopQuizAdapter, so responses clear
     * and fill it in place and then call notifyDataSetChanged rather than replacing it.
     */
    private var mTopQuizList: ArrayList<QuizDto>? = null
    private var mTopQuizAdapter: TopQuizAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Page number sent to the server as a string; reset to FIRST_PAGE on refresh and raised by one
     * for each load-more.
     */
    private var mPage = TopQuizConstant.FIRST_PAGE
    /**
     * True from a swipe refresh until a response with data arrives; while it is set, the next
     * result replaces the list instead of being appended, and the loading dialog is not shown.
     */
    private var mIsRefresh = false
    /**
     * Holds the server's isNext flag from the last top-quiz response. Further pages are requested
     * only while it is true; it is cleared while a page is on its way and while search results
     * are shown.
     */
    private var mIsLoadMore = false
    private var mTopQuizPresenter: TopQuizPresenter? = null
    /**
     * Tracks which toolbar mode is showing: the search box when true, the language selector when
     * false.
     */
    private var mIsSearch = false
    private var mPreference: QuizInfoPreference? = null

    override fun setLayout(): Int {
        return R.layout.activity_main
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initView() {
        mPreference = QuizInfoPreference(applicationContext)
        mTopQuizPresenter = TopQuizPresenter()
        mTopQuizPresenter?.bindView(this)
        setLanguageAdapter()
        setTopQuizAdapter()
        startAlarmNotification()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun addListeners() {
        findViewById<LinearLayout>(R.id.ln_toolbar_language).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // The arrow icon follows the language list: down while the list is hidden, up
                // while it is shown.
                if (recyclerView_language.visibility == View.VISIBLE) {
                    recyclerView_language.visibility = View.GONE
                    img_main_change_language.setImageDrawable(getDrawable(R.drawable.ic_arrow_drop_down_black_24dp))
                } else {
                    recyclerView_language.visibility = View.VISIBLE
                    img_main_change_language.setImageDrawable(getDrawable(R.drawable.ic_arrow_drop_up_black_24dp))
                }
            }
        })

        refresh_top_quiz.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Reloads from the first page and clears the search text, so the list goes back to
                // top quizzes.
                refreshTopQuiz()
                edtSeach.text.clear()
            }
        })

        recyclerView_top_quiz.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    val lastVisibleItemPosition = mLayoutManager!!.findLastVisibleItemPosition()
                    // Only downward scrolls count, and mIsLoadMore is cleared before the request
                    // so further scroll events cannot ask for the same page twice.
                    if (dy > 0 && mIsLoadMore) {
                        // Fires once the last loaded row is visible: with 20 rows, position 19
                        // reaches size - 1 = 19 and the next page is requested.
                        if (lastVisibleItemPosition >= mTopQuizList!!.size - 1) {
                            progress_top_quiz_load_more.visibility = View.VISIBLE
                            mIsLoadMore = false
                            mPage++
                            getTopQuiz()
                        }
                    }
                } catch (e: NullPointerException) {
                    // layout manager or list not set up yet
                }
            }
        })
        imgSearch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                searchQuiz()
            }
        })
        img_toolbar_main_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // Switches between search mode and language mode; the icon becomes a back arrow in
                // search mode and a search icon otherwise.
                if (mIsSearch) {
                    frSearch.visibility = View.GONE
                    ln_toolbar_language.visibility = View.VISIBLE
                    img_toolbar_main_back.setImageDrawable(getDrawable(R.drawable.ic_search_black))
                    mIsSearch = false
                } else {
                    frSearch.visibility = View.VISIBLE
                    ln_toolbar_language.visibility = View.GONE
                    img_toolbar_main_back.setImageDrawable(getDrawable(R.drawable.ic_keyboard_backspace_black_24dp))
                    mIsSearch = true
                }
            }
        })

        edtSeach.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is handled; any other action returns false so
                // the system processes it.
                return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchQuiz()
                    return true
                } else {
                    false
                }
            }
        })
    }

    override fun initProperties() {
        // Loads the first page; since mIsRefresh is false and mPage is FIRST_PAGE, the loading
        // dialog is shown.
        getTopQuiz()
        setTextLanguage(tv_toolbar_main_language)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onLanguageItemClick(language: Language) {
        tv_toolbar_main_language.text = language.name
        recyclerView_language.visibility = View.GONE
        progress_top_quiz_load_more.visibility = View.GONE
        img_main_change_language.setImageDrawable(getDrawable(R.drawable.ic_arrow_drop_down_black_24dp))
        // After setLanguage, this activity is closed and relaunched with its own intent, so a
        // fresh instance rebuilds the screen and loads from the first page.
        setLanguage(language)
        finish()
        startActivity(intent)
    }

    override fun onTopQuizItemClick(quizDto: QuizDto) {
        val intent = Intent(this, IntroduceActivity::class.java)
        intent.putExtra(TopQuizConstant.EXTRA_PID, quizDto.pid)
        intent.putExtra(TopQuizConstant.EXTRA_ID, quizDto.id)
        intent.putExtra(TopQuizConstant.EXTRA_TITLE, quizDto.title)
        intent.putExtra(TopQuizConstant.EXTRA_DESCRIPTION, quizDto.description)
        startActivity(intent)
    }

    /**
     * Called when either a top-quiz or a search request fails; it stops the dialog and the refresh
     * spinner and shows the empty message, but leaves the list contents as they were.
     */
    override fun onTopQuizError() {
        hideLoadingDialog()
        refresh_top_quiz.isRefreshing = false
        tv_top_quiz_empty.visibility = View.VISIBLE
    }

    override fun onTopQuizSuccess(topQuizResponse: TopQuizResponse) {
        hideLoadingDialog()
        if (topQuizResponse.data == null) {
            tv_top_quiz_empty.visibility = View.VISIBLE
        } else {
            // A refresh replaces the list with page one; any other page is appended after the rows
            // already shown.
            if (mIsRefresh) {
                if (mTopQuizList != null) {
                    mTopQuizList!!.clear()
                }
                if (mTopQuizList != null) {
                    mTopQuizList!!.addAll(topQuizResponse.data!!)
                }
                refresh_top_quiz.isRefreshing = false
                mIsRefresh = false
            } else {
                if (mTopQuizList != null) {
                    mTopQuizList!!.addAll(topQuizResponse.data!!)
                }
            }
            // Load-more is re-enabled only when the server reports another page; an isNext of
            // false on the last page keeps scrolling from sending more requests.
            mIsLoadMore = topQuizResponse.isNext
            progress_top_quiz_load_more.visibility = View.GONE
            // The empty message is shown only when the list ends up with zero rows after this
            // response.
            if (mTopQuizList != null && mTopQuizList!!.size == 0) {
                tv_top_quiz_empty.visibility = View.VISIBLE
            } else {
                tv_top_quiz_empty.visibility = View.GONE
            }
            if (mTopQuizAdapter != null) {
                mTopQuizAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onSearchQuizSuccess(searchQuizResponse: SearchQuizResponse) {
        hideLoadingDialog()
        // Search results come as a single set, so paging stays off until a top-quiz response sets
        // it again.
        mIsLoadMore = false
        // Old rows are cleared and the adapter is notified before the null check, so a search with
        // no data still empties the list.
        if (mTopQuizList != null) {
            mTopQuizList!!.clear()
        }
        if (mTopQuizAdapter != null) {
            mTopQuizAdapter!!.notifyDataSetChanged()
        }
        if (searchQuizResponse.data == null) {
            tv_top_quiz_empty.visibility = View.VISIBLE
        } else {
            if (mTopQuizList != null) {
                mTopQuizList!!.addAll(searchQuizResponse.data!!)
            }
            if (mTopQuizList != null && mTopQuizList!!.size == 0) {
                tv_top_quiz_empty.visibility = View.VISIBLE
            } else {
                tv_top_quiz_empty.visibility = View.GONE
            }
            if (mTopQuizAdapter != null) {
                mTopQuizAdapter!!.notifyDataSetChanged()
            }
        }
    }

    private fun setLanguageAdapter() {
        // The language list is built once; this activity, passed as the listener, receives item
        // picks through onLanguageItemClick.
        mLanguageList = Language.createMuiltiLanguage(this)
        mLanguageAdapter = LanguageAdapter(this, mLanguageList, this)
        val layoutManager = LinearLayoutManager(applicationContext)
        recyclerView_language.layoutManager = layoutManager
        recyclerView_language.itemAnimator = DefaultItemAnimator()
        recyclerView_language.setHasFixedSize(true)
        recyclerView_language.adapter = mLanguageAdapter
    }

    private fun setTopQuizAdapter() {
        mTopQuizList = ArrayList()
        mTopQuizAdapter = TopQuizAdapter(this, mTopQuizList, this)
        mLayoutManager = LinearLayoutManager(applicationContext)
        recyclerView_top_quiz.layoutManager = mLayoutManager
        recyclerView_top_quiz.itemAnimator = DefaultItemAnimator()
        recyclerView_top_quiz.setHasFixedSize(true)
        recyclerView_top_quiz.adapter = mTopQuizAdapter
    }

    private fun refreshTopQuiz() {
        // Setting the flag before the request makes onTopQuizSuccess clear the list and skips the
        // loading dialog, since the swipe spinner is already showing.
        mIsRefresh = true
        mPage = TopQuizConstant.FIRST_PAGE
        getTopQuiz()
    }

    private fun getTopQuiz() {
        // Without a connection nothing is requested and only a toast is shown.
        if (NetworkUtil.isNetworkConnection(this)) {
            if (mTopQuizPresenter != null) {
                mTopQuizPresenter!!.getTopQuiz(mPage.toString())
            }
            // The full-screen dialog is only for the first load that is not a refresh; later pages
            // use the small load-more progress bar.
            if (mPage == TopQuizConstant.FIRST_PAGE && !mIsRefresh) {
                showLoadingDialog("")
            }
        } else {
            showToastError(R.string.network_error)
        }
    }

    private fun searchQuiz() {
        if (NetworkUtil.isNetworkConnection(this)) {
            val key = edtSeach.text.toString()
            // An empty query is ignored: no dialog is shown and no request is sent.
            if (key != "") {
                showLoadingDialog("")
                if (mTopQuizPresenter != null) {
                    mTopQuizPresenter!!.searchQuiz(key)
                }
            }
        } else {
            showToastError(R.string.network_error)
        }
    }

    private fun startAlarmNotification() {
        // Runs on every initView. Each PendingIntent matches the one from the previous launch by
        // request code and intent, so setting it again replaces that alarm instead of adding
        // another.
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val myIntent = Intent(this, AlarmReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(this, 0, myIntent, 0)

        // The calendar keeps today's date, or tomorrow's once 7:00 has passed, so the alarm does
        // not fire right away.
        var calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 7)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        if (calendar.before(Calendar.getInstance())) calendar.add(Calendar.DAY_OF_MONTH, 1)
        // setInexactRepeating lets the system shift delivery to batch it with other alarms, and it
        // repeats about once a day.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent)

        // separate request code so this alarm does not replace the morning one
        val noonPendingIntent = PendingIntent.getBroadcast(this, 1, myIntent, 0)
        calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 12)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        // For example, at 9:30 the 7:00 alarm moves to tomorrow, while this noon alarm stays today
        // at 12:00.
        if (calendar.before(Calendar.getInstance())) calendar.add(Calendar.DAY_OF_MONTH, 1)
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, noonPendingIntent)
    }
}
