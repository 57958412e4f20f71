/*
 * Shows a user's withdrawal records as a paged list that grows as the user scrolls. onCreate reads
 * the current user id, wires the back button and the list's load-more listener, then requests the
 * first page. Each later load-more requests the page held in pageIndex. Results arrive in a
 * ResultCallback, which dismisses the progress dialog, turns further loading on or off depending
 * on whether a full page came back, and either replaces or extends withdrawList behind the
 * adapter.
 */
package com.garrilix.walk.home.activity

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.common.base.BaseActivity
import com.garrilix.common.bean.walk.WithdrawBeanList.WithdrawInfo
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.widget.CustomProgressdialog
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.WithdrawAdapter
import com.garrilix.walk.home.model.WithdrawRecordModel
import com.garrilix.walk.widget.ScollListView
import unnamed.ResultCallback
import unnamed.UserManager

@Route(path = "/b_walk_feed/NewWithDrawDataActivity")
class NewWithDrawDataActivity : BaseActivity() {

    /**
     * The adapter built on a head load is given this same list, so later appends followed by
     * notifyDataSetChanged show up in the list view.
     */
    private var withdrawList: MutableList<WithdrawInfo> = ArrayList()
    private var userId: String? = null
    private var pageSize = 20
    /**
     * Next page to request on load-more. A full first page of 20 rows moves it from 1 to 2, so the
     * next scroll asks for page "2".
     */
    private var pageIndex = 1
    private var adapter: WithdrawAdapter? = null
    private lateinit var listView: ScollListView
    private var progressDialog: CustomProgressdialog? = null
    private lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_withdrawjl_layout)
        initImmersionBar()

        context = this
        userId = UserManager.getInstance().userId
        setEvent()
        loadWithdrawRecords(userId, true)
    }

    private fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            barColor("#FFFFFF")
            fitsSystemWindows(true)
            statusBarDarkFont(true)
            statusBarColor("#ffffff")
            navigationBarColor("#ffffff")
            navigationBarDarkIcon(true, 0.2f)
            init()
        }
    }

    private fun setEvent() {
        findViewById<ImageView>(R.id.telephone_back).setOnClickListener { finish() }
        listView = findViewById(R.id.tx_result_lv)
        listView.setOnLoadMoreListener(object : ScollListView.OnLoadMoreListener {
            override fun onLoadMore() {
                loadWithdrawRecords(userId, false)
            }
        })
    }

    /**
     * When isHead is true this asks for page 1 and builds a new adapter; when false it asks for
     * pageIndex and appends to what is already shown.
     */
    fun loadWithdrawRecords(userId: String?, isHead: Boolean) {
        progressDialog = CustomProgressdialog(context, "正在获取记录...", true, true)
        val model = WithdrawRecordModel(object : ResultCallback<List<WithdrawInfo>?>() {
            override fun onSuccess(resultList: List<WithdrawInfo>?, requestCode: Int) {
                // The reply can arrive after the screen has closed, so no view is touched in that
                // case.
                if (isFinishing || isDestroyed || withdrawList == null) return
                progressDialog!!.dismiss()
                // The empty-records toast appears only when nothing is shown yet and the reply
                // holds no rows. An empty later page falls to the else branch and just turns
                // load-more off.
                if (withdrawList.isEmpty() && (resultList == null || resultList.isEmpty())) {
                    ToastHelper.showToast("没有提现记录")
                    adapter = WithdrawAdapter(context, resultList)
                    listView.adapter = adapter
                    adapter!!.notifyDataSetChanged()
                } else {
                    // A full page means more records may follow
                    // A null page (nothing more) counts as an empty one.
                    if ((resultList?.size == pageSize)) {
                        pageIndex += 1
                        listView.setLoadMoreEnabled(true, "")
                    } else {
                        listView.setLoadMoreEnabled(false, "")
                    }
                    Log.d("TAG", "---------- responseStr isHead =$isHead")
                    // A head load sets a fresh adapter over the cleared list, while later pages
                    // reuse the adapter already attached to the list view.
                    if (isHead) {
                        withdrawList.clear()
                        withdrawList.addAll(resultList.orEmpty())
                        adapter = WithdrawAdapter(context, withdrawList)
                        listView.adapter = adapter
                    } else {
                        withdrawList.addAll(resultList.orEmpty())
                        adapter!!.notifyDataSetChanged()
                    }
                }
            }

            override fun onFailure(errorMessage: String?, errorCode: Int) {
                if (isFinishing || isDestroyed || progressDialog == null) return
                progressDialog!!.dismiss()
                ToastHelper.showToast("数据加载失败，请重试...")
            }
        })
        // The page goes to the model as a string: "1" for a head load, otherwise pageIndex as
        // text.
        model.request(userId, if (isHead) "1" else "" + pageIndex)
    }
}
