/*
 * Base for the app's centred popups. It falls back to the app instance as context when no activity
 * is given and calls initView after the library's own onCreate. It also loads bottom banner ads
 * with the given activity.
 */
package com.garrilix.answer.mvvm.ui.dialog.base

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.bean.qcjb.BottomADParam
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AdBannerHelper

/**
 * The app's centred popup: its layout is contentView; initView runs once it is created.
 */
abstract class BaseCenterPopup(private val activity: Activity?) : CenterPopupView(activity ?: AppConfig2.instance) {

    val contentView: View
        get() = popupImplView

    override fun onCreate() {
        super.onCreate()
        // Subclasses look up their views here, so initView has to run after super.onCreate.
        initView()
    }

    open fun initView() {}

    open fun adjustContentHeight() {}

    open fun loadBottomAd(container: FrameLayout?, param: BottomADParam) {
        AdBannerHelper.loadBottomAd(activity, container, param)
    }
}
