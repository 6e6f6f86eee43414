/*
 * Shows short or custom-length toasts through the application context, and logs the message
 * instead when no toast is available.
 */
package com.travel.travel.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class ToastUtil {

    private static Toast toast;

    @SuppressLint("ShowToast")
    private static Toast getToast(Context context) {
        // With a null context, the last created toast is reused; if none was ever made, this is
        // null and showWithDuration logs the text.
        if (context == null) {
            return toast;
        }
        toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        return toast;
    }

    public static void show(Context context, String msg) {
        showWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(Context context, String msg, int duration) {
        Toast toast = getToast(context);
        if (toast != null) {
            toast.setDuration(duration);
            // String.valueOf turns a null msg into the text "null".
            toast.setText(String.valueOf(msg));
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + msg);
        }
    }
}
