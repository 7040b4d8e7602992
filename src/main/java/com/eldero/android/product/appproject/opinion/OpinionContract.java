package com.eldero.android.product.appproject.opinion;

import com.eldero.android.complat.base.IView;

import java.util.List;

/**
 * Feedback screen: the list of earlier feedback (refresh and paging) and the upload of a new one.
 */
public class OpinionContract {

    public interface View extends IView {
        void showRefresh(List<OpinionEntity> list);

        void showRefreshError();

        void showMore(List<OpinionEntity> list);

        void showMoreError();

        void toastSuccessed(String message);

        void toastFailed(String message);
    }

    public interface Presenter {
        void requestRefresh();

        void requestMore(String sendTime);

        void uploadFeed(String content, String phone_mail);
    }
}
