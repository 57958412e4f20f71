package com.garrilix.common.bean.walk

/**
 * Starts the home guide step at [position] (GuideMainUtils.guideTypes); [name] says why.
 */
class MainGuideEvent(val position: Int, val name: String)
