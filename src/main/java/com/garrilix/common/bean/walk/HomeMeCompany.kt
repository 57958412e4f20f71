package com.garrilix.common.bean.walk

/**
 * The me page's last row: the company's name.
 */
class HomeMeCompany(var name: String? = null)
