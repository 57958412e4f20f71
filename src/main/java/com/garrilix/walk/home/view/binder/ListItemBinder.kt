package com.garrilix.walk.home.view.binder

/**
 * A home list's daily task rows, on the ad placement [placement] (their web pages get it as their
 * position).
 */
class ListItemBinder(placement: Int) : NewHomeTaskItemViewBinder(placement, 0, null)
