/*
 * Starts the application on the mPaaS quinoxless base. It loads an optional delegate by class
 * name, sets up shared utilities, and forwards attach, create and configuration events to that
 * delegate when one exists. Once the framework reports it is ready, a background thread registers
 * H5 plugins and providers, then starts push, hot patch and logging. It also installs a global
 * RxJava error handler and receives the exception-handler callbacks, which it leaves empty. The
 * delegate is created in attachBaseContext, so every later callback reaches the same instance.
 */
package com.eldero.android.product.appproject

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.Log

import com.alipay.mobile.framework.quinoxless.QuinoxlessApplicationLike
import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider
import com.alipay.mobile.nebula.provider.H5ErrorPageView
import com.alipay.mobile.nebula.provider.H5NebulaFileProvider
import com.alipay.mobile.nebula.provider.H5PublicRsaProvider
import com.alipay.mobile.nebula.provider.H5ReceivedSslErrorHandler
import com.alipay.mobile.nebula.util.H5Utils
import com.android.tony.defenselib.handler.IExceptionHandler
import com.eldero.android.complat.FBase
import com.eldero.android.complat.http.HttpUtils
import com.eldero.android.complat.utils.JLog
import com.eldero.android.product.jsapiplugin.AreaCodePlugin
import com.eldero.android.product.jsapiplugin.DzzzPlugin
import com.eldero.android.product.jsapiplugin.IntegraljumpPlugin
import com.eldero.android.product.jsapiplugin.LocationPlugin
import com.eldero.android.product.jsapiplugin.OneCardPassPlugin
import com.eldero.android.product.jsapiplugin.PushMatterDetailPlugin
import com.eldero.android.product.jsapiplugin.RequestPlugin
import com.eldero.android.product.jsapiplugin.RpCertificationPlugin
import com.eldero.android.product.jsapiplugin.SelectImagePlugin
import com.eldero.android.product.jsapiplugin.SpeechRecognizerPlugin
import com.eldero.android.product.jsapiplugin.UserPlugin
import com.eldero.android.product.mpaas.H5AppCenterPresetProviderImpl
import com.eldero.android.product.mpaas.H5ErrorPageViewImpl
import com.eldero.android.product.mpaas.H5NebulaFileProviderImpl
import com.eldero.android.product.mpaas.H5ReceivedSslErrorHandlerImpl
import com.eldero.android.product.mpaas.H5RsaProviderImpl
import com.eldero.android.product.mpaas.H5UaProviderImpl
import com.eldero.android.product.mpaas.H5ViewProviderImpl
import com.eldero.android.product.mpaas.MyUrlInterceptPlugin
import com.eldero.android.product.utils.DbUtils
import com.mpaas.hotpatch.adapter.api.MPHotpatch
import com.mpaas.mas.adapter.api.MPLogger
import com.mpaas.mps.adapter.api.MPPush
import com.mpaas.nebula.adapter.api.MPNebula

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins

import java.io.IOException

