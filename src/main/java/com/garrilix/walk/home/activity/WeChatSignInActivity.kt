/*
 * Shows a sign-in screen with two login routes and a skip path, gated by a protocol checkbox when
 * AppConfig2 requires it. initData wires the views, creates wechatPresenter and alipayPresenter
 * with this activity as their callback target, starts four looping scale animators and registers
 * with EventBus; onDestroy cancels those animators and unregisters. A tap on llWechat starts a
 * request tagged with AdPlacement.ALL, and a later BindWXEvent with the same position and a
 * non-empty code is handed back to wechatPresenter.loginByCode. Success callbacks store a flag in
 * SpHelper and finish, while the back and home keys go through goToHomeActivity instead.
 */
package com.garrilix.walk.home.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf

import com.hjq.shape.layout.ShapeLinearLayout
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import org.greenrobot.eventbus.EventBus

import unnamed.AppGlobals
import unnamed.LowMoneyDialog
import unnamed.OnLoginResultListener
import unnamed.OnWithdrawPreListener
import unnamed.RewardTipView
import unnamed.SpHelper
import unnamed.StatisticsHelper
import unnamed.StatusBarUtil
import unnamed.ViewPaddingUtil
import unnamed.clickThrottle

/**
 * 微信/支付宝登录页面
 */
