/*
 * execute asks ApiService.downloadFile for the body, streams it to disk inside a map step on the
 * io thread, and delivers the saved File through HttpUtils.subscribe.
 */
package com.eldero.android.complat.http.request

import android.arch.lifecycle.Lifecycle

import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.http.callback.DownloadCallBack
import com.eldero.android.complat.http.callback.DownloadListener
import com.eldero.android.complat.http.callback.RequestCallBack
import com.trello.rxlifecycle2.LifecycleProvider

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File

/**
 * Saves a url to dirName/fileName. The listener hears start, progress (percent) and failure on the
 * download thread; a DownloadCallBack also gets progress on the main thread.
 */
class DownloadRequest(private val url: String, private val listener: DownloadListener?) {

    private var dirName = ""
    private var fileName = ""

    fun setDirName(dirName: String): DownloadRequest {
        this.dirName = dirName
        return this
    }

    fun setFileName(fileName: String): DownloadRequest {
        this.fileName = fileName
        return this
    }

    fun execute(callBack: RequestCallBack<File>) = execute(null, null, callBack)

    fun execute(provider: LifecycleProvider<Lifecycle.Event>?, event: Lifecycle.Event?, callBack: RequestCallBack<File>) {
        // The file name falls back to the url's last path segment without its query, so a url
        // ending in /b.apk?v=2 is saved as b.apk.
        val observable = HttpUtils.api().downloadFile(url, emptyMap())!!.map { body ->
            val file = File(dirName, fileName.ifEmpty { url.substringAfterLast('/').substringBefore('?') })
            // Creates any missing parent folders before the file is opened for writing.
            file.parentFile?.mkdirs()
            val total = body.contentLength()
            listener?.onStartDownload(total)
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    var last = -1
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        // Percent is computed in Long before the Int cast, so large files cannot
                        // overflow: 4096 of 16384 bytes gives 25, and an unknown length (-1) keeps
                        // it at 0.
                        val progress = if (total > 0) (done * 100 / total).toInt() else 0
                        // Progress is reported only when the whole percent changes, so there is at
                        // most one report per percent rather than one per 8 KB buffer.
                        if (progress != last) {
                            last = progress
                            listener?.onProgress(progress)
                            // scheduleDirect posts to the main thread without waiting, so these
                            // calls may arrive after writing has moved on.
                            if (callBack is DownloadCallBack) AndroidSchedulers.mainThread().scheduleDirect { callBack.onProgress(progress, total) }
                        }
                    }
                }
            }
            file
        }.doOnError { listener?.onFail(it.message) }
        HttpUtils.subscribe(observable, provider, event, callBack)
    }
}
