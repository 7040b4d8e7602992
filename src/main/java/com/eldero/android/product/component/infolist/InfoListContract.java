/*
 * Defines the contract between the information-list screen and its presenter. The presenter's
 * three calls load cached items, refresh from a page or fetch more. The view receives results
 * through the show methods, and the banner variants also take one image URL and one title per
 * item, in the same order as the items.
 */
package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.base.IView;

import java.util.List;

public class InfoListContract {

    public interface View extends IView {

        void showRefreshError();

        void showMoreError();

        void showLocalBanner(List<InfoBean> infos,
                             List<String> images,
                             List<String> titles);

        void showLocalList(List<InfoBean> infos);

        void showRefreshList(List<InfoBean> infos);

        void showMoreInfoList(List<InfoBean> infos);

        void showBannerList(List<InfoBean> infos,
                            List<String> images,
                            List<String> titles);

    }

    public interface Presenter {

        void queryInfoList(String resourceId, int limit, boolean isBanner);

        void requestRefresh(String resourceId, int page, boolean isBanner);

        void requestMore(String resourceId, String topId, String orderId, String time, int type, int page);

    }

}
