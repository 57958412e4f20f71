package com.garrilix.common.bean.qcjb

/**
 * A banner ad at a page's or a dialog's bottom: whether it is in a dialog, where it is, and the
 * item it belongs to.
 */
class BottomADParam(val isDialog: Boolean, val module_type: String, val did: String)
