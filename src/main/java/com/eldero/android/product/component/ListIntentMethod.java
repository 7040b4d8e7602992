/*
 * Routes a tapped info item to the screen that matches its type code, then uploads a statistics
 * record with the stored user id. Article-like codes and unrecognised codes open the article page,
 * while gallery, external-link and channel codes each open their own screen.
 */
package com.eldero.android.product.component;

import android.content.Context;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.mpaas.MPLoggerUtils;
import com.eldero.android.product.mpaas.StartUtils;

public class ListIntentMethod {

    public static void intentActivity(Context context, InfoBean bean, String from) {
        String type = bean.getInfotype();
        // The type must be non-null, because a switch on a String calls its hashCode and throws
        // NullPointerException on null.
        switch (type) {
            case "0":  //文章
            case "1":  //有音频的文章
            case "2":  //有视频的文章
            case "6":  //专题
                ArticleActivity.intentArticle(context,bean,from);
                break;
            case "7":  //活动通知
                // Type "7" opens nothing but still reaches the statistics upload below.
                break;
            case "4":  //图集
                PhotoBrowseActivity.intent(context,bean,from);
                break;
            case "5":  //外链
                StartUtils.startUrl(bean.getUrl(),bean.getTitletext(),false);
                break;
            case "8":    //子频道
                // Sub-channels and topic lists open the same wrapper screen and differ only in the
                // fourth argument, 2 here and 1 below.
                WrapFragmentActivity.intent(context,bean.getZtid(),bean.getZname(),2,from);
                break;
            case "9":   //专题列表
                WrapFragmentActivity.intent(context,bean.getZtid(),bean.getZname(),1,from);
                break;
            // Type "2002" returns early, so it is neither opened nor logged.
            case "2002":
                return;
            default:
                ArticleActivity.intentArticle(context,bean,from);
                break;
        }
        String userid = SPUtils.init().getString("userId");
        // 上传统计数据
        MPLoggerUtils.uploadInfo(bean.getTitleid(), bean.getTitletext(), bean.getUrl(), bean.getInfotype(),userid);

    }

}
