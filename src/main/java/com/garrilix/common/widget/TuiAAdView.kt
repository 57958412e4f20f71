/*
 * A banner view that fetches one ad through TAAdModel and shows its image. It reports exposure and
 * click back through the same model and opens the ad's landing page when the image is tapped.
 * Callers must call loadAd (or loadAdData) first. The fetch callback stores the bean in mTAAdBean,
 * and onClick and openAd later read it from there. Display and click are also announced on
 * EventBus as an AdEvent carrying the ad type, with 0 for shown and 1 for clicked.
 */
package com.garrilix.common.widget

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.garrilix.common.R
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.bean.TAAdBean
import com.garrilix.common.event.AdEvent
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.PackageUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.webview.WebViewActivity
import org.greenrobot.eventbus.EventBus
import unnamed.AppAdGlobals
import unnamed.AppLog
import unnamed.TAAdCallback
import unnamed.TAAdModel
import unnamed.ThreadUtils
import unnamed.UserManager

class TuiAAdView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defaultStyleAttr: Int = 0
) : FrameLayout(context, attr, defaultStyleAttr), View.OnClickListener {

    /**
     * Set once in initView. Used later both to start activities and to build the install dialog.
     */
    private var mContext: Context? = null
    private var mTAAdBean: TAAdBean? = null
    private var mIconIv: ImageView? = null
    private var mAdId: String? = null
    private var mListener: OnClickListener? = null
    private var mTAAdModel: TAAdModel? = null

    /**
     * Ad type from the last loadAd call. It is copied into every AdEvent posted by this view.
     */
    private var type: Int = 0
    /**
     * Posts the "clicked" event, with 1 as the second argument. openAd calls it only when there is
     * a landing URL to open.
     */
    private fun handleActionReport() {
        EventBus.getDefault().post(AdEvent(type, 1))
    }

    private var mLay: LinearLayout? = null
    /**
     * Inflates the layout unattached and adds it as the only child. Only the image is given this
     * view as its click listener, so only taps on it reach onClick.
     */
    private fun initView(context: Context?) {
        mContext = context
        val inflate = View.inflate(mContext, R.layout.tui_a_ad_view, null)
        mIconIv = inflate.findViewById(R.id.tui_a_iv)
        mLay = inflate.findViewById(R.id.tui_a_ad_lay)
        mIconIv!!.setOnClickListener(this)
        addView(inflate)
    }

    init {
        initView(context)
    }

    /**
     * Records the type before fetching, so that the AdEvents posted after the fetch succeeds use
     * it.
     */
    fun loadAd(id: String?, code: String?, type: Int) {
        this.type = type
        loadAdData(id, code, type)
    }

    /**
     * Silently does nothing when the SDK switch in the global ad config is 0 or there is no
     * network. In that case the view keeps whatever it showed before.
     */
    fun loadAdData(id: String?, adId: String?, adType: Int) {
        if (AppAdGlobals.config.taSdkSwitch == 0) {
            return
        }
        if (!AppUtils.isNetworkAvailable()) {
            return
        }
        mAdId = id

        // The model is created once and reused by later loads. Because of that, the callback below
        // is also installed only once.
        if (mTAAdModel == null) {
            mTAAdModel = TAAdModel(object : TAAdCallback {
                override fun onFetchFail(message: String?, code: Int) {
                }

                // A null bean is ignored, so a previously loaded ad stays in place.
                override fun onFetchSuccess(bean: TAAdBean?, message: String?) {
                    if (bean == null) return
                    mTAAdBean = bean
                    setAdInfo(mTAAdBean)
                }

                override fun onReportClickFail() {
                }

                override fun onReportClickSuccess() {
                }

                override fun onReportShowFail() {
                }

                override fun onReportShowSuccess() {
                }
            })
        }
        mTAAdModel!!.fetchAd(id, adId, adType)
    }

    /**
     * Decides visibility from the fetched data, starts the image load, then reports exposure. The
     * view stays GONE unless the ad passes both checks below.
     */
    private fun setAdInfo(bean: TAAdBean?) {
        if (bean == null || mIconIv == null || bean.data == null) {
            return
        }

        // When the ad names a package, it is shown only if that package is installed on the
        // device.
        if (!TextUtils.isEmpty(bean.data!!.packageName)) {
            val isInstalled = PackageUtils.isInstalled(bean.data!!.packageName!!)
            AppLog.i("TuiAAdView", "setAdInfo isInstalled = " + isInstalled)
            if (!isInstalled) {
                setVisibility(View.GONE)
                return
            }
        }

        if (TextUtils.isEmpty(bean.data!!.imageUrl)) {
            setVisibility(View.GONE)
            return
        }
        setVisibility(View.VISIBLE)
        // The "shown" event is posted once the view is made visible. This happens before the image
        // has finished loading.
        EventBus.getDefault().post(AdEvent(type, 0))
        try {
            val path = bean.data!!.imageUrl
            AppLog.i("TuiAAdView", "gif imageUrl = " + path)
            ThreadUtils.runOnUiThread(object : Runnable {
                override fun run() {
                    // A URL ending in ".gif" is decoded as an animated GIF, and its decoded
                    // resource is cached on disk. Any other URL goes through Glide's default load.
                    // Both keep the image at its original size.
                    if (path is String && path!!.endsWith(".gif")) {
                        Glide.with(AppConfig2.instance).asGif()
                            //设置磁盘缓存策略（DiskCacheStrategy.RESOURCE-磁盘缓存加载后的图片资源 DiskCacheStrategy.DATA-缓存原始数据）
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            //禁止Glide处理图片大小
                            .override(Target.SIZE_ORIGINAL)
                            .load(path).into(mIconIv!!);
                    } else
                        Glide.with(AppConfig2.instance)
                            .load(path)
                            .override(Target.SIZE_ORIGINAL)
                            //禁止Glide处理图片大小
                            .into(mIconIv!!)

                }

            })

            if (mTAAdModel != null) {
                // Device id and user id are appended with "&", which assumes the exposure URL
                // already has a query string. For example, "…?s=1" becomes
                // "…?s=1&device_id=D&userId=U".
                val exposureUrl: String = bean.data!!.reportExposureUrl +
                        "&device_id=" +
                        ScreenUtils.getDeviceId() +
                        "&userId=" +
                        UserManager.getInstance().userId
                mTAAdModel!!.reportShow(exposureUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the ad first and then reports the click. The external listener is called only after a
     * click report was actually sent, which needs the model and a non-empty reportClickUrl.
     */
    override fun onClick(v: View?) {

        if (v!!.id == R.id.tui_a_iv) {
            openAd()
            if (mTAAdModel != null) {
                val bean = mTAAdBean
                if (bean != null && bean.data != null && !TextUtils.isEmpty(bean.data!!.reportClickUrl)) {
                    val clickUrl: String = bean.data!!.reportClickUrl +
                            "&device_id=" +
                            ScreenUtils.getDeviceId() +
                            "&userId=" +
                            UserManager.getInstance().userId
                    mTAAdModel!!.reportClick(clickUrl)
                    if (mListener != null) {
                        mListener!!.onClick(v)
                    }
                }
            }


        }
    }

    /**
     * Does nothing without a context, bean, data and non-empty activityUrl. An "alipays:" URL is
     * handed to the system to open. Any other URL opens in WebViewActivity.
     */
    private fun openAd() {
        if (mContext != null && mTAAdBean != null && mTAAdBean!!.data != null && !TextUtils.isEmpty(
                mTAAdBean!!.data!!.activityUrl
            )
        ) {
            handleActionReport()
            if (mTAAdBean!!.data!!.activityUrl.startsWith("alipays:")) {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(mTAAdBean!!.data!!.activityUrl)
                    )
                    mContext!!.startActivity(intent)
                } catch (e: Exception) {
                    // If starting the alipays intent throws, for example when nothing can handle
                    // the URL, a dialog is shown instead. Its confirm button opens the Alipay
                    // download page in a browser.
                    AlertDialog.Builder(mContext).setMessage("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton(
                            "立即安装",
                            object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    val alipayUrl = Uri.parse("https://d.alipay.com")
                                    mContext!!.startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW, alipayUrl
                                        )
                                    )
                                }
                            }).setNegativeButton("取消", null).show()
                }
            } else {
                // The same "&device_id=…&userId=…" suffix as the reports is added before the page
                // is opened.
                val url: String = mTAAdBean!!.data!!.activityUrl +
                        "&device_id=" +
                        ScreenUtils.getDeviceId() +
                        "&userId=" +
                        UserManager.getInstance().userId
                // The extras keys "Url", "Title", "showHead" and "Task" are what WebViewActivity
                // is handed here. The ad's extTitle becomes the page title.
                val intent = Intent(mContext, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("Url", url)
                bundle.putString("Title", mTAAdBean!!.data!!.extTitle)
                bundle.putBoolean("showHead", true)
                bundle.putString("Task", "H5")
                intent.putExtras(bundle)
                mContext!!.startActivity(intent)
            }
        }
    }

    /**
     * The listener passed here fires only after a successful click report. Passing null clears it.
     */
    fun setAdClickListener(listener: OnClickListener?) {
        mListener = listener
    }

}
