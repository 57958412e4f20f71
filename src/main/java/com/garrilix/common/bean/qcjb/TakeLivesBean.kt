package com.garrilix.common.bean.qcjb

/**
 * The backend's answer to a free-energy (lives) request.
 */
class TakeLivesBean {
    class Result
}
