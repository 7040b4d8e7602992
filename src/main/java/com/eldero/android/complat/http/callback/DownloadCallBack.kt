/*
 * Request callback that also receives download progress and total length.
 */
package com.eldero.android.complat.http.callback

abstract class DownloadCallBack<T>: RequestCallBack<T>() {

    public abstract fun onProgress(progress: Int, total: Long)

}
