/*
 * Base for the Robolectric tests: each test gets a new QuizServer and a rebuilt ApiClient, then
 * drives the main looper by hand, because Robolectric runs main-thread work only when the looper
 * is idled, while Retrofit answers from its own threads.
 */
package com.ralvirio

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralvirio.preference.QuizInfoPreference
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import quizserver.QuizServer
import java.net.URI
import java.time.Duration

/**
 * Starts the quiz server stand-in on a free loopback port, saves its URL as the app's base URL and
 * runs the app's own start again, as a user's device would after the setting is saved. The JVM's
 * HTTP proxy setting points at the stand-in too, so that the two language hosts reach it; its own
 * loopback URL still goes to it directly.
 */
abstract class StandInTest {
    protected lateinit var server: QuizServer

    protected val app: TopQuizApplication
        get() = RuntimeEnvironment.getApplication() as TopQuizApplication

    @Before
    fun startServer() {
        server = QuizServer(0)
        val address = URI(server.url())
        System.setProperty("http.proxyHost", address.host)
        System.setProperty("http.proxyPort", address.port.toString())
        val preference = QuizInfoPreference(app)
        // Written before onCreate runs again, because onCreate reads a new QuizInfoPreference
        // rather than this object.
        preference.base_url = server.url()
        preference.write()
        app.onCreate()
    }

    @After
    fun stopServer() {
        server.stop()
        // Cleared so that the proxy does not carry over into later tests in the same JVM.
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
    }

    /** Runs the main looper, where Retrofit hands its answers, until the condition holds (10 s at most). */
    protected fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        // The short sleep gives Retrofit's background threads time to finish a request between
        // idles.
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Evaluated once more so that a condition that came true right at the deadline still
        // passes.
        assertTrue("timed out waiting for the screen", condition())
    }

    /** Lets the app's clock run on by that much, with what the main looper has to do meanwhile. */
    protected fun later(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The row at that position, scrolled into view. */
    protected fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        // Throws if the row is still not laid out after the scroll and the idle.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
