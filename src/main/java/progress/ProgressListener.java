package progress;

import java.io.File;

import retrofit2.Callback;

/**
 * Upload progress of request bodies wrapped in {@link ProgressRequestBody}, and the call's result.
 */
public abstract class ProgressListener<T> implements Callback<T> {

    /** The size of a body about to be written. */
    public void onTotal(long total) {
    }

    public abstract void onProgress(File file, long current, long max);
}
