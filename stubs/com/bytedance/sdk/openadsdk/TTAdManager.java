// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no ad service, placeholder ads only.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * Placeholder ads need no permission, so nothing is asked.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
