/*
 * Shows a popup whose list rows scroll up by themselves on a timer. The caller must call setData
 * before the view is built, because initView reads listBean to fill the list and the title. Once
 * the list is filled, an Rx interval started by startCountdown moves a reused LinearSmoothScroller
 * one row further on each tick. Either button, or the view being destroyed, disposes that ticker
 * through stopCountdown.
 */
package com.garrilix.walk.dialog

import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.BaiYuanTKAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * 首页 - 百元 - 弹窗
 */
class NewBYHongBaoDialogFragment : BaseDialogFragment(), View.OnClickListener {

    companion object {
        val TAG: String = "NewBYHongBaoDialogFragment"

        fun newInstance(): NewBYHongBaoDialogFragment {
            val fragment = NewBYHongBaoDialogFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var adapter: BaiYuanTKAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var listBean: BaiYuanListBean? = null
    private var smoothScroller: LinearSmoothScroller? = null
    /**
     * Holds the only live ticker subscription; startCountdown replaces it and stopCountdown clears
     * it, so at most one ticker drives the scroller.
     */
    private var intervalDisposable: Disposable? = null

    /**
     * 关闭弹窗
     */
    private fun closeDialog() {
        // The ticker is disposed as well as the dialog dismissed, so no further scroll ticks reach
        // the list.
        dismissDialog(true)
        stopCountdown()
    }

    /**
     * 打开计时器
     */
    private fun startCountdown() {
        // Disposing the old ticker first stops a repeat call from leaving two tickers that both
        // drive the same scroller.
        if (intervalDisposable?.isDisposed == false) {
            intervalDisposable?.dispose()
        }
        // The first tick comes after 1000 ms and then one every 2000 ms, each carrying 0, 1, 2 and
        // so on: the list scrolls to row 0 at 1 s, row 1 at 3 s and row 2 at 5 s.
        intervalDisposable = Observable.interval(1000, 2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The tick count becomes the target row, and the same scroller object is
                    // reused on every tick.
                    smoothScroller?.targetPosition = it.toInt()
                    recyclerView?.layoutManager?.startSmoothScroll(smoothScroller)
                }
    }

    /**
     * 关闭计时器
     */
    private fun stopCountdown() {
        if (intervalDisposable?.isDisposed == false) {
            intervalDisposable?.dispose()
            // The field is cleared only when the subscription was still live; one that is already
            // disposed stays in the field.
            intervalDisposable = null
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIv -> {
                closeDialog()
            }
            R.id.btnLay -> {
                // The page event goes out before the dialog closes, so a listener receives it
                // while the dismiss is still under way.
                EventBus.getDefault().post(HomeViewPageEvent(
                    HomeViewPageEvent.HOME_HBY_PAGE))
                closeDialog()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_bai_yuan_huo_dong
    }

    override fun initView(view: View) {
        val btnLay = view.findViewById<View>(R.id.btnLay)
        closeIv = view.findViewById(R.id.closeIv)
        closeIv.setOnClickListener(this)
        btnLay.setOnClickListener(this)
        btnLay.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(mContext, R.anim.dialog_double_btn_anim)
        btnLay.animation = anim
        val titleTv = view.findViewById<TextView>(R.id.hd_title_tv)
        // With no listBean, or with a null totalNum or rollData, nothing below runs: no list, no
        // title text and no auto-scroll.
        listBean?.run {
            // This return leaves initView itself, not only the run block.
            val totalNum: Int = totalNum ?: return
            val rollData: List<BaiYuanListBean.RollData> = rollData ?: return
            adapter = BaiYuanTKAdapter()
            recyclerView = view.findViewById(R.id.hd_list_rv)
            recyclerView?.adapter = adapter
            recyclerView?.layoutManager = XLinearLayoutManager(view.context)
            adapter?.setList(rollData.toMutableList())
            // The string resource receives totalNum as its argument and is then parsed as HTML, so
            // markup in the resource shows up as styling.
            titleTv.text = Html.fromHtml(view.context.getString(R.string.bai_yuan_title,
                totalNum.toString()), Html.FROM_HTML_MODE_COMPACT)
            smoothScroller = object : LinearSmoothScroller(context) { // 速度
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // Milliseconds per pixel: on a density of 3 this gives 1 ms per pixel, so a
                    // 300 px move takes about 300 ms whatever the screen.
                    return 3f / displayMetrics.density
                }

                override fun getVerticalSnapPreference(): Int {
                    // The target row lines up with the top of the list, so each tick leaves one
                    // row in the first slot.
                    return SNAP_TO_START
                }
            }
            // 自动滚动
            startCountdown()
        }
    }

    fun setData(activityName: String? = "", activityId: Int, listBean: BaiYuanListBean){
        // Only listBean and module_type are kept; this must run before initView, which reads
        // listBean.
        this.listBean = listBean
        this.module_type = "\u767e\u5143\u6d3b\u52a8\u5f39\u7a97"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A back key or an outside tap closes without closeDialog, so the ticker stops here too.
        stopCountdown()
    }
}
