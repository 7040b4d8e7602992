// Stand-in for the mPaaS hot patch: there are no patches to apply.
package com.mpaas.hotpatch.adapter.api;

public class MPHotpatch {
    public static void init() {
    }
}
