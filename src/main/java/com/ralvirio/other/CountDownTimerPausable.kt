/*
 * Wraps a new android CountDownTimer for each running stretch: pause drops the current one and
 * keeps the millis left from its last tick, start builds a new one from that remainder, and
 * mIsDone blocks every later start.
 */
package com.ralvirio.other

import android.os.CountDownTimer

/**
 * A CountDownTimer that can be paused: start() begins, or resumes with the time that was left;
 * after cancel() or the finish it does not start again.
 */
abstract class CountDownTimerPausable(millisInFuture: Long, private val countDownInterval: Long) {

    private var mMillisLeft = millisInFuture
    private var mTimer: CountDownTimer? = null
    private var mIsDone = false

    fun start() {
        if (mTimer != null || mIsDone) {
            return
        }
        mTimer = object : CountDownTimer(mMillisLeft, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // Only ticks update the remainder, so a resume starts from the last tick's value,
                // not from the exact moment of the pause.
                mMillisLeft = millisUntilFinished
                this@CountDownTimerPausable.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                mTimer = null
                mIsDone = true
                this@CountDownTimerPausable.onFinish()
            }
        }.start()
    }

    fun pause() {
        mTimer?.cancel()
        mTimer = null
    }

    fun cancel() {
        pause()
        mIsDone = true
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()
}
