/*
 * Shared base for activities. onCreate sets the status bar style, applies the enter transition,
 * calls onPreCreate, inflates getLayoutResId(), binds ButterKnife views and then calls initViews,
 * in that order. The class holds one tip dialog and a short-lived loading dialog, and it passes
 * XXPermissions results on to onSystemPermissionReturned. On destroy it unregisters from EventBus
 * and cancels any dialogs it still holds.
 */
package com.travel.travel.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.dzxc.lvyougl.R;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {

    /**
     * Both fields hold this activity and are set in onCreate, so subclasses can reach it from
     * inner classes and lambdas without writing a qualified this.
     */
    protected Context context;
    protected BaseActivity self;

    protected abstract int getLayoutResId();

    protected abstract void initViews();

    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    /**
     * 是否透明状态bar
     */
    protected boolean isImmersiveStatusBar() {
        return true;
    }

    /**
     * Hook that runs before setContentView, for work that has to happen before the layout is
     * inflated.
     */
    protected void onPreCreate() {
    }

    protected void dismissTipDialog() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showTipDialog(String tip) {
        // Each call builds a new dialog; the one before it is dismissed first, so only the latest
        // is shown and tracked for dismissTipDialog and onDestroy.
        dismissTipDialog();
        tipDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tip);
        tipDialog = builder.create();
        tipDialog.show();
    }

    protected void showNonCancelableTipDialog(String tip) {
        dismissTipDialog();
        tipDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tip);
        // Differs from showTipDialog only in building through create(false) instead of create().
        tipDialog = builder.create(false);
        tipDialog.show();
    }

    /**
     * Not tracked in tipDialog: shows an info dialog that closes itself one second later through a
     * task posted on the given view.
     */
    protected void showLoadingDialog(View view, String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(tip);
        loadingDialog = builder.create();
        loadingDialog.show();
        view.postDelayed(this::dismissLoadingDialog, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersiveStatusBar()) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        context = this;
        self = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Runs after context and self are set but before the layout exists, so bound views cannot
        // be used here.
        onPreCreate();
        setContentView(getLayoutResId());
        // Binding has to follow setContentView so the annotated views resolve, and initViews runs
        // after binding so it can use those views.
        ButterKnife.bind(this);
        initViews();
    }

    protected void onSystemPermissionReturned(){
        System.out.println( "BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Only the XXPermissions request code is handled here; all other results go only to
            // the superclass call above.
            case XXPermissions.REQUEST_CODE:{
                onSystemPermissionReturned();
                break;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after finish, so closing uses the back_enter/back_exit pair
        // instead of the push pair used when opening.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onDestroy() {
        // Subclasses that registered with EventBus do not need to unregister themselves; the
        // isRegistered check skips activities that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Cancelling here closes any dialog still on screen, so none of them outlives the
        // activity.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }

        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }

    }


}
