/*
 * Drives MainActivity's home list against the QuizServer: the first page, failed and offline
 * loads, paging, pull to refresh, search and the language switch. launchLoaded waits for the 20
 * rows of page one, row scrolls a row into view before reading it, and count always reads the
 * adapter of whichever activity the activity field holds now.
 */
package com.ralvirio.activity

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import com.ralvirio.R
import com.ralvirio.StandInTest
import com.ralvirio.TopQuizConstant
import com.ralvirio.api.core.ApiClient
import com.ralvirio.preference.QuizInfoPreference
import com.ralvirio.dialog.LoadingDialogFragment
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import retrofit.Endpoint
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : StandInTest() {

    private lateinit var activity: MainActivity

    private val count get() = activity.recyclerView_top_quiz.adapter!!.itemCount

    private fun launch() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun launchLoaded() {
        launch()
        idleUntil { count == 20 }
    }

    private fun row(position: Int) = row(activity.recyclerView_top_quiz, position)

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Compares the resource ID that Robolectric records for the drawable the ImageView was given.
     */
    private fun icon(view: View) =
        shadowOf(view.findViewById<ImageView>(R.id.img_quiz_type).drawable).createdFromResId

    /**
     * Searches through the icon's click handler; the keyboard's search action is covered
     * separately in searchBoxOpensSearchesAndCloses.
     */
    private fun search(key: String) {
        activity.edtSeach.setText(key)
        activity.imgSearch.performClick()
    }

    @Test
    fun homeListShowsFirstPageAfterTheLoadingDialog() {
        launch()
        idleUntil { count == 20 }
        // Exactly one dialog was shown during the load, the loading dialog, and it is already
        // dismissed once rows exist.
        val loading = ShadowDialog.getShownDialogs().single()
        assertTrue(loading is LoadingDialogFragment && !loading.isShowing)
        val first = row(0)
        assertEquals("Quick Math IQ", text(first, R.id.tv_quiz_name))
        assertEquals("Five quick questions, 30 seconds each.", text(first, R.id.tv_quiz_description))
        assertEquals("963", text(first, R.id.tv_quiz_view))
        assertEquals(R.drawable.ic_iq, icon(first))
        assertEquals(R.drawable.ic_inscribe, icon(row(1)))
        val thumbnail = row(0).findViewById<ImageView>(R.id.img_quiz_imgThumbnail)
        // The thumbnail arrives later, through Glide from the server, so the test waits for it.
        idleUntil { thumbnail.drawable != null }
        assertEquals(View.GONE, activity.tv_top_quiz_empty.visibility)
    }

    @Test
    fun failedRequestShowsEmptyText() {
        // Stopping the server first makes the page-one request fail, which must leave zero rows
        // and show the empty text.
        server.stop()
        launch()
        idleUntil { activity.tv_top_quiz_empty.visibility == View.VISIBLE }
        assertEquals(0, count)
    }

    @Test
    fun offlineShowsNetworkErrorAndSendsNothing() {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the activity must warn with a toast and show no loading dialog at
        // all.
        shadowOf(manager).setActiveNetworkInfo(null)
        launch()
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun scrollingToTheLastRowLoadsTheNextPageBelowOnce() {
        launchLoaded()
        // The large scroll reaches the last row and starts the page-2 request.
        activity.recyclerView_top_quiz.scrollBy(0, 100000)
        activity.recyclerView_top_quiz.scrollBy(0, -10)
        activity.recyclerView_top_quiz.scrollBy(0, 10)   // again while page 2 is on its way
        // mPage is still 2 although the end was reached twice, so the second scroll asked for no
        // further page; page 2 then adds 5 rows below the 20.
        assertEquals(2, ReflectionHelpers.getField<Int>(activity, "mPage"))
        idleUntil { count == 25 }
        assertEquals("Family IQ Night", text(row(20), R.id.tv_quiz_name))
        assertEquals(View.GONE, activity.progress_top_quiz_load_more.visibility)   // the last page
    }

    @Test
    fun pullToRefreshPutsPageOneBackOnceAndClearsTheSearchBox() {
        launchLoaded()
        // The back icon opens the search box while it is closed.
        activity.img_toolbar_main_back.performClick()
        search("math")
        idleUntil { count == 3 }
        // SwipeRefreshLayout offers no public way to fire a refresh, so its private listener is
        // called directly.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(activity.refresh_top_quiz, "mListener").onRefresh()
        idleUntil { count == 20 && !activity.refresh_top_quiz.isRefreshing }
        // Extra idles give any further page-one response time to land; count staying at 20, not
        // 40, shows page one was put back once.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(20, count)
        assertEquals("", activity.edtSeach.text.toString())
    }

    @Test
    fun searchBoxOpensSearchesAndCloses() {
        launchLoaded()
        activity.img_toolbar_main_back.performClick()
        assertEquals(View.VISIBLE, activity.frSearch.visibility)
        assertEquals(View.GONE, activity.ln_toolbar_language.visibility)

        // Upper-case MATH finds the same 3 quizzes as lower-case math does in the refresh test.
        search("MATH")
        idleUntil { count == 3 }
        assertEquals("Kids Math IQ", text(row(1), R.id.tv_quiz_name))

        search("IQ")
        idleUntil { count == 13 }
        // Search results get no load-more page below them: scrolling to the end leaves count at
        // 13.
        activity.recyclerView_top_quiz.scrollBy(0, 100000)   // no top-quiz page below the results
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(13, count)

        activity.edtSeach.setText("no such quiz")
        // The keyboard's search action searches too, here with a key that matches nothing.
        activity.edtSeach.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { activity.tv_top_quiz_empty.visibility == View.VISIBLE }
        assertEquals(0, count)

        // An empty key must show no new dialog, so the latest dialog stays the same object.
        val lastDialog = ShadowDialog.getLatestDialog()
        search("")
        assertSame(lastDialog, ShadowDialog.getLatestDialog())

        activity.img_toolbar_main_back.performClick()
        assertEquals(View.GONE, activity.frSearch.visibility)
        assertEquals(View.VISIBLE, activity.ln_toolbar_language.visibility)
    }

    @Test
    fun pickingVietnameseSavesItAndRebuildsTheScreenInVietnamese() {
        launchLoaded()
        activity.ln_toolbar_language.performClick()
        assertEquals(View.VISIBLE, activity.recyclerView_language.visibility)
        assertEquals(R.drawable.ic_arrow_drop_up_black_24dp,
            shadowOf(activity.img_main_change_language.drawable).createdFromResId)
        shadowOf(Looper.getMainLooper()).idle()

        row(activity.recyclerView_language, 1).performClick()
        assertEquals("Tiếng Việt", activity.tv_toolbar_main_language.text.toString())
        assertEquals(View.GONE, activity.recyclerView_language.visibility)
        val preference = QuizInfoPreference(app)
        assertEquals("vi", preference.local_language)
        assertEquals(TopQuizConstant.BaseUrl.VIETNAM_URL, preference.base_url)
        // RestAdapter.create returns a Java dynamic proxy whose invocation handler is an inner
        // object of the RestAdapter; the adapter's server field holds the Endpoint, which shows
        // that ApiClient was rebuilt for the Vietnamese URL.
        val adapter = ReflectionHelpers.getField<Any>(Proxy.getInvocationHandler(ApiClient.getService()), "this\$0")
        assertEquals(TopQuizConstant.BaseUrl.VIETNAM_URL, ReflectionHelpers.getField<Endpoint>(adapter, "server").url)

        // The activity restarts itself: it finishes and starts a new MainActivity, built here from
        // the recorded intent.
        assertTrue(activity.isFinishing)
        val intent = shadowOf(activity).nextStartedActivity
        val rebuilt = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertEquals("Tìm câu đố", rebuilt.edtSeach.hint.toString())
        // Reassigned so that count reads the rebuilt screen's list.
        activity = rebuilt
        // The Vietnamese base URL is reached through the HTTP proxy set in StandInTest, so page
        // one still comes from the QuizServer.
        idleUntil { count == 20 }
        assertEquals(View.GONE, rebuilt.tv_top_quiz_empty.visibility)
    }
}