class JmportalApplication : QuinoxlessApplicationLike(), IExceptionHandler {
    /**
     * This is null when the delegate class is absent or cannot be instantiated, so each forwarding
     * call checks it first.
     */
    private var listener: IApplicationListener? = null
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // The delegate is created here, before onCreate, so onProxyAttachBaseContext receives the
        // same base context that was just attached.
        listener = initProxyApplication()
        if (listener != null) {
            listener!!.onProxyAttachBaseContext(base)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // FBase must be set first, because helpers such as ScreenUtils read the application from
        // it.
        FBase.init(this)
        DbUtils.getInstance().init(this)
        JLog.Builder()
                .setLogSwitch(false)
                .setGlobalTag("fhj")
        // Sets the base address used for requests made through HttpUtils.
        HttpUtils.getInstance().setBaseUrl("https://app.example/")
        rxJavaSetError()
        //反射解除HiddenApi
        hidePAPIDialog()
        if (listener != null) {
            // The delegate's create step runs after this class's own setup, so it can rely on
            // FBase, DbUtils and the RxJava error handler already being in place.
            listener!!.onProxyCreate()
        }
        registerActivityLifecycleCallbacks(MyActivityLifecyclerCallbacks())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (listener != null) {
            listener!!.onProxyConfigurationChanged(newConfig)
        }
    }

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private fun hidePAPIDialog() {
        try {
            // Uses reflection to get the current ActivityThread and set its mHiddenApiWarningShown
            // field to true, so the framework treats the hidden-API warning as already shown. Any
            // reflection failure is printed and ignored, and startup continues.
            val clazz = Class.forName("android.app.ActivityThread")
            val currentActivityThread = clazz.getDeclaredMethod("currentActivityThread")
            currentActivityThread.isAccessible = true
            val activityThread = currentActivityThread.invoke(null)
            val mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.isAccessible = true
            mHiddenApiWarningShown.setBoolean(activityThread, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 加载壳工程
     */
    private fun initProxyApplication(): IApplicationListener? {
        try {
            // Loads ZzApplication by name and creates it with its no-argument constructor. If the
            // class is missing or cannot be created, the error is printed and null is returned.
            // The class must implement IApplicationListener, otherwise the cast throws, because
            // that exception is not caught.
            val oclass = Class.forName("com.eldero.android.product.appproject.ZzApplication")
            return oclass.newInstance() as IApplicationListener
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        return null
    }

    override fun onMPaaSFrameworkInitFinished() {
        //在这里初始化支付宝相关代码
        Thread {
            registerPlugin()
            //初始化推送
            MPPush.init(applicationContext)
            //设置公私钥
            H5Utils.setProvider(H5PublicRsaProvider::class.java.name, H5RsaProviderImpl())
            //使用自定义的View
            MPNebula.setCustomViewProvider(H5ViewProviderImpl())
            MPNebula.setUa(H5UaProviderImpl())
            //设置使用H5指定页面初始加载的资源的路径
            H5Utils.setProvider(H5NebulaFileProvider::class.java.name, H5NebulaFileProviderImpl())
            // Each setProvider call binds an implementation under its provider interface's class
            // name, which is the key H5Utils uses.
            H5Utils.setProvider(H5ErrorPageView::class.java.name, H5ErrorPageViewImpl())
            H5Utils.setProvider(H5AppCenterPresetProvider::class.java.name, H5AppCenterPresetProviderImpl())
            H5Utils.setProvider(H5ReceivedSslErrorHandler::class.java.name, H5ReceivedSslErrorHandlerImpl())
            //初始化热修复
            MPHotpatch.init()
            //手动打开启动日志采集
            MPLogger.reportClientLaunch()
            //开启页面访问日志的自动上报
            MPLogger.enableAutoLog()
        }.start()
    }

    /**
     * onEnterSafeMode, onMayBeBlackScreen and onCaughtException are empty, so these events get no
     * app-specific handling.
     */
    override fun onEnterSafeMode() {}
    override fun onMayBeBlackScreen(e: Throwable?) {}
    override fun onCaughtException(thread: Thread?, throwable: Throwable?, b: Boolean) {}
    private fun registerPlugin() {
        // Registers twelve plugins, each by class name with the page scope and the JS action names
        // it answers. For example, a page calling login or usersmodify reaches UserPlugin.
        MPNebula.registerH5Plugin(MyUrlInterceptPlugin::class.java.name, null, "page",
                arrayOf("h5PageShouldLoadUrl", "h5PageStart"))
        MPNebula.registerH5Plugin(UserPlugin::class.java.name, null, "page",
                arrayOf("login", "getAppUserInfo", "getonverified", "usersmodify"))
        MPNebula.registerH5Plugin(LocationPlugin::class.java.name, null, "page", arrayOf("location"))
        MPNebula.registerH5Plugin(RequestPlugin::class.java.name, null, "page", arrayOf("getAppRequest"))
        MPNebula.registerH5Plugin(DzzzPlugin::class.java.name, null, "page",
                arrayOf("takePhotoCreateMaterials", "takePhotoCreateMaterialCatalogId",
                        "createMaterialWithCatalogId", "previewPictureDetail",
                        "pushMaterialDetailWithMaterialId", "relevanceLicenseTypeId"))
        MPNebula.registerH5Plugin(AreaCodePlugin::class.java.name, null, "page", arrayOf("areaCode"))
        MPNebula.registerH5Plugin(PushMatterDetailPlugin::class.java.name, null, "page", arrayOf("pushMatterDetail"))
        MPNebula.registerH5Plugin(SelectImagePlugin::class.java.name, null, "page", arrayOf("selectImage"))
        MPNebula.registerH5Plugin(RpCertificationPlugin::class.java.name, null, "page",
                arrayOf("rpCertification"))
        MPNebula.registerH5Plugin(SpeechRecognizerPlugin::class.java.name, null, "page",
                arrayOf("intelligentVoice"))
        MPNebula.registerH5Plugin(OneCardPassPlugin::class.java.name, null, "page", arrayOf("yearAudit"))
        MPNebula.registerH5Plugin(IntegraljumpPlugin::class.java.name, null, "page", arrayOf("integraljump"))
    }

    private fun rxJavaSetError() {
        // Receives errors that RxJava routes to its global handler. IOException and
        // InterruptedException are dropped. NullPointerException, IllegalArgumentException and
        // IllegalStateException are passed to the current thread's uncaught handler. Anything else
        // is only logged with its cause. Types are tested on e itself, not on its cause, so an
        // UndeliverableException wrapping an IOException is logged rather than dropped.
        RxJavaPlugins.setErrorHandler { e: Throwable ->
            val isCritical = e is UndeliverableException
            if (e is IOException || e is InterruptedException) {
                return@setErrorHandler
            }
            if (e is NullPointerException || e is IllegalArgumentException) {
                Thread.currentThread().uncaughtExceptionHandler
                        .uncaughtException(Thread.currentThread(), e)
                return@setErrorHandler
            }
            if (e is IllegalStateException) {
                Thread.currentThread().uncaughtExceptionHandler
                        .uncaughtException(Thread.currentThread(), e)
                return@setErrorHandler
            }
            Log.i("fhj", "Undeliverable exception " + e.cause, e)
        }
    }
}
