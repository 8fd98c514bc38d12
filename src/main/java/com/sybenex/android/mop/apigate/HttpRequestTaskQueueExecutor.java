/*
 * Runs queued HTTP request tasks strictly one after another and reports all their responses
 * together. add puts tasks in a FIFO queue. execute stores the listener and starts the first task.
 * Each task's callback records its response and then starts the next task. When the queue is found
 * empty, the collected list goes to the listener.
 */
package com.sybenex.android.mop.apigate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class HttpRequestTaskQueueExecutor {
    private static final String TAG = HttpRequestTaskQueueExecutor.class.getSimpleName();
    private BlockingQueue<HttpRequestTask> mRequestQueue = new LinkedBlockingQueue<>();
    private OnCompleteListener mListener;
    /**
     * Holds responses in queue order, since only one task runs at a time; failed requests are
     * recorded here too.
     */
    private List<HttpResponse> mResponseList = new ArrayList<>();

    public void add(HttpRequestTask queue) {
        mRequestQueue.add(queue);
    }

    public void execute(OnCompleteListener listener) {
        mListener = listener;

        // With nothing queued, the listener is still called, with an empty list, so callers always
        // get exactly one completion.
        if (mRequestQueue != null && mRequestQueue.size() != 0) {
            executeInternal();
        } else {
            if (mListener != null) {
                mListener.onComplete(new ArrayList<>());
            }
        }
    }

    private void executeInternal() {
        HttpRequestTask task = mRequestQueue.poll();
        // Both callbacks take the same path, so an error still advances the queue instead of
        // stalling it.
        task.process(new BaseHttpRequest.Listener() {
            @Override
            public void onResponse(HttpResponse response) {
                executeNextQueueIfNeeded(response);
            }

            @Override
            public void onError(HttpResponse response) {
                executeNextQueueIfNeeded(response);
            }
        });
    }

    private void executeNextQueueIfNeeded(HttpResponse response) {
        mResponseList.add(response);

        if (mRequestQueue.isEmpty()) {
            // The list is swapped before the callback, so an execute started from the listener
            // collects into a fresh list.
            List<HttpResponse> responseList = mResponseList;
            mResponseList = new ArrayList<>();
            if (mListener != null) {
                mListener.onComplete(responseList);
            }
        } else {
            executeInternal();
        }
    }

    public interface OnCompleteListener {
        void onComplete(List<HttpResponse> responseList);
    }
}
