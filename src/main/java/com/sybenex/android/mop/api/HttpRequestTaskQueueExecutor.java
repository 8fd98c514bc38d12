/*
 * Runs queued HttpRequestTask objects one after another and reports all of their responses
 * together. execute polls the first task and gives it a listener. Whichever callback fires stores
 * the response and starts the next task, so no task begins before the one before it has answered.
 * When the queue is empty, the collected list goes to the OnCompleteListener in task order.
 */
package com.sybenex.android.mop.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class HttpRequestTaskQueueExecutor {
    private static final String TAG = HttpRequestTaskQueueExecutor.class.getSimpleName();

    public interface OnCompleteListener {
        public void onComplete(List<HttpResponse> responseList);
    }

    private BlockingQueue<HttpRequestTask> mRequestQueue = new LinkedBlockingQueue<>();
    private List<HttpResponse> mResponseList = new ArrayList<>();
    private OnCompleteListener mListener;

    public HttpRequestTaskQueueExecutor() {

    }

    public void add(HttpRequestTask task) {
        mRequestQueue.add(task);
    }

    public void execute(OnCompleteListener listener) {
        mListener = listener;

        // An empty queue completes at once with an empty list, on the caller's thread.
        if(mRequestQueue == null || mRequestQueue.size() == 0) {
            if(mListener != null) {
                mListener.onComplete(new ArrayList<HttpResponse>());
            }
            return;
        }

        executeInternal();
    }

    private void executeInternal() {
        // execute and executeNextQueueIfNeeded call this only after seeing a non-empty queue, so a
        // task is there to poll.
        HttpRequestTask requestTask = mRequestQueue.poll();
        requestTask.process(new BaseHttpRequest.Listener() {
            @Override
            public void onError(HttpResponse response) {
                executeNextQueueIfNeeded(response);
            }

            @Override
            public void onResponse(HttpResponse response) {
                executeNextQueueIfNeeded(response);
            }
        });
    }

    private void executeNextQueueIfNeeded(HttpResponse response) {
        // Successes and errors are both collected. mResponseList is replaced with a new list
        // when a run completes, so each execute call reports only its own responses.
        mResponseList.add(response);

        // Tasks added while a run is going are picked up, since the queue is checked again after
        // each response.
        if(mRequestQueue.isEmpty()) {
            List<HttpResponse> responseList = mResponseList;
            mResponseList = new ArrayList<>();
            if(mListener != null) {
                mListener.onComplete(responseList);
            }
        }
        else {
            executeInternal();
        }
    }
}
