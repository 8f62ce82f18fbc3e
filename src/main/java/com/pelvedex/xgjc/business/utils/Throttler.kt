/*
 * Runs a callback at once when ready, then blocks further calls until a countdown of 1 on a
 * CountdownTimer completes. A call made while blocked is dropped and restarts the countdown.
 */
package com.pelvedex.xgjc.business.utils

class Throttler {

    private var ready = true
    private var timer: CountdownTimer? = null

    fun throttle(callBack: () -> Unit) {
        if (ready) {
            ready = false
            callBack()
            // Any previous timer is disposed and a fresh one created, so only the latest countdown
            // can set ready back to true.
            timer?.dispose()
            timer = null
            if (timer == null) {
                timer = CountdownTimer.create().apply {
                    startCountdown(1, object : CountdownTimer.DataCallback<Long> {
                        override fun onNext(value: Long) {
                        }

                        override fun onComplete() {
                            ready = true
                        }

                        override fun onError() {
                        }
                    })
                }
            }
        } else {
            // A blocked call does not run its callback. Instead it restarts the countdown on the
            // existing timer, so ready returns only after a full countdown with no calls.
            timer?.dispose()
            timer?.startCountdown(1, object : CountdownTimer.DataCallback<Long> {
                override fun onNext(value: Long) {

                }

                override fun onComplete() {
                    ready = true
                }

                override fun onError() {

                }
            })
        }
    }

}
