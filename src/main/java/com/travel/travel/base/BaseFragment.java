/*
 * Shared base for fragments. onCreateView inflates getLayoutResId(), binds ButterKnife views and
 * calls initViews; onViewCreated then calls lazyLoad, but only the first time. The class shows
 * short-lived tip dialogs and passes XXPermissions results on to onSystemPermissionReturned. On
 * destroy it unregisters from EventBus and cancels any dialogs it still holds.
 */
package com.travel.travel.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础的 Fragment
 */
public abstract class BaseFragment extends QMUIFragment {

    /**
     * Set from getActivity() in onCreateView, so it stays null until the view has been created
     * once.
     */
    protected FragmentActivity activity;
    /**
     * Makes lazyLoad run only once per fragment instance, on the first onViewCreated call.
     */
    private boolean firstLoad = true;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    @Override

    protected View onCreateView() {

        activity = getActivity();
        // Inflated with a null parent, so no parent is used to apply the root element's layout
        // parameters.
        View contentView = LayoutInflater.from(activity).inflate(getLayoutResId(), null);
        ButterKnife.bind(this, contentView);
        initViews();
        return contentView;

    }

    protected abstract int getLayoutResId();

    protected void initViews() {

    }

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // onViewCreated can run again when the view is recreated, and the flag limits lazyLoad to
        // the first of those calls.
        if (firstLoad) {
            lazyLoad();
            firstLoad = false;
        }
    }

    protected void lazyLoad() {

    }


    /**
     * Shows an info tip that closes itself one second later through a task posted on the given
     * view; dismissTipDialog acts only while the dialog is showing.
     */
    protected void showTipDialog(View view, String tip) {
        // A tip still showing is dismissed first, so only the tracked one is on screen.
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(tip);
        tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(this::dismissTipDialog, 1000);
    }

    protected void onSystemPermissionReturned(){
        System.out.println( "BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only XXPermissions.REQUEST_CODE is routed to the hook; other codes go only to super.
        switch (requestCode){
            case XXPermissions.REQUEST_CODE:{
                onSystemPermissionReturned();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Runs after the superclass onDestroy, and cancels any dialog still held so that none
        // outlives the fragment.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }

    }
}
