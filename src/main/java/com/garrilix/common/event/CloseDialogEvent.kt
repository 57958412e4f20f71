package com.garrilix.common.event

/**
 * A reward dialog was closed by the user; [tag] names the dialog and [data] carries its result.
 */
class CloseDialogEvent(val tag: String? = null, val data: Any? = null)
