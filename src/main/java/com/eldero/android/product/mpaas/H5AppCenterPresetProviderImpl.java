package com.eldero.android.product.mpaas;

import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider;

/**
 * The app presets no offline H5 packages.
 */
public class H5AppCenterPresetProviderImpl implements H5AppCenterPresetProvider {
}
