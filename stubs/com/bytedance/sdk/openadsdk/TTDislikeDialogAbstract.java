// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no ad service, placeholder ads only.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Base of an app's own dislike dialog: its content is the subclass's layout.
 */
public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    public abstract ViewGroup.LayoutParams getLayoutParams();

    /**
     * The list views that hold the dislike words; the placeholder SDK reports no dislike.
     */
    public abstract int[] getTTDislikeListViewIds();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setContentView(getLayoutId());
        } else {
            setContentView(getLayoutInflater().inflate(getLayoutId(), null), params);
        }
    }
}
