package com.garrilix.common.network

/**
 * The state of an answer from the backend: SUCCESS with data, EMPTY without, ERROR on a refusal
 * or failure.
 */
enum class Status { SUCCESS, EMPTY, ERROR }
