/*
 * Supplies views to the H5 container. Only the title bar is customised: an H5TitleViewImpl with
 * its option menu turned off. The pull header, web content view and navigation menu methods all
 * return null.
 */
package com.eldero.android.product.mpaas;

import android.content.Context;
import android.view.ViewGroup;

import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.view.H5NavMenuView;
import com.alipay.mobile.nebula.view.H5PullHeaderView;
import com.alipay.mobile.nebula.view.H5TitleView;
import com.alipay.mobile.nebula.view.H5WebContentView;

public class H5ViewProviderImpl implements H5ViewProvider {
	@Override
	public H5PullHeaderView createPullHeaderView(Context context, ViewGroup parent) {
		
		return null;
	}
	
	@Override
	public H5TitleView createTitleView(Context context) {
		H5TitleViewImpl h5TitleViewpl=new H5TitleViewImpl(context);
		// The menu is hidden before the view is handed back, so the title bar starts without the
		// option menu.
		h5TitleViewpl.showOptionMenu(false);
		return h5TitleViewpl;
	}
	
	@Override
	public H5WebContentView createWebContentView(Context context) {
		return null;
	}
	
	@Override
	public H5NavMenuView createNavMenu() {
		return null;
	}
	
}
