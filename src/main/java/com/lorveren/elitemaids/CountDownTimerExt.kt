package com.lorveren.elitemaids

import android.os.CountDownTimer

/**
 * start() always counts the full length, cancelling a running count first; restart() cancels the
 * count without starting another.
 */
abstract class CountDownTimerExt(private val millisInFuture: Long, private val countDownInterval: Long) {
    private var timer: CountDownTimer? = null

    abstract fun onTimerTick(millisUntilFinished: Long)

    abstract fun onTimerFinish()

    fun start() {
        timer?.cancel()
        timer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) = onTimerTick(millisUntilFinished)

            override fun onFinish() = onTimerFinish()
        }.start()
    }

    fun restart() {
        timer?.cancel()
        timer = null
    }
}
