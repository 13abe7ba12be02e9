package com.privofen.android.webservice;

import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.debug.ApiErrorTask;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Runs one WebServiceTask on the shared executor and routes its result back. Subclasses supply the
 * transport.
 */
public abstract class WebServiceWorker<R> {

    private Object tag;
    protected WebServiceTask<R> task;
    private boolean isCancel = false;

    private final WorkListener workListener;

    public WebServiceWorker(WebServiceTask<R> task, WorkListener workListener) {
        this.task = task;
        this.workListener = workListener;
    }

    /**
     * start the http request task
     *
     * @param task the specified task.
     */
    protected abstract void startHttpRequest(WebServiceTask<R> task);

    /**
     * this is to cancel the http request
     */
    protected abstract void cancelRequest();


    /**
     * The class who works on the {@link WebServiceTask} can implement {@code WorkListener}
     * to be notified that work is done.
     * <p>
     * ex: In {@link WebServiceTaskManager}, it implements {@code WorkListener} to notify if work
     * has done.
     */
    public interface WorkListener {

        /**
         * Notify that the work of the {@link WebServiceTask} is done.
         *
         * @param worker the specified WebService associates with the {@link WebServiceTask}
         */
        void onWorkDone(WebServiceWorker<?> worker);
    }

    /**
     * Notify work succeed. The {@link WebServiceTask#onTaskSucceed(Object)} will not be triggered if
     * the Task is canceled.
     *
     * @param data the specified data of return
     */

    protected void notifyWorkSucceed(R data) {
        // The manager is notified before the cancel check, so even cancelled workers leave the
        // set.
        workListener.onWorkDone(this);
        if (isCancel) {
            return;
        }
        task.onTaskSucceed(data);
    }

    /**
     * Notify work failed. The {@link WebServiceTask#onTaskFailed(ErrorType)} will not be triggered
     * if the Task is canceled.
     *
     * @param type       the specified type of error
     * @param statusCode the specified status code of http
     * @param message    the specified message
     */
    protected void notifyWorkFailed(ErrorType type, int statusCode, String message) {
        // As with success, removal comes first, and callbacks are suppressed after a cancel.
        workListener.onWorkDone(this);
        if (isCancel) {
            return;
        }
        task.onTaskFailed(type);
    }

    /**
     * Request Api Error Event task, this starts an {@link ApiErrorTask} reporting the
     * request url, body and error. The following request will not trigger
     * the API Error event task.
     * <ul>
     * <li>{@code type == ErrorType.WEB_IO_ERROR}, IOException error</li>
     * <li>A request task when task is instance of {@link ApiErrorTask}</li>
     * </ul>
     *
     * @param type       the specified type of error
     * @param task       the specified task
     * @param statusCode the specified status code of http
     * @param message    the specified message
     */
    private void requestApiErrorEventTask(ErrorType type,
                                          WebServiceTask<R> task,
                                          int statusCode,
                                          String message) {
        // IO failures and failures of the error reporter itself are never reported. This prevents
        // an endless chain of error reports.
        if (type == ErrorType.WEB_IO_ERROR || task instanceof ApiErrorTask) {
            return;
        }

        Object body = task.getBody();
        // Unrecognised body types are reported as an empty string. A File contributes only its
        // path, not its contents.
        String raw = "";
        if (body != null) {
            if (body instanceof String) {
                raw = (String) body;
            } else if (body instanceof File) {
                raw = body.toString();
            } else if (body instanceof byte[]) {
                raw = new String((byte[]) body, StandardCharsets.UTF_8);
            }
        }

        StringBuilder errorBuilder = new StringBuilder();
        // Gives, for example, "HTTPStatusCode:500&timeout", or "HTTPStatusCode:500" when the
        // message is empty.
        errorBuilder.append("HTTPStatusCode:").append(statusCode);
        if (!StringUtils.isEmpty(message)) {
            errorBuilder.append("&").append(message);
        }
        final String errorCode = errorBuilder.toString();

        // Every report shares the tag "ApiErrorEvent", so cancelTasks with that same string object
        // stops them all.
        WebServiceTaskManager.getInstance().startTask(new ApiErrorTask(task.generateServiceUrl(),
                raw, errorCode), "ApiErrorEvent");
    }

    /**
     * Cancel current task.
     */
    public void cancelTask() {
        // The flag is set before cancelling, so a result that races the cancel still skips the
        // task callbacks.
        isCancel = true;
        cancelRequest();
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Sets tag.
     *
     * @param tag the specified tag
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Start task in the {@link java.util.concurrent.ExecutorService} of {@link WebServiceTaskManager}.
     */
    public void startTask() {
        // The request runs on a pool thread, so callbacks reach the task off the main thread
        // unless a subclass switches threads.
        WebServiceTaskManager.getInstance().getExecutorService().execute(() -> {
            startHttpRequest(task);
        });
    }
}
