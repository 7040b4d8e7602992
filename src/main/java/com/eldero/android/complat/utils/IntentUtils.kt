/*
 * Builds ready-to-start intents for dialling, photo capture into a file, APK installation and
 * launching another app. The camera and install intents both get their file uri from getUri and
 * carry grant flags so the receiving app may open that uri.
 */
package com.eldero.android.complat.utils

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.support.v4.content.FileProvider

import com.eldero.android.complat.FBase

import java.io.File

object IntentUtils {

    @JvmStatic
    fun getDialIntent(phoneNumber: String): Intent =
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    @JvmStatic
    fun getCameraIntent(outFile: File): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(outFile))
        // Write access lets the camera app store the photo at the uri; read access is added
        // alongside it.
        return intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    @JvmStatic
    fun getInstallAppIntent(file: File?, isNewTask: Boolean): Intent? {
        if (file == null) return null
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(getUri(file), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return if (isNewTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) else intent
    }

    /**
     * Null when the package is not installed or has no launcher activity.
     */
    @JvmStatic
    fun getLaunchAppIntent(packageName: String): Intent? =
        FBase.getBaseApp().packageManager.getLaunchIntentForPackage(packageName)?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /** Before Android 7 a file: uri, from then on the app's "<package>.fileprovider" uri. */
    private fun getUri(file: File): Uri {
        val app = FBase.getBaseApp()
        // From Android 7 a file: uri handed to another app throws FileUriExposedException, so a
        // content uri is built instead; getUriForFile throws IllegalArgumentException for a file
        // outside the provider's configured paths.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) Uri.fromFile(file)
        else FileProvider.getUriForFile(app, app.packageName + ".fileprovider", file)
    }
}
