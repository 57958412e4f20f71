package com.garrilix.answer.mvvm.ui.dialog.base

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

/**
 * The app's full-screen popup: its layout fills the window's width.
 */
abstract class BaseFullPopupView(context: Context) : BasePopupView(context)
