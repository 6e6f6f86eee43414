/*
 * Shows diary entries from LitePal in a single-column list and sends each add or item tap through
 * an ad before opening RijiActivity. A tap stores the pending action in type and pos, then
 * onAdFinished reads them to start the page, passing the entry id for a tapped item.
 */
package com.travel.travel.activty

import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import com.dzxc.lvyougl.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.travel.travel.ad.AdActivity
import com.travel.travel.adapter.JourneyAdapter
import com.travel.travel.decoration.GridSpacingItemDecoration
import com.travel.travel.entity.RijBean
import kotlinx.android.synthetic.main.actitvty_rjlist.*
import org.jetbrains.anko.startActivity
import org.litepal.LitePal

/**
 * 日记页
 */
class RjlistActivity:AdActivity() {

    private var dataList = arrayListOf<RijBean>()
    /**
     * -1 means nothing is pending, so an ad finishing with no tap opens nothing.
     */
    var type = -1
    var pos = -1
    private lateinit var adapter: JourneyAdapter

    override fun getLayoutResId(): Int = R.layout.actitvty_rjlist

    override fun initViews() {
        topBar.setTitle("日程")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        val addButton = topBar.addRightTextButton("添加", R.id.topbar_right_btn)
        addButton.setTextColor(Color.BLACK)
        addButton.setOnClickListener {
            // Type 1 opens a new entry and type 2 opens the clicked one; the page itself opens in
            // onAdFinished, after the ad.
            type = 1
            showAd()
        }
        adapter = JourneyAdapter()
        list.layoutManager = GridLayoutManager(self, 1)
        list.addItemDecoration(GridSpacingItemDecoration(1, QMUIDisplayHelper.dp2px(self, 14), QMUIDisplayHelper.dp2px(self, 14)))
        list.adapter = adapter
        // The list starts empty, so the empty layout shows until onResume loads rows.
        adapter.setNewData(dataList)
        adapter.setEmptyView(R.layout.empty)
        adapter.isUseEmpty = true
        adapter.setOnItemClickListener { adapter, view, position ->
            pos = position
            type=2
            showAd()
        }
        showBanners(bannerView,bannerView2)
    }

    override fun onAdFinished() {
        super.onAdFinished()
        topBar.post {
            when(type){
                1-> startActivity<RijiActivity>()
                2-> startActivity<RijiActivity>("id" to (adapter.getItem(pos) as RijBean).id)
            }
            // Resetting type here stops a later ad from reopening the same page.
            type = -1
        }
    }

    override fun onResume() {
        super.onResume()
        // Rereads every entry on each resume, so changes made in RijiActivity appear on return.
        dataList = LitePal.findAll(RijBean::class.java) as ArrayList<RijBean>
        adapter.setNewData(dataList)
    }
}
