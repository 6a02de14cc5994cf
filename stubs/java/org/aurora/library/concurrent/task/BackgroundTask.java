// Stand-in for the outside library's task base (org.aurora.library.concurrent.task.BackgroundTask):
// AsyncTask behaviour.
// It wraps an android.os.AsyncTask rather than extending it, because subclasses pass typed arrays
// (execute() gives Params[], publishProgress is called from other classes) and AsyncTask's entry
// points are final and protected.
package org.aurora.library.concurrent.task;

import android.os.AsyncTask;

public abstract class BackgroundTask<Params, Progress, Result> {

    private final Worker worker = new Worker();

    /** Runs off the UI thread with the array given to execute/send. */
    protected abstract Object doInBackground(Object[] params);

    /** Runs on the UI thread with the result of doInBackground. */
    protected void onPostExecute(Object result) {
    }

    /** Runs on the UI thread with the array given to publishProgress, as it is. */
    protected void onProgressUpdate(Object[] values) {
    }

    @SafeVarargs
    public final void execute(Params... params) {
        worker.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) params);
    }

    @SafeVarargs
    public final void send(Params... params) {
        execute(params);
    }

    @SafeVarargs
    public final void publishProgress(Progress... values) {
        worker.progress(values);
    }

    private class Worker extends AsyncTask<Object, Object, Object> {

        void progress(Object[] values) {
            publishProgress(values);
        }

        @Override
        protected Object doInBackground(Object... params) {
            return BackgroundTask.this.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            BackgroundTask.this.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            BackgroundTask.this.onProgressUpdate(values);
        }
    }
}
