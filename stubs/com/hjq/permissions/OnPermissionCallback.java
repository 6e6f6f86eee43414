// Stand-in for XXPermissions' OnPermissionCallback: the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * The permissions the platform granted; all is true when every asked permission was granted.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * The permissions the platform denied; never is true when the user chose not to be asked again.
     */
    void onDenied(List<String> permissions, boolean never);
}
