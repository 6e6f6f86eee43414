/*
 * Builds a message with two tappable spans that open PrivacyActivity and shows it in a dialog that
 * only its buttons can close. The agreed flag is written only on the positive button; refusing
 * stores nothing, so the dialog comes back on the next call. What happens next is left to the
 * callback.
 */
package com.travel.travel.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dzxc.lvyougl.R;
import com.travel.travel.activty.PrivacyActivity;

/**
 * First-launch consent: asks the user to agree to the user agreement and the privacy policy, and
 * remembers the answer in SharedPreferences.
 */
public class SplashAdHelper {

    public interface SplashCallback {
        void onContinue();

        void onExit();
    }

    /**
     * The flag is only ever written as true, so after one agreement the dialog is skipped until
     * the app's data is cleared.
     */
    private static final String PREFS = "privacy";
    private static final String KEY_AGREED = "agreed";

    /**
     * Returns false, showing nothing, once consent is stored. Otherwise shows the dialog, returns
     * true and leaves the next step to the callback.
     */
    public static boolean showIfNeeded(final Activity activity, final SplashCallback callback) {
        if (activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false)) {
            return false;
        }
        SpannableStringBuilder message = new SpannableStringBuilder("欢迎使用" + activity.getString(R.string.app_name)
                + "！请您仔细阅读");
        // type 1 opens the user agreement and type 0 the privacy policy, as PrivacyActivity reads it.
        appendLink(message, activity, "《用户协议》", 1);
        message.append("和");
        appendLink(message, activity, "《隐私政策》", 0);
        message.append("，点击同意即表示您已阅读并同意以上协议。");
        // setCancelable(false) keeps the back key and outside taps from closing it, so the user
        // must pick 同意 or 不同意.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // apply writes to disk in the background, but the in-memory value changes
                        // at once, so a check straight after already sees true.
                        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, true).apply();
                        callback.onContinue();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        callback.onExit();
                    }
                })
                .create();
        dialog.show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        return true;
    }

    private static void appendLink(SpannableStringBuilder text, final Activity activity, String label, final int type) {
        // The span covers exactly the appended label. EXCLUSIVE_EXCLUSIVE keeps later appends,
        // such as 和 and the next link, out of it.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(activity, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
