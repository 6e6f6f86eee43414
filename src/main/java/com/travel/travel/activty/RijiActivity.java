/*
 * Edits and saves one diary entry, a title plus a body, stored with LitePal. initViews loads an
 * existing entry when the launching intent carries an "id" extra, and otherwise starts from an
 * empty RijBean. The top-bar save button validates both fields, then hands off to saveDiary, which
 * stamps the current date and time onto the same diary object, writes it and closes the screen on
 * success. A banner ad is requested at the end of setup through the AdActivity base.
 */
package com.travel.travel.activty;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.travel.travel.ad.AdActivity;
import com.travel.travel.entity.RijBean;
import com.travel.travel.helper.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.litepal.LitePal;

public class RijiActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.ed_title)
    EditText ed_title;
    @BindView(R.id.ed_content)
    EditText ed_content;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.time)
    TextView time;

    /**
     * Starts as a new, unsaved entry and is replaced by the stored record in initViews when an id
     * is passed, so saveDiary writes whichever object is held here.
     */
    private RijBean diary = new RijBean();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_riji;
    }

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("id")) {
            long id = getIntent().getLongExtra("id", 0);
            diary = LitePal.find(RijBean.class, id);
            ed_title.setText("" + diary.getName());
            ed_content.setText("" + diary.getContent());
        }
        // Used only for display; the stored timestamp is taken again at save time.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        time.setText(now);

        topbar.setTitle("私密日记");
        topbar.addLeftBackImageButton().setOnClickListener(view -> finish());

        Button saveButton = topbar.addRightTextButton("保存", R.id.topbar_right_btn);
        saveButton.setTextColor(Color.BLACK);
        saveButton.setOnClickListener(view -> {
            // Title is checked before content, so when both are empty only the title message
            // appears.
            if (TextUtils.isEmpty(ed_title.getText())) {
                ToastUtil.show(this, "标题不能为空");
                QMUIKeyboardHelper.hideKeyboard(topbar);
            } else if (TextUtils.isEmpty(ed_content.getText())) {
                QMUIKeyboardHelper.hideKeyboard(topbar);
                ToastUtil.show(this, "日记内容不能为空");
            } else {
                saveDiary();
            }

        });
        showBanner(bannerView);

    }

    private void saveDiary() {
        // Date and time are kept in separate fields, and the date pattern leaves a trailing space
        // after the day.
        String date = new SimpleDateFormat("yyyy-MM-dd ").format(new Date());
        String hourMinute = new SimpleDateFormat("HH:mm").format(new Date());//显示小时、分钟
        String title = ed_title.getText() + "";
        String content = ed_content.getText() + "";

        diary.setNy(date);
        diary.setTime(hourMinute);
        diary.setName(title);
        diary.setContent(content);

        Log.e("debug", "id--->" + System.currentTimeMillis());
        Log.e("debug", "文件创建时间-->" + hourMinute);
        Log.e("debug", "创建年月-->" + date);
        Log.e("debug", "名称-->" + title);
        Log.e("debug", "内容-->" + content);
        // When save() returns false nothing is shown and the screen stays open with the user's
        // text intact.
        if (diary.save()) {
            ToastUtil.show(this, "保存成功");
            finish();
        }

    }

}
