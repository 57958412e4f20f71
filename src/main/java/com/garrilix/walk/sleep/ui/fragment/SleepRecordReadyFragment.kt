/*
 * Shows the start screen for a sleep recording and logs "beginsleep-show" and "beginsleep-click"
 * events. When RECORD_AUDIO is granted, it moves the shared pageState to 1. Both the button and
 * the click binding lead to ProxyClick.startRecording, which gates repeat clicks and then either
 * requests the permission or sets the state and stops GlobalMusicPlayer. initView registers the
 * permission launcher, and its result calls startRecording again only when every requested
 * permission was granted. onResume sets up a transparent status bar with matching top padding and
 * may show an ad guarded by an AdRecordUtil key.
 */
package com.garrilix.walk.sleep.ui.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.app.AppKT
import com.garrilix.common.music.GlobalMusicPlayer
import com.garrilix.common.utils.AppUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentSleepRecordReadyBinding
import com.garrilix.walk.sleep.viewmodel.RecordViewModel
import com.garrilix.walk.utils.AdRecordUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.StatisticsHelper
import unnamed.StatusBarUtil
import unnamed.ViewPaddingUtil

/**
 * Start page that needs RECORD_AUDIO granted before it sets pageState to 1.
 */
class SleepRecordReadyFragment : BaseDbFragment<BaseViewModel, FragmentSleepRecordReadyBinding>() {
    private lateinit var recordViewModel: RecordViewModel
    private val proxyClickLazy = lazy { ProxyClick() }
    private val proxyClick by proxyClickLazy
    /**
     * Stays null until registerPermissionLauncher runs; while it is null, requestPermissions does
     * nothing and returns false.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private val isTool by lazy {
        AppKT.isToolMode()
    }
    private val permissions = arrayOf(
        Manifest.permission.RECORD_AUDIO,
    )

    override fun initView(savedInstanceState: Bundle?) {
        // Must pick the same instance as SleepRecordFragment, or setting pageState would not
        // switch the parent page.
        recordViewModel = if (isTool) {
            RecordViewModel.getInstance()
        } else {
            ViewModelProvider(mActivity).get(RecordViewModel::class.java)
        }
        mDatabind.click = proxyClick
        val titleBar = mDatabind.actionBar.titleBar
        titleBar.setTitle("睡眠")
        // Only the icon is removed in tool mode; the listener below still calls close, which
        // finishes the whole activity.
        if (isTool) {
            titleBar.setLeftIcon(null)
        }
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                proxyClick.close()
            }
        })
        mDatabind.startRecordBtn.setOnClickListener(::onStartButtonClick)
        StatisticsHelper.getInstance().onEvent(AppConfig2.instance,"beginsleep-show")
        // registerForActivityResult must be called before the fragment reaches STARTED, or
        // AndroidX throws, so this happens in initView and not when the button is clicked.
        registerPermissionLauncher(this)

    }

    override fun layoutId(): Int {
        return R.layout.fragment_sleep_record_ready
    }

    inner class ProxyClick {
        fun startRecording() {

            // Continues only when AppUtils.isFastClick() returns true, and this also applies to
            // the call made from onPermissionResult.
            if (!AppUtils.isFastClick()) return
            StatisticsHelper.getInstance().onEvent(AppConfig2.instance,"beginsleep-click")
            if (!hasPermissions(mActivity)) {
                // Leaves the state unchanged; if the user grants the permission,
                // onPermissionResult enters this method again, so "beginsleep-click" is logged a
                // second time.
                requestPermissions()
                return
            }
            // Because both fragments hold the same view model, this value makes
            // SleepRecordFragment replace this page with SleepRecordingFragment.
            recordViewModel.pageState.value = 1
            GlobalMusicPlayer.stop()
        }

        fun close() {
            mActivity.finish()
        }
    }

    private fun onStartButtonClick(view: View) {
        proxyClick.startRecording()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        activity?.let {
            StatusBarUtil.setTransparent(it)
            StatusBarUtil.updateMode(it)
            ViewPaddingUtil.setTopPadding(mDatabind.statusBar, StatusBarUtil.getStatusBarHeight(it))
        }

        // The ad is shown only once for this page
        if (!AdRecordUtil.isRecorded("AD_RECORD_KEY_SLEEP_RECORD_READY")){
            showAd(1017)
            // The key is recorded right after showAd, even when showAd skipped the ad because of
            // tool mode or disabled ads.
            AdRecordUtil.record("AD_RECORD_KEY_SLEEP_RECORD_READY")
        }

    }

    private fun showAd(codeId: Int) {
        if (!isTool && !AppConfig2.instance.isAdDisabled()) {
            val single = AdPresenter.getInstance(mActivity)
            single.showAd(mActivity, codeId)
        }
    }


    fun requestPermissions(): Boolean {
        // Returns true once the request is launched; the user's answer arrives later in
        // onPermissionResult, not through this return value.
        return permissionLauncher?.let {
            it.launch(permissions)
            true
        }?:false
    }

    fun registerPermissionLauncher(owner: androidx.activity.result.ActivityResultCaller) {
        permissionLauncher = owner.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            ::onPermissionResult
        )
    }

    private fun onPermissionResult(permissions: Map<String, @JvmSuppressWildcards Boolean>?) {
        permissions ?: return
        // all() on an empty map is true, but startRecording checks hasPermissions again, so an
        // empty result would launch another request rather than start recording.
        val allGranted = permissions.values.all { it }
        if (allGranted) {
            proxyClick.startRecording()
        }
    }

    fun hasPermissions(context: Context): Boolean {
        // Returns false at the first permission that is not granted; with the one-entry array,
        // this checks only RECORD_AUDIO.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }
}
