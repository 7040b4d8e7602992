/*
 * Download events: start with content length, progress updates, failure text.
 */
package com.eldero.android.complat.http.callback

interface DownloadListener {

    fun onStartDownload(length: Long)

    fun onProgress(progress: Int)

    fun onFail(errorInfo: String?)

}
