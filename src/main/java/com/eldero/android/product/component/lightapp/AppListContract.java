/*
 * Pairs the light-app list screen with its presenter. The presenter is asked for one resource's
 * apps and hands the parsed list back through View.showAppList.
 */
package com.eldero.android.product.component.lightapp;

import com.eldero.android.complat.base.IView;

import java.util.List;

public class AppListContract {
    public interface View extends IView {
        /**
         * 显示轻应用列表
         * @param list
         */
        void showAppList(List<LightAppBean> list);
    }

    public interface Presenter{
        /**
         * 应用列表
         * @param resourceid
         */
        void requestAppList(String resourceid);
    }
}
