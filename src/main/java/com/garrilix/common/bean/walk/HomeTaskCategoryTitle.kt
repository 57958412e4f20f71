package com.garrilix.common.bean.walk

/**
 * A home list's section title.
 */
class HomeTaskCategoryTitle(var title: String? = null)
