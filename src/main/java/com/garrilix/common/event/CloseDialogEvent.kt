package com.garrilix.common.event

/**
 * A reward dialog was closed by the user.
 */
class CloseDialogEvent
