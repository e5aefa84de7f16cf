package com.wellenia.Listener;

/**
 * Told by ProgressResponseBody how many bytes of a download have been read so far.
 */
public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
