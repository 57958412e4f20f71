package com.garrilix.common.bean.walk

/**
 * A sign-in task of the home header.
 */
class HomeSignTask
