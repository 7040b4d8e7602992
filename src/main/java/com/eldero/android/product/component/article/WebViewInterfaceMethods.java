/*
 * Handles a tapped image from the article page. It splits the ';'-separated share info and image
 * list, drops the divider image from the list, and opens PhotoBrowseActivity at the tapped image's
 * position.
 */
package com.eldero.android.product.component.article;

import android.app.Activity;

import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;

import java.util.ArrayList;

public class WebViewInterfaceMethods {
    private Activity activity;
    private String subContent;
    private String title;
    private boolean isline = false;
    private int curPos;

    public WebViewInterfaceMethods(Activity activity) {
        this.activity = activity;
    }


    public void getUrl(String imgUrls, String currentUrl, String allinfo) {

        // subContent and title are assigned only when their part is present, so a missing part
        // keeps the value from an earlier call.
        String[] info = allinfo.split(";");
        if (info.length > 0) {
            subContent = info[0];
        }
        if (info.length > 1) {
            title = info[1];
        }

        // String.split drops trailing empty strings, so the list's final ';' adds no empty entry.
        String[] imags = imgUrls.split(";");
        ArrayList<String> list = new ArrayList<String>();
        isline = false;
        int skipped = 0;

        // the divider image is left out of the gallery, which shifts later positions by one per divider
        for (int i = 0; i < imags.length; i++) {
            if (!"file:///android_asset/images/line.png".equals(imags[i])) {
                list.add(imags[i]);
            } else {
                isline = true;
                skipped++;
            }
            // For example, with [a, divider, b] and b tapped: i = 2 and skipped = 1, so curPos =
            // 1. If currentUrl matches nothing, curPos keeps its previous value.
            if (currentUrl.equals(imags[i])) {
                if (isline) {
                    curPos = i - skipped;
                } else {
                    curPos = i;
                }
            }
        }
        PhotoBrowseActivity.intent(activity, list, title, subContent, curPos);
    }
}
