package com.garrilix.common.model.callshow

/** A sound list as the backend sends it; SoundListPlayer holds its items. */
class SoundTypeListBean {
    class Result {
        class Data {
            class Data_2
        }
    }
}
