/*
 * Hosts the main screen: a pager of four fragments driven by a bottom tab bar, plus banner and
 * full-screen ads. initViews runs initTabs, initFragments and initAd in that order. The tabs are
 * added by hand before setupWithViewPager is called with false, so the segment keeps these tabs
 * instead of taking titles from the adapter. Tab order (home, guides, check-in camera, mine) must
 * match the fragment order in initFragments, because tab index i selects pager page i. All ad work
 * is skipped when AdConfig.adsBlocked is set.
 */
package com.travel.travel;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.dzxc.lvyougl.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.travel.travel.ad.AdActivity;
import com.travel.travel.ad.AdConfig;
import com.travel.travel.ad.AdManager;
import com.travel.travel.ad.AdSdkManager;
import com.travel.travel.base.BaseFragment;
import com.travel.travel.fragment.HomeFrament;
import com.travel.travel.fragment.SettingFragment;
import com.travel.travel.fragment.Tab2Frament;
import com.travel.travel.fragment.Tab3Frament;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends AdActivity {
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * The four pages; their index order must stay aligned with the tab order built in initTabs.
     */
    private ArrayList<BaseFragment> fragments;
    private HashMap<Integer, Integer> tarBarIndex = new HashMap<Integer, Integer>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * Serves the fixed fragment list to the pager. FragmentPagerAdapter keeps created fragments in
     * the fragment manager, so getItem is only asked for pages that are not yet instantiated.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }

    @Override
    protected void initViews() {
        // Applies the fade animation to the transition into this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initFragments();
        initAd();
    }


    private void initTabs() {
        // One builder is reused for all four tabs. The typeface, icon scale and 13sp text size set
        // here carry over to every tab, while each chained block below replaces the drawables and
        // text before its build call.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0F);
        // The normal and selected sizes are equal, so the label does not change size when its tab
        // is selected.
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        builder.setDynamicChangeIconColor(false);

        builder.setNormalDrawable(
                ContextCompat.getDrawable(this, R.mipmap.tab1_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel))
                .setText("首页")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false);

        QMUITab tabItem1 = builder.build(this);

        builder.setNormalDrawable(
                ContextCompat.getDrawable(this, R.mipmap.tab2_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel))
                .setText("旅游攻略")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false);
        QMUITab tabItem2 = builder.build(this);


        builder.setNormalDrawable(
                ContextCompat.getDrawable(this, R.mipmap.tab3_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel))
                .setText("打卡相机")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false);
        QMUITab tabItem3 = builder.build(this);


        builder.setNormalDrawable(
                ContextCompat.getDrawable(this, R.mipmap.tab4_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel))
                .setText("我的")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false);
        QMUITab tabItem4 = builder.build(this);

        tabSegment.addTab(tabItem1);
        tabSegment.addTab(tabItem2);
        tabSegment.addTab(tabItem3);
        tabSegment.addTab(tabItem4);

        // Applies the four added tabs to the view; without this call the tab bar does not show
        // them.
        tabSegment.notifyDataChanged();
    }


    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add(new Tab2Frament());
        fragments.add(new Tab3Frament());
        fragments.add(new SettingFragment());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // Swiping is turned off, so pages change only when a tab is tapped.
        viewPager.setSwipeable(false);
        // The false argument keeps the four hand-built tabs rather than regenerating tabs from the
        // adapter.
        tabSegment.setupWithViewPager(viewPager, false);
    }


    private void initAd() {
        if (AdConfig.adsBlocked) {
            return;
        }

        // Asks for any permissions the ad SDK needs before the full-screen ad is loaded.
        AdSdkManager.getAdManager().requestPermissionIfNecessary(this);
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.loadFullScreenAd(false);
        // The second banner container has no bound field, so it is looked up by id here.
        showBanners(bannerView, (ViewGroup) findViewById(R.id.bannerView2));
    }
}
