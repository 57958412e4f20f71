package com.garrilix.common.event

/**
 * The withdraw screen closed; the tag names the page that opened it.
 */
class SkipFromDialogEvent(val tag: String)
