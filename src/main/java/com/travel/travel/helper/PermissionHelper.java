/*
 * Requests runtime permissions through XXPermissions and reports back only when every requested
 * permission is granted. On a partial grant or a denial it offers, at most once per request, a
 * dialog that can open the permission settings page.
 */
package com.travel.travel.helper;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

/**
 * 权限帮助类
 */
public class PermissionHelper {

    /**
     * 权限申请回调
     */
    public interface Callback {
        /**
         * Called only when all requested permissions are granted, never on a partial grant or a
         * denial.
         */
        void onGranted();
    }

    /**
     * String... permissions  表示那些权限
     */
    public static void requestPermissions(Activity activity, Callback callback, String... permissions) {
        XXPermissions request = XXPermissions.with(activity);
        request.permission(permissions);
        request.request(new OnPermissionCallback() {

                    // This flag is shared by both callbacks of one request, so a partial grant
                    // followed by a denial shows one dialog, not two.
                    boolean dialogShown = false;
                    @Override
                    public void onGranted(List<String> permissions, boolean hasAllGranted) {
                        // A partial grant is handled like a denial.
                        if (hasAllGranted) {
                            if (callback != null) {
                                callback.onGranted();
                            }
                        }else{
                            if(!dialogShown) {
                                showPermissionDeniedDialog(activity, permissions);
                                dialogShown = true;
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if(!dialogShown) {
                            // doNotAskAgain is not consulted, so the dialog shows whether or not
                            // the system would ask again.
                            showPermissionDeniedDialog(activity, permissions);
                            dialogShown = true;
                        }
                    }
                });
    }

    /**
     * "是" dismisses the dialog and passes the denied permissions on to
     * XXPermissions.startPermissionActivity; "否" only dismisses it.
     */
    private static void showPermissionDeniedDialog(final Activity activity, final List<String> permissions) {
        final QMUIDialog.MessageDialogBuilder dialog = new QMUIDialog.MessageDialogBuilder(activity);
        dialog.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        dialog.addAction("否", (qmuiDialog, i) -> qmuiDialog.dismiss());
        dialog.addAction("是", (qmuiDialog, i) -> {
            qmuiDialog.dismiss();
            XXPermissions.startPermissionActivity(activity, permissions);
        });
        dialog.show();
    }
}
