/*
 * Routes a user, an info item or a light app to the right screen. check guards features behind
 * login and, optionally, authentication. intentByInfoType opens an info item according to its
 * infotype and then reports it through uploadInfo. openByAppType launches a light app through
 * StartUtils. The last two are also exposed as plain functions under @JvmName names for Java
 * callers.
 */
package com.eldero.android.product.utils

import android.content.Context
import android.content.Intent

import com.eldero.android.complat.utils.SPUtils
import com.eldero.android.complat.utils.StringUtils
import com.eldero.android.product.component.WrapFragmentActivity
import com.eldero.android.product.component.article.ArticleActivity
import com.eldero.android.product.component.infolist.InfoBean
import com.eldero.android.product.component.lightapp.LightAppBean
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity
import com.eldero.android.product.component.user.activity.AuthActivity
import com.eldero.android.product.component.user.activity.LoginActivity
import com.eldero.android.product.component.user.model.UserInfoBean
import com.eldero.android.product.mpaas.uploadInfo

/**
 * Returns true only for a non-null user who passes the auth test. Otherwise it starts
 * LoginActivity for a null user, or AuthActivity when authLevel is 0 and needAuth is set, and
 * returns false so the caller can simply stop. With needAuth = false, an unauthenticated user
 * passes.
 */
fun UserInfoBean?.check(context: Context,needAuth:Boolean = true): Boolean {
    val canUse = when{
        this == null -> {
            context.startActivity(Intent(context, LoginActivity::class.java))
            false
        }
        needAuth && authLevel == 0 -> {
            context.startActivity(Intent(context, AuthActivity::class.java))
            false
        }
        else -> {
            true
        }
    }
    return canUse
}

fun InfoBean.intentByInfoType(context: Context){
    when (infotype) {
        "4" -> PhotoBrowseActivity.intent(context, this, "")
        "5" -> StartUtils.startInfoUrl(url, titleid, titletext, imageurl ?: "")
        "8" -> WrapFragmentActivity.intent(
            context,
            this.ztid,
            this.zname,
            2,
            ""
        )
        "9" -> WrapFragmentActivity.intent(
            context,
            this.ztid, this.zname,
            1,
            ""
        )
        // type 2002 opens nothing and is not reported
        "2002" -> return
        else -> ArticleActivity.intentArticle(context, this, "")
    }
    // Reached for every infotype except 2002, which returns early. The stored userId then goes
    // through uploadInfo's own emptiness check.
    val userId = SPUtils.getInstance().getString("userId")
    uploadInfo(titleid, titletext, url, infotype, userId)
}

fun LightAppBean.openByAppType(){
    // Type "3" always opens as a work app, even without a url. Other types need a non-empty url,
    // or nothing opens and no error is raised.
    if ("3" == lightapptype) {
        StartUtils.startWorkApp(
            this.matterid, this.code,
            this.appname
        )
    } else if (!StringUtils.isEmpty(this.url)) {
        // A null key or secret is passed as an empty string, and the false flag and isshowtopview
        // are forwarded unchanged.
        StartUtils.startLightApp(
            this.url,
            this.appid, this.appname, this.iconpath,
            this.key ?: "", this.secret ?: "", false, isshowtopview
        )
    }
}

/**
 * The same two actions in call form, as most Kotlin callers write them.
 */
@JvmName("intentInfo")
fun intentByInfoType(infoBean: InfoBean, context: Context) = infoBean.intentByInfoType(context)

@JvmName("openLightApp")
fun openByAppType(lightAppBean: LightAppBean) = lightAppBean.openByAppType()
