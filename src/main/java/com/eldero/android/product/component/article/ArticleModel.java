/*
 * Builds the HTML page that an article screen shows, and the GET request that fetches an article.
 * requestArticle stores the InfoBean it is given in mInfoEntity. getContent later reads that
 * bean's infotype and resname, so the request has to come before the page is built for the layout
 * to match the item. getContent joins three pieces: a shared head (viewport, styles and a doZoom
 * script), one of four body layouts, and a trailing script that makes every image tappable.
 */
package com.eldero.android.product.component.article;

import android.text.TextUtils;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;
import java.util.Random;

public class ArticleModel {

    /**
     * Each requestArticle call replaces this bean. It starts as an empty InfoBean so getContent
     * has a bean even before any request; in that case a null or empty infotype falls back to
     * layout 1.
     */
    private InfoBean mInfoEntity;

    public ArticleModel(){
        mInfoEntity = new InfoBean();
    }

    /**
     * Joins the subtitle and the title as "subtitle;title". WebViewInterfaceMethods.getUrl splits
     * on that ';' to get subContent and title back. A ';' inside the subtitle would push part of
     * it into the title slot, and getUrl would ignore the rest.
     */
    private String getShareInfo(ArticleEntity article) {
        StringBuffer sb = new StringBuffer();
        String title = article.getTitletext();
        sb.append(article.getTitlesubtext()).append(";").append(title);
        return String.valueOf(sb);
    }

