package com.sybenex.android.mop.internal

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs doInBackground on a worker thread, with onPreExecute before it and onPostExecute after it
 * on the main thread. Each execute starts a new run, so one instance can be run again (a retry).
 */
abstract class AsyncThread<P, R> {

    protected open fun onPreExecute() {}

    protected abstract fun doInBackground(param: P): R

    protected open fun onPostExecute(result: R) {}

    fun execute(param: P) {
        mainHandler.post {
            onPreExecute()
            executor.execute {
                val result = doInBackground(param)
                mainHandler.post { onPostExecute(result) }
            }
        }
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        private val executor: ExecutorService = Executors.newCachedThreadPool()
    }
}
