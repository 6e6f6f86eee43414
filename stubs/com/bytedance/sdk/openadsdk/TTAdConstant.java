// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no ad service, placeholder ads only.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    /** An ad that opens a page. */
    public static final int INTERACTION_TYPE_BROWSER = 2;
    /** An ad that downloads an app. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    /** A portrait ad. */
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }
}
