package com.travel.travel.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.arch.b;
import com.qmuiteam.qmui.widget.dialog.e_2;

import g.e.a.o.m_2;

/**
 * Base for activities. onCreate applies the status bar style and the enter transition, runs
 * onPreCreate, sets the layout, binds views, then calls initViews.
 */
public abstract class BaseActivity extends b {

    protected Context context;
    protected BaseActivity self;

    protected abstract int getLayoutResId();

    protected abstract void initViews();

    private e_2 tipDialog;
    private e_2 loadingDialog;

    /**
     * 是否透明状态bar
     */
    protected boolean isImmersiveStatusBar() {
        return true;
    }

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
        // Each call builds a new dialog; only the latest one is tracked for dismissTipDialog and
        // onDestroy.
        tipDialog = null;
        e_2.a builder = new e_2.a(this);
        builder.f(1);
        builder.g(tip);
        tipDialog = builder.a();
        tipDialog.show();
    }

    protected void showNonCancelableTipDialog(String tip) {
        tipDialog = null;
        e_2.a builder = new e_2.a(this);
        builder.f(1);
        builder.g(tip);
        // Differs from showTipDialog only in building through b(false) instead of a().
        tipDialog = builder.b(false);
        tipDialog.show();
    }

    protected void showLoadingDialog(View view, String tip) {
        e_2.a builder = new e_2.a(this);
        builder.f(4);
        builder.g(tip);
        loadingDialog = builder.a();
        loadingDialog.show();
        BaseActivity that = this;
        // The loading dialog closes itself 1000 ms later, posted through the given view.
        view.postDelayed(() -> that.dismissLoadingDialog(), 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersiveStatusBar()) {
            // Subclasses override isImmersiveStatusBar to pick the other status bar setup.
            m_2.m(this);
        } else {
            m_2.l(this);
        }
        context = this;
        self = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Runs before setContentView. ButterKnife binds after the layout is set, so initViews sees
        // bound views.
        onPreCreate();
        setContentView(getLayoutResId());
        ButterKnife.a(this);
        initViews();
    }

    protected void onSystemPermissionReturned(){
        System.out.println( "BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1025:{
                onSystemPermissionReturned();
                break;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() to replace the exit animation.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onDestroy() {
        // Checked first so activities that never registered skip unregistering.
        if (org.greenrobot.eventbus.c.c().j(this)) {
            org.greenrobot.eventbus.c.c().r(this);
        }
        super.onDestroy();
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
