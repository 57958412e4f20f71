package com.garrilix.common.model.walk

import com.garrilix.common.bean.xyjb.NewerSevenSignInBean

/**
 * The "me" page as the backend sends it: a list of typed blocks (2 the user's data, 4 the grid of
 * plays, 5 the menu).
 */
class NewUserModel {
    class Result(var list: List<MyList> = emptyList()) {
        class MyList(var type: Int = 0, var data: Data = Data()) {
            class Data(
                var userhead: String = "",
                var gold: Int = 0,
                var money: String = "",
                var qlq_url: String = "",
                var signData: NewerSevenSignInBean = NewerSevenSignInBean(),
                var list: MutableList<NewList> = mutableListOf()
            ) {
                class NewList(
                    var text: String = "",
                    var title: String = "",
                    var url: String = "",
                    var style: Int = 0,
                    var end: Boolean = false
                )
            }
        }
    }
}
