/*
 * Exposes the "intelligentVoice" bridge action, which starts or stops speech recognition through
 * the NLS SDK's recorder-based recognizer. onPrepare creates the NlsClient; type "T" asks for
 * RECORD_AUDIO, then builds, configures and starts a new recognizer, and type "F" stops the
 * current one. Results arrive in MyCallback, which holds the plugin weakly and replies to the page
 * through the context from the latest handleEvent: code "0" with the recognized text, or code "1"
 * with a failure message. onRelease stops any recognizer and releases the client, so it assumes
 * onPrepare ran first.
 */
package com.eldero.android.product.jsapiplugin

import android.Manifest
import android.annotation.SuppressLint

import com.alibaba.fastjson.JSONObject
import com.alibaba.idst.util.NlsClient
import com.alibaba.idst.util.SpeechRecognizerWithRecorder
import com.alibaba.idst.util.SpeechRecognizerWithRecorderCallback
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.h5container.api.H5EventFilter
import com.alipay.mobile.h5container.api.H5SimplePlugin
import com.eldero.android.complat.utils.JLog
import com.tbruyelle.rxpermissions2.RxPermissions

import java.lang.ref.WeakReference

/**
 * 语音识别插件
 */
class SpeechRecognizerPlugin: H5SimplePlugin() {

    /**
     * Replaced on every handleEvent call and read both by start and by the callbacks to send
     * replies.
     */
    private var context: H5BridgeContext? = null

    /**
     * Only one recognizer is kept: startRecognizer stops the previous one before replacing it.
     */
    private var speechRecognizer : SpeechRecognizerWithRecorder? = null

    /**
     * Created in onPrepare and released in onRelease; startRecognizer needs it non-null.
     */
    private var client : NlsClient? = null

    companion object{
        const val INIT_VOICE = "intelligentVoice"
    }

    @SuppressLint("CheckResult")
    private fun start(){
        // If recording permission is denied, the page gets code "1" with a message and nothing
        // starts.
        RxPermissions(context!!.activity!!).request(Manifest.permission.RECORD_AUDIO).subscribe {
            if (it){
                startRecognizer()
            }else{
                val jsonObject = JSONObject()
                jsonObject["code"] = "1"
                jsonObject["result"] = "拒绝了录音权限"
                context!!.sendBridgeResult(jsonObject)
            }
        }
    }

    /**
     * Each start builds a fresh recognizer with a new callback, and all settings are applied
     * before start(). Intermediate results are off, so the page hears only the final text from
     * onRecognizedCompleted.
     */
    private fun startRecognizer() {
        //建立识别器
        speechRecognizer?.stop()
        speechRecognizer =client!!.createRecognizerWithRecorder(MyCallback(this))

        //设置识别的url
        speechRecognizer?.setUrl("ws://203.0.113.10:8101/ws/v1")
        speechRecognizer?.setToken("default")
        speechRecognizer?.setAppkey("default")
        // 开启逆文本规整功能.
        speechRecognizer?.enableInverseTextNormalization(true)
        // 关闭标点符号预测功能.
        speechRecognizer?.enablePunctuationPrediction(false)
        // enable this parameter if you want to get intermediate result.
        speechRecognizer?.enableIntermediateResult(false)
        // Begins recording and streaming, and events then arrive on MyCallback.
        speechRecognizer?.start()
    }

    /**
     * 停止识别
     */
    private fun stopRecognizer(){
        if (speechRecognizer != null){
            speechRecognizer!!.stop()
        }
    }

    /**
     * JS调用方法
     */
    override fun handleEvent(event: H5Event, context: H5BridgeContext): Boolean {
        this.context = context
        var isHandle = false
        if (INIT_VOICE == event.action) {
            isHandle = true
            // Any other or missing "type" value is still claimed as handled but does nothing and
            // sends no reply.
            when(event.param.getString("type")){
                "T"->{
                    start()
                }
                "F"->{
                    stopRecognizer()
                }
            }
        }
        return isHandle
    }

    override fun onPrepare(filter: H5EventFilter) {
        super.onPrepare(filter)
        filter.addAction(INIT_VOICE)
        client = NlsClient()
    }

    override fun onRelease() {
        super.onRelease()
        if (speechRecognizer != null){
            speechRecognizer!!.stop()
        }
        client!!.release()
    }

    /**
     * The plugin is held through a WeakReference so the recognizer's hold on this callback does
     * not keep the plugin alive.
     */
    private class MyCallback(activity: SpeechRecognizerPlugin) : SpeechRecognizerWithRecorderCallback {

        private var plugin: WeakReference<SpeechRecognizerPlugin>

        init {
            plugin = WeakReference(activity)
        }

        /**
         * Sends the SDK's failure message to the page with code "1".
         */
        override fun onTaskFailed(msg: String, code: Int) {
            JLog.d("OnTaskFailed $msg: $code")
            val jsonObject = JSONObject()
            jsonObject["code"] = "1"
            jsonObject["result"] = msg
            plugin.get()!!.context!!.sendBridgeResult(jsonObject)
        }

        override fun onChannelClosed(msg: String, code: Int) {
            JLog.d("OnChannelClosed $msg: $code")
        }

        override fun onVoiceData(bytes: ByteArray, i: Int) {
        }

        override fun onVoiceVolume(volume: Int) {

        }

        override fun onRecognizedResultChanged(msg: String, code: Int) {
            JLog.d("OnRecognizedResultChanged $msg: $code")
        }

        /**
         * Takes payload.result from the final JSON message, so {"payload":{"result":"hello"}}
         * gives code "0" with result "hello". An empty message or one without payload still sends
         * code "0", but with a null result.
         */
        override fun onRecognizedCompleted(msg: String, code: Int) {
            JLog.d("OnRecognizedCompleted $msg: $code")
            var text : String? = null
            //解析识别出的json数据
            if (msg != ""){
                val jsonObj = JSONObject.parseObject(msg)
                if (jsonObj.containsKey("payload")){
                    text = jsonObj.getJSONObject("payload").getString("result")
                }
            }
            val jsonObject = JSONObject()
            jsonObject["code"] = "0"
            jsonObject["result"] = text
            plugin.get()!!.context!!.sendBridgeResult(jsonObject)
        }

        override fun onRecognizedStarted(msg: String, code: Int) {
            JLog.d("OnRecognizedStarted $msg: $code")
        }

    }

}
