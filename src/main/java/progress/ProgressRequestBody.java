/*
 * Wraps another RequestBody so that, while OkHttp writes it, the listener first learns the total
 * size and then gets the running byte count after each chunk, tagged with the file being sent.
 * Type, length and bytes all come from the delegate; only the sink is wrapped.
 */
package progress;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A request body that reports to its listener how much of its file has been written.
 */
public class ProgressRequestBody<T> extends RequestBody {
    private final RequestBody delegate;
    private final ProgressListener<T> listener;
    private final File file;

    public ProgressRequestBody(RequestBody delegate, ProgressListener<T> listener, File file) {
        this.delegate = delegate;
        this.listener = listener;
        this.file = file;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Reported before any byte is written; by OkHttp's convention this is -1 when the delegate
        // cannot tell its length.
        final long total = contentLength();
        listener.onTotal(total);
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // written is cumulative, so with a total of 1000 written in chunks of 400 and 600
                // the listener sees 400 of 1000, then 1000 of 1000.
                listener.onProgress(file, written, total);
            }
        });
        delegate.writeTo(counting);
        // counting is a buffered sink; without this flush the trailing bytes would stay in its
        // buffer, never reaching sink nor the progress count.
        counting.flush();
    }
}
