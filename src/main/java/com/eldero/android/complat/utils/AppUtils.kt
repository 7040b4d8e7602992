package com.eldero.android.complat.utils

import android.text.TextUtils

import com.eldero.android.complat.FBase

import java.io.File

object AppUtils {

    /**
     * Read once, when AppUtils is first used, so FBase.init must already have run or this throws.
     */
    @JvmStatic
    val appPackageName = FBase.getBaseApp().packageName

    @JvmStatic
    fun installApp(filePath: String){
        installApp(FileUtils.getFileByPath(filePath))
    }

    @JvmStatic
    fun installApp(file: File?){
        // A missing file or a null path does nothing; no error is reported.
        if(FileUtils.isFileExists(file)){
            FBase.getBaseApp().startActivity(IntentUtils.getInstallAppIntent(file,true))
        }
    }

    /**
     * Return whether application is installed.
     *
     * @param packageName The name of the package.
     * @return `true`: yes<br></br>`false`: no
     */
    @JvmStatic
    fun isInstallApp(packageName: String): Boolean {
        // An app counts as installed only if a launch intent resolves for it; an empty name is
        // never installed.
        return !TextUtils.isEmpty(packageName) && IntentUtils.getLaunchAppIntent(packageName) != null
    }

    /**
     * Launch the application.
     *
     * @param packageName The name of the package.
     */
    @JvmStatic
    fun launchApp(packageName: String) {
        // An empty name, or a package with no launch intent, is silently ignored.
        if (TextUtils.isEmpty(packageName)) return
        val launchAppIntent =  IntentUtils.getLaunchAppIntent(packageName)
        if (launchAppIntent != null) {
            FBase.getBaseApp().startActivity(launchAppIntent)
        }
    }
   }
