/*
 * Pairs a comment screen's view and presenter interfaces. All four presenter requests (first page,
 * next page, praise and submit) take a resource id, and the view has a list callback and a no-data
 * callback for both the first page and later pages.
 */
package com.eldero.android.product.component.comment;

import com.eldero.android.complat.base.IView;

import java.util.List;

/**
 * Comment screen: comment pages, praise of a comment and a new comment.
 */
public class CommentContract {

    public interface View extends IView {
        void showRefreshList(List<CommentBean> infos);

        void showRefreshNoData();

        void showMoreList(List<CommentBean> infos);

        void showMoreNoData();

        void refreshComment(String message, boolean isRef);

        /**
         * Takes a list position, as requestParise does, so a praised row can be addressed by its
         * index.
         */
        void refreshParise(int position);
    }

    public interface Presenter {
        void requestRefreshList(String titleid, String resourceid, String ctype);

        void requestMoreList(String titleid, String resourceid, String commentid, String ctype);

        void requestParise(String commentid, String resourceid, int type, int position);

        void submitCommnet(String titleid, String resourceid, String context, String address, String ctype);
    }
}
