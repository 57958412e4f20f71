package com.garrilix.common.bean

/**
 * A failed request's reason.
 */
class RequestFailModel(val errMsg: String?)