class WeChatSignInActivity : AppCompatActivity(), OnWithdrawPreListener, View.OnClickListener,
    OnLoginResultListener {

    /**
     * 微信登录管理类
     */
    private var wechatPresenter: RewardTipView? = null

    /**
     * 阿里支付登录管理类
     */
    private var alipayPresenter: LowMoneyDialog? = null

    /**
     * 协议是否勾选
     */
    private var protocolChecked: Boolean = false

    /**
     * Holds every animator started by startButtonPulse so onDestroy can cancel them, because with
     * INFINITE repeat they never end on their own.
     */
    private val buttonPulses = ArrayList<ObjectAnimator>()

    //微信登录按钮
    private val llWechat by lazy { findViewById<ShapeLinearLayout>(R.id.llWechat) }

    //跳过登录
    private val tvFinish by lazy { findViewById<TextView>(R.id.tvFinish) }
    /**
     * Gets top padding equal to the status bar height in initData, because the bar is made
     * transparent and the content would otherwise sit under it.
     */
    private val flTranslucent by lazy { findViewById<FrameLayout>(R.id.flTranslucent) }

    //协议勾选框
    private val cbAgreeProtocol by lazy { findViewById<CheckBox>(R.id.cb_agree_protocol) }
    /**
     * Shown only when AppConfig2.isProtocolRequired() is true; the checkbox state it contains
     * feeds protocolChecked, which onClick checks before the llWechat login.
     */
    private val gpAgreeProtocol by lazy { findViewById<Group>(R.id.gp_agree_protocol) }

    //提示文案
    private val textView3 by lazy { findViewById<TextView>(R.id.textView3) }

    //金额
    private val textView5 by lazy { findViewById<TextView>(R.id.textView5) }

    //阿里支付登录
    private val dctvAlipayLogin by lazy { findViewById<TextView>(R.id.dctv_alipay_login) }

    //协议文案
    private val tvProtocolName by lazy { findViewById<TextView>(R.id.tv_protocol_name) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wechat_sign_in)
        initData()
        initEvents()
    }

    private fun initData() {
        StatusBarUtil.setTransparent(this)
        ViewPaddingUtil.setTopPadding(flTranslucent, StatusBarUtil.getStatusBarHeight(this))
        // 是否显示跳过按钮
        tvFinish.visibility = if (AppGlobals.appConfig.isJump_wx_login()) View.VISIBLE else View.GONE

        // The guard keeps a repeated initData from registering twice; onDestroy does the matching
        // unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Falls back to "0.00" when the config, user data or money is null, and the next line also
        // covers an empty string. The value is parsed as HTML, so any markup in it is rendered
        // rather than shown as text.
        val userMoney = AppGlobals.appConfig?.getUserData()?.getMoney() ?: "0.00"
        textView5.text = Html.fromHtml(if (userMoney.isNotEmpty()) userMoney else "0.00", Html.FROM_HTML_MODE_LEGACY)

        // The slogan in textView3 and the protocol group never show together: exactly one of them
        // is visible, depending on the same flag.
        gpAgreeProtocol.visibility = if (AppConfig2.isProtocolRequired()) View.VISIBLE else View.GONE
        if (!AppConfig2.isProtocolRequired()) {
            textView3.text = getString(R.string.app_slogan, "快乐走路")
            textView3.visible()
        } else {
            textView3.gone()
        }
        setupProtocolText()
        llWechat.setOnClickListener(this)
        tvFinish.setOnClickListener(this)
        wechatPresenter = RewardTipView(this, this)
        alipayPresenter = LowMoneyDialog(this@WeChatSignInActivity, this@WeChatSignInActivity)


        // Runs after both presenters exist; the animators touch only llWechat and dctvAlipayLogin.
        startButtonPulse() //登录按钮缩放动画

        BannerAdPresenter.preloadAd(this)
    }


    private fun setupProtocolText() {
        val string = getString(R.string.login_agree_protocol)
        val p = SpannableString(string)
        val length = string.length
        // Index 1 marks the fixed characters 7 up to 13, and index 2 marks the last six
        // characters, so for a 20-character string it spans 14 to 20. Both ranges depend on the
        // wording of login_agree_protocol.
        applyProtocolSpan(p, 1, 7, 13)
        applyProtocolSpan(p, 2, length - 6, length)
        tvProtocolName.apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = p
        }
    }

    /**
     * Applies colour, bold and a click handler over the same range; index goes on to
     * openProtocolPage, where 1 picks the user agreement and any other value picks the privacy
     * page.
     */
    private fun applyProtocolSpan(
        p: SpannableString,
        index: Int,
        start: Int,
        end: Int
    ) {
        p.setSpan(
            ForegroundColorSpan(getColor(R.color.marketMainColor)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        p.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Tapping reaches onClick only because setupProtocolText sets LinkMovementMethod on
        // tvProtocolName.
        p.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 点击事件
                    openProtocolPage(index)
                }

                // Replaces the default link look: it keeps the marketMainColor colour and removes
                // the underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = getColor(R.color.marketMainColor)
                    ds.isUnderlineText = false
                }
            },
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun initEvents() {
        cbAgreeProtocol.setOnCheckedChangeListener { _, isChecked ->
            protocolChecked = isChecked
        }
        // Taps go through clickThrottle with a 500 ms window before they reach alipayPresenter;
        // this path does not look at protocolChecked.
        dctvAlipayLogin.clickThrottle(500L) {
            alipayPresenter?.alipayLogin()
        }
    }

    private fun openProtocolPage(type: Int) {
        // Returns early when the activity is destroyed, so no WebViewActivity is started from a
        // closed screen.
        if (isDestroyed) return
        val config = AppGlobals.appConfig
        // A non-empty URL from the config wins; otherwise a built-in address is used for each
        // page.
        val url = if (type == 1) {
            if (TextUtils.isEmpty(config.getProtocol_url())) "https://agreement.example/xieyi/sdyonghu/index.html?id=242" else config.getProtocol_url()
        } else {
            if (TextUtils.isEmpty(config.getConceal_url())) "https://agreement.example/xieyi/yinsi/index.html?id=242" else config.getConceal_url()
        }
        // The bundle always sets Task to Login and isShowClose to false, and Title follows type
        // the same way the URL does.
        val intent = android.content.Intent(this, WebViewActivity::class.java).putExtras(
            bundleOf(
                "Url" to url,
                "Title" to if (type == 1) "用户协议" else "隐私政策",
                "Task" to "Login",
                "isShowClose" to false
            )
        )
        startActivity(intent)
    }


    /**
     * Both login buttons pulse from scale 1 to 1.05 and back every 1000 ms, until the screen goes.
     */
    private fun startButtonPulse() {
        buttonPulses += ObjectAnimator.ofFloat(llWechat, "scaleX", 1f, 1.05f, 1f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
        buttonPulses += ObjectAnimator.ofFloat(llWechat, "scaleY", 1f, 1.05f, 1f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            start()
        }

        buttonPulses += ObjectAnimator.ofFloat(dctvAlipayLogin, "scaleX", 1f, 1.05f, 1f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
        buttonPulses += ObjectAnimator.ofFloat(dctvAlipayLogin, "scaleY", 1f, 1.05f, 1f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    /**
     * Back does not simply close the screen: it opens HomeActivity and finishes, the same as
     * onKeyDown.
     */
    override fun onBackPressed() {
        goToHomeActivity()
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so loginByCode is called on the UI
     * thread.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        if (isDestroyed) {
            return
        }
        // Accepts only events that carry a non-empty code and whose position equals "" +
        // AdPlacement.ALL, the same tag onClick passes to wechatLogin; a null presenter or null
        // event is ignored.
        if (wechatPresenter != null && event != null && !TextUtils.isEmpty(event.getCode()) && TextUtils.equals(
                event.getPosition(), "" + AdPlacement.ALL
            )
        ) {
            wechatPresenter?.loginByCode(event.getCode())
        }
    }

    /**
     * Copies this activity's launch extras onto the HomeActivity intent, so the data that started
     * the sign-in screen reaches home; with no extras, a plain intent is used.
     */
    private fun goToHomeActivity() {

        // 创建跳转到主页的Intent
        val intent = Intent(this@WeChatSignInActivity, HomeActivity::class.java)
        if (intent != null && this@WeChatSignInActivity.getIntent() != null && this@WeChatSignInActivity.getIntent()!!
                .getExtras() != null
        ) {
            val extras: Bundle? = getIntent().getExtras()
            if (extras != null) {
                intent.putExtras(extras)
            }
        }
        startActivity(intent)
        // Has to follow startActivity so the fade pair replaces the default transition.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        // 结束当前Activity
        finish()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        when (keyCode) {
            // Both keys are consumed by returning true, so default handling never runs for them;
            // every other key goes to the superclass.
            KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK -> {
                goToHomeActivity();
                return true;
            }
        }


        return super.onKeyDown(keyCode, event);
    }


    /**
     * 微信登录 - 成功
     */
    override fun onWechatLoginSuccess(bean: WechatBean?) {
        // Results are ignored once the activity is destroyed, so no toast or preference write
        // happens for a closed screen.
        if (isDestroyed) {
            return
        }
        ToastHelper.showToast("微信登录成功！")
        // onAlipayLoginSuccess writes the same key, so either route sets it; finishing here does
        // not open HomeActivity, unlike back.
        SpHelper.putBoolean("IS_SPLASH_WECHAT_SIGN_IN", true)
        AppGlobals.appConfig?.userData?.setBind_wx(true)
        finish()
    }

    /**
     * 微信登录 - 失败
     */
    override fun onWechatLoginFail(error: String?) {
        if (isDestroyed) {
            return
        }
        ToastHelper.showToast("微信登录失败！")
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels the four pulse animators after super.onDestroy, and unregisters only if
        // registration is actually in place.
        buttonPulses.forEach { it.cancel() }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 阿里支付账号登录 - 成功
     */
    override fun onAlipayLoginSuccess() {
        if (isDestroyed) {
            return
        }
        ToastHelper.showToast("支付宝登录成功!")
        SpHelper.putBoolean("IS_SPLASH_WECHAT_SIGN_IN", true)
        // Unlike onWechatLoginSuccess, the flag is set through setIs_show_zfb_sign_in and not on
        // userData.
        AppGlobals.appConfig?.setIs_show_zfb_sign_in(true)
        finish()
    }

    /**
     * 阿里支付账号登录 - 失败
     */
    override fun onAlipayLoginFail(error: String?) {
        if (isDestroyed) {
            return
        }
        ToastHelper.showToast("支付宝登录失败!")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llWechat -> {
                // When the protocol is required and the box is unchecked, only the toast appears;
                // neither the login nor the statistics event fires.
                if (AppConfig2.isProtocolRequired()&&!protocolChecked) {
                    ToastHelper.showToast("请先勾选同意协议")
                    return
                }
                wechatPresenter?.wechatLogin("" + AdPlacement.ALL)
                StatisticsHelper.getInstance().onEvent(this, "registerpage_weixin_click")
            }

            // Skip finishes directly without going to HomeActivity; it is visible only when
            // isJump_wx_login() is true.
            R.id.tvFinish -> {
                finish()
            }
        }
    }


    override fun attachBaseContext(newBase: Context) {
        // Above API 24 the font scale is forced to 1 through a new configuration context, so the
        // system font size setting does not resize this screen.
        if (Build.VERSION.SDK_INT > 24) {
            val lResources = newBase.resources
            val lConfiguration = lResources.configuration //获取设置对象
            if (lConfiguration != null && lConfiguration.fontScale != 1f) {
                lConfiguration.fontScale = 1f //1为默认字体大小
            }
            val lContext = newBase.createConfigurationContext(lConfiguration!!) //获取修改字体后的上下文
            super.attachBaseContext(lContext)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun getResources(): Resources {//还原字体大小
        val lResources = super.getResources()
        // For API 25 and below the scale is reset on the returned Resources itself, so API 25 is
        // handled both here and in attachBaseContext.
        if (Build.VERSION.SDK_INT <= 25) {
            if (lResources.configuration != null) {
                if (lResources.configuration.fontScale != 1f) {
                    lResources.configuration.fontScale = 1f //1为默认字体大小
                    lResources.updateConfiguration(lResources.configuration, lResources.displayMetrics)
                }
            }
        }
        return lResources
    }

}
