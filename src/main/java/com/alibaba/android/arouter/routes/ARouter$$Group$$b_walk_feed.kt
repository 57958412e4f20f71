/*
 * Fills ARouter's route map for group b_walk_feed with three activity routes, each keyed by its
 * path. Each RouteMeta carries the route type, the target class, the same path, the group name,
 * the parameter types, a priority and an extra flag value.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.garrilix.jxjb.withdraw.activity.WithdrawActivity
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.home.activity.NewWithDrawDataActivity

/**
 * The route table of group "b_walk_feed" (ARouter's compiler generates it from the @Route pages).
 */
class `ARouter$$Group$$b_walk_feed` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // Only this route declares a parameter: skip_from_new_withdraw_dialog, with type code 8.
        // The other two pass null. Priority -1 and extra Int.MIN_VALUE are the same for all three
        // routes.
        atlas["/b_walk_feed/NewWithDrawActivity"] = RouteMeta.build(
            RouteType.ACTIVITY, WithdrawActivity::class.java, "/b_walk_feed/NewWithDrawActivity", "b_walk_feed",
            hashMapOf("skip_from_new_withdraw_dialog" to 8), -1, Int.MIN_VALUE
        )
        atlas["/b_walk_feed/NewWithDrawDataActivity"] = RouteMeta.build(
            RouteType.ACTIVITY, NewWithDrawDataActivity::class.java, "/b_walk_feed/NewWithDrawDataActivity", "b_walk_feed",
            null, -1, Int.MIN_VALUE
        )
        atlas["/b_walk_feed/MessageAuthActivity"] = RouteMeta.build(
            RouteType.ACTIVITY, MessageAuthActivity::class.java, "/b_walk_feed/MessageAuthActivity", "b_walk_feed",
            null, -1, Int.MIN_VALUE
        )
    }
}
