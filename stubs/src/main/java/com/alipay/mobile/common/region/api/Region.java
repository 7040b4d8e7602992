// Stand-in for the mPaaS Region annotation marking a region code value.
package com.alipay.mobile.common.region.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Region {
}
