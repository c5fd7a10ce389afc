package com.ralvirio

import android.os.Looper
import com.ralvirio.preference.QuizInfoPreference
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import quizserver.QuizServer

/**
 * Starts the quiz server stand-in on a free loopback port, saves its URL as the app's base URL and
 * runs the app's own start again, as a user's device would after the setting is saved.
 */
abstract class StandInTest {
    protected lateinit var server: QuizServer

    protected val app: TopQuizApplication
        get() = RuntimeEnvironment.getApplication() as TopQuizApplication

    @Before
    fun startServer() {
        server = QuizServer(0)
        val preference = QuizInfoPreference(app)
        preference.base_url = server.url()
        preference.write()
        app.onCreate()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Runs the main looper, where Retrofit hands its answers, until the condition holds (10 s at most). */
    protected fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("timed out waiting for the screen", condition())
    }
}
