/*
 * Pairs the picture browser's view and presenter. The presenter loads an album, reads and changes
 * its favourite state and saves a picture. The view shows the photos, the favourite button's state
 * and the comment count.
 */
package com.eldero.android.product.component.photobrowse;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;

/**
 * Picture browser: the album's pictures, its favourite state and saving a picture.
 */
public class PhotoConstract {

    public interface View extends IView {
        /**
         * list holds the picture urls, one per entry of photoEntity's pics, in the same order.
         */
        void showPhoto(PhotoEntity photoEntity, ArrayList<String> list);

        void showCollectBtn(boolean isCollect);

        void showCommentNum(String totalNum);
    }

    public interface Presenter {
        void requestArticle(String resourceid, String titleid);

        void queryIsCollection(String titleid);

        void collectInfo(InfoBean infoBean);

        void cancleCollection(String titleid);

        void downPic(String url);
    }
}