    /**
     * HTML-encodes the title and source before they go into markup. A null input comes back as
     * null, which the source checks below rely on.
     */
    private static String escapeHtml(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    private static String escapeJs(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
                    || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Returns the full page for one article. htmlcontent is inserted as markup exactly as given,
     * while title and source are HTML-encoded. bean must not be null. A non-empty time must parse
     * as a long, or Long.parseLong throws NumberFormatException.
     */
    public String getContent(String htmlcontent, ArticleEntity bean) {

        String infoType = "";
        if (mInfoEntity != null) {
            infoType = mInfoEntity.getInfotype();
        } else {
            infoType = "";
        }
        // A null or empty infotype uses layout 1. This includes the case where no requestArticle
        // call has set a bean yet.
        if (null == infoType || "".equals(infoType)) {
            infoType = "1";
        }

        String shareInfo = getShareInfo(bean);
        String title = escapeHtml(bean.getTitletext());
        String source = escapeHtml(bean.getSource());
        String time = bean.getTime();
        if (null == time || "".equals(time)) {
            time = "";
        } else {
            time = TimeUtils.formatDate2(Long.parseLong(time));
        }
        String head = "";
        // The head is shared by every layout. doZoom sets the font size and line height of the
        // element with id 'zoom', so each body below must keep a div with that id around
        // htmlcontent.
        head += "<!DOCTYPE  html>" +
                "<head>" +
                "<meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>" +
                "<meta charset=\"utf-8\">" +
                "<script type=\"text/javascript\">function doZoom(fontSize, lineHeight){ var divNode = document.getElementById('zoom');divNode.style.fontSize=fontSize;divNode.style.lineHeight=lineHeight;}" +
                "</script>" +
                "<style type=\"text/css\">" +
                "body {" +
                "padding:0px;" +
                "margin: 0px;" +
                "font-family: KannadaSangamMN;" +
                "font-color: #333333;" +
                "word-wrap: break-word;" +
                "overflow: auto;" +
                "background: #FFFFFF; " +
                "text-indent: 0em;" +
                "}" +
                "img {" +
                "border:1px solid #eee;" +
                "height:auto;" +
                "max-width: 100%;" +
                "width:expression(this.width > 100% ? '100%' : this.width+'px');" +
                "}" +
                "a {" +
                "text-decoration: none;" +
                "}" +
                "* {-webkit-tap-highlight-color: rgba(0,0,0,0);}" +
                "</style>" +
                "</head>";
        String result = "";
        // Layout 1 puts a blue bar beside the title, then time and source on one line. Unknown
        // infotype values fall through to the last branch, which is the same except that it has no
        // line-height rules for the title and body.
        if ("1".equals(infoType)) {
            result = head +
                    "<body>" +
                    "<br>" +
                    "<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">" +
                    "<tr>" +
                    "<td width=\"4\" valign=\"middle\" bgcolor=\"#167ADE\"></td>" +
                    "<td valign=\"middle\"><div style=\"padding-left:16px;padding-right:16px;font-size: 24px;color: #333333;font-weight:bold;" +
                    "line-height:34px;" +
                    "\">" + title +
                    "</div></td>" +
                    "</tr>" +
                    "<tr>" +
                    "<td width=\"4\"></td>" +
                    "<td valign=\"middle\"><div style=\"padding:16px;font-size: 12px;color: #808080;\">" + time +
                    "&nbsp&nbsp" + (source == null || "".equals(source) ? "" : source) +
                    "</div></td>" +
                    "</tr>" +
                    "</table>" +
                    "<div id='zoom' style='color: #333333;position: relative;line-height:27px;" +
                    "width: inherit;font-size: 17px; padding-right:16px; padding-left: 16px; position: relative;  width: inherit;'>" +
                    "<p>" + htmlcontent + "</p> </div>" +
                    "</body>" +
                    "</html>";
        } else if ("2".equals(infoType)) {
            // Layout 2 puts the source in a blue tag at the top left and the time at the top
            // right. When the article has no source, the stored InfoBean's resname is shown
            // instead, HTML-encoded.
            result = head +
                    "<body>" +
                    "<table width='100%' border='0' cellspacing='0' cellpadding='1' height='4' bgcolor='#167ADE'>" +
                    "<tr><td bgcolor='#167ADE'></td></tr></table>" +
                    "<div style='background-color:#167ADE;position:absolute; " +
                    "left:16px; width:inherit; height:30px'>" +
                    "<font style='padding:5px 10px; text-align:center;line-height:27px;font-size: 12px;' color='#fff'>" +
                    (source == null || "".equals(source) ? (mInfoEntity != null ? escapeHtml(mInfoEntity.getResname()) : source) : source)
                    + "</font>" +
                    "</div>" +
                    "<div style='position:absolute; right:16px;top:0px ;width:inherit;height:30px'>" +
                    "<font align='right' style='line-height:27px;font-size: 12px;color: #808080;'>"
                    + time + "</font>" +
                    "</div>" +
                    "<div align='left' style='color: #333333;font-weight:bold;line-height:34px;font-size: 24px; padding-right: 16px; padding-left: 16px;" +
                    "top:45px; position: relative;  width: inherit;'>"
                    + title + "</div>" +
                    "<div id='zoom' style='color: #333333;line-height:27px;font-size: 17px; padding-right: 16px; padding-left: 16px;" +
                    "top:45px; position: relative;  width: inherit;'>"
                    + "<p>" + htmlcontent + "</p></div>" +
                    "</body>" +
                    "</html>";
        } else if ("3".equals(infoType)) {
            // Picks index 0 to 4 of BaseConfig.COLOR_THREE at random as the header background. The
            // array therefore needs at least five entries, and the color can change each time the
            // page is built.
            int i = new Random().nextInt(5);
            String mSrc = "";
            if (source == null || "".equals(source)) {
                mSrc = "";
            } else {
                mSrc = source;
            }
            result = head +
                    "<body>" +
                    "<div style=\'background-color:" + BaseConfig.COLOR_THREE[i] + ";" +
                    "padding-top:35px;" +

                    "padding-bottom:30px;" +
                    "padding-left:16px;" +
                    "padding-right:16px;" +
                    "color:white\'>" +

                    "<div style=\'font-size: 24px;" +
                    "font-weight:bold;" +
                    "line-height:34px;" +
                    "\'>" +
                    title + "</div>" +
                    "<div><span style=\'font-size: 12px;" +
                    "color:white;" +
                    "\'>" +
                    time + "</span>" +
                    "<span>&nbsp;&nbsp;&nbsp;&nbsp;</span>" +
                    "<span style=\'font-size:12px;" +
                    "color:white;\'>" +
                    mSrc + "</span></div></div>" +
                    "<div id='zoom' style=\'line-height:27px;" +
                    "font-size: 17px; " +
                    "padding-right:16px; " +
                    "padding-left: 16px;" +
                    "position: relative;" +
                    "width: inherit;" +
                    "\'>" +
                    "<p style=\'text-align:justify;text-justify:inter-ideograph;" +
                    "\'>" +
                    htmlcontent + "</p></div>" +

                    "</body>" +
                    "</html>";
        } else {
            // Fallback for any infotype other than "1", "2" or "3".
            result = head +
                    "<body>" +
                    "<br>" +
                    "<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">" +
                    "<tr>" +
                    "<td width=\"4\" valign=\"middle\" bgcolor=\"#167ADE\"></td>" +
                    "<td valign=\"middle\"><div style=\"padding-left:16px;padding-right:16px;font-size: 24px;color: #333333;font-weight:bold;" +
                    "\">" + title +
                    "</div></td>" +
                    "</tr>" +
                    "<tr>" +
                    "<td width=\"4\"></td>" +
                    "<td valign=\"middle\"><div style=\"padding:16px;font-size: 12px;color: #808080;\">" + time +
                    "&nbsp&nbsp" + (source == null || "".equals(source) ? "" : source) +
                    "</div></td>" +
                    "</tr>" +
                    "</table>" +
                    "<div id='zoom' style='color: #333333;position: relative;" +
                    "width: inherit;font-size: 17px; padding-right:16px; padding-left: 16px; position: relative;  width: inherit;'>" +
                    "<p>" + htmlcontent + "</p></div>" +
                    "</body>" +
                    "</html>";
        }
        return result + "<script type=\"text/javascript\">" +
                "var picBrowseNeed = '" + escapeJs(shareInfo) + "';" +
                "var list = '';" +
                "var images = document.getElementsByTagName(\"img\");" +
                "for (var k = 0; k < images.length; k++){" +
                "list = list + images[k].src+';';" +
                "}" +
                "c();" +
                "function c(){" +
                "for (var j = 0; j < images.length; j++){" +
                "images[j].onclick = function test() {" +
                "document.location = 'js://webview?arg1='+list+'&arg2='+this.src+'&arg3='+picBrowseNeed;" +
                "}" +
                "}" +
                "}" +
                "</script>";

    }

    /**
     * Stores bean for the next getContent call and returns the request for the caller to execute.
     * bean must not be null, because getTitleid is called on it first.
     */
    public GetRequest requestArticle(final InfoBean bean) {
        mInfoEntity = bean;
        String titleId = mInfoEntity.getTitleid();
        // One Date feeds both uniquecode and tokenuuid, so the timestamp that is sent equals the
        // one that is hashed. tokenuuid is the MD5 of the timestamp, the fixed string and uuid,
        // joined in that order.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("jmportalzs/interfaces/infocontent.do")
                .addParam("siteid", "1")
                .addParam("version", "2.0.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("resourceid", "")
                .addParam("titleid", titleId);
    }
}
