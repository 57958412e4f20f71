package com.garrilix.common.bean.walk

/**
 * A divider row in a home list.
 */
class HomeMeDivider
