// Stand-in for the youth banner's page transformers (1.4.x API): Default slides pages plainly.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    public static class Plain implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }

    public static final Class<? extends ViewPager.PageTransformer> Default = Plain.class;
}
