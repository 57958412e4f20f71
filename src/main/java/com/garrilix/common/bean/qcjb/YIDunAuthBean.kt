package com.garrilix.common.bean.qcjb

/**
 * A passed phone check.
 */
class YIDunAuthBean
