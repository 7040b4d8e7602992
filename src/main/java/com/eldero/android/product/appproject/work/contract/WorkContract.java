/*
 * Pairs the view callbacks that receive pages of work items with the presenter requests that fetch
 * them: a refresh loads the first page, and a "more" request loads a caller-given page number.
 */
package com.eldero.android.product.appproject.work.contract;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.appproject.work.model.WorkListBean;

import java.util.List;

public class WorkContract {
    public interface View extends IView {
        void showRefreshList(List<WorkListBean> list);
        void showMoreList(List<WorkListBean> moreList);
    }

    public interface Presenter {
        void requestRefreshList(String areacode, String forUser);
        void requestMoreList(String areacode, String forUser, String currentPageNum);
    }
}
