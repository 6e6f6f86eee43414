package com.travel.travel.helper;

import android.app.Activity;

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
         * Called only when every requested permission is granted, never on a denial.
         */
        void onGranted();
    }

    /**
     * String... permissions  表示那些权限
     */
    public static void requestPermissions(Activity activity, Callback callback, String... permissions) {
        g.c.a.j_2 request = g.c.a.j_2.m(activity);
        request.g(permissions);
        request.h(new g.c.a.d_2() {

                    // One flag per request, so the denial dialog appears at most once even when
                    // both result methods report a denial.
                    boolean dialogShown = false;
                    @Override
                    public void a(List<String> permissions, boolean hasAllGranted) {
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
                    public void b(List<String> permissions, boolean doNotAskAgain) {
                        if(!dialogShown) {
                            showPermissionDeniedDialog(activity, permissions);
                            dialogShown = true;
                        }
                    }
                });
    }

    /**
     * "是" dismisses the dialog and passes the denied permissions on to j_2.j; "否" only dismisses
     * it.
     */
    private static void showPermissionDeniedDialog(final Activity activity, final List<String> permissions) {
        final com.qmuiteam.qmui.widget.dialog.b.a dialog = new com.qmuiteam.qmui.widget.dialog.b.a(activity);
        dialog.z("未授予相关权限，功能无法正常使用，是否去授权？");
        dialog.c("否", (qmuiDialog, i) -> qmuiDialog.dismiss());
        dialog.c("是", (qmuiDialog, i) -> {
            qmuiDialog.dismiss();
            g.c.a.j_2.j(activity, permissions);
        });
        dialog.t();
    }
}
