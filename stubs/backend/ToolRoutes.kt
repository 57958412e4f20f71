// Part of the backend replacement (see BackendServer.kt): the tool pages' tips on today's steps.
// Each request reports the user's steps today; the tips compare them with the others' reports.
package backend

import java.time.LocalDate
import java.util.WeakHashMap

private val daySteps = WeakHashMap<BackendServer, MutableMap<LocalDate, MutableMap<String, Int>>>()

fun BackendServer.toolRoutes() {
    route("/tool/rank") { params ->
        val steps = daySteps.getOrPut(this) { HashMap() }.getOrPut(LocalDate.now()) { HashMap() }
        val mine = params["step"]?.toIntOrNull() ?: 0
        steps[params["uid"] ?: ""] = mine
        val beaten = steps.values.count { it < mine } * 100 / steps.size
        ok(
            mapOf(
                "text" to listOf(
                    mapOf("text" to "今日${mine}步，超过了${beaten}%的用户"),
                    mapOf("text" to "今日${steps.size}人在走，人均${steps.values.sum() / steps.size}步")
                )
            )
        )
    }
}
