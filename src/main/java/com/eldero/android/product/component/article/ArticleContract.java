/*
 * Defines the presenter and view pair for the article screen. The Presenter methods start requests
 * for the article, its collection state, the user id, comments and praise. The View methods are
 * the callbacks that show those results or report success. The view's implementer also has to
 * provide the base IView methods.
 */
package com.eldero.android.product.component.article;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.comment.CommentBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.user.model.UserInfoBean;

import java.util.List;

public class ArticleContract {

    public interface View extends IView {
        void showArticle(ArticleEntity entity, String titlecontent);
        void showCollectBtn(boolean isCollect);
        void setUserInfo(UserInfoBean userInfoBean);
        /**
         * The page number comes with the first comment list, while later pages go through
         * showCommentMoreList.
         */
        void showCommentList(List<CommentBean> commentlist, int nowpage);
        void showCommentMoreList(List<CommentBean> commentlist);
        void commentSuccess();
        /**
         * Praise state arrives as an int plus a boolean flag, both given by the caller.
         */
        void showPraise(int iszan, boolean isZan);
        void praiseSuccess();
        void showAddPoint(String username,int type);
    }

    public interface Presenter {
        /**
         * Takes the whole InfoBean rather than an id, so the presenter can use any of its fields
         * to build the request.
         */
        void requestArticle(InfoBean infoBean);
        void requestIsCollection(String infoId, String userName, String nm);
        void cancleCollection(String type, String infoId, String userName);
        void collectInfo(String nowtime, String infourl, String infotitle, String userid, String type);
        void getUserId();
        void requestCommentList(String infoID,int page);
        void requestCommentAdd(String infoID,String content,String usersourceinfo,String siteID);
        void requestPraiseShow(String infoID,String siteID,String userid);
        void requestPraiseAdd(String infoID,String siteID,String userid);

    }
}
