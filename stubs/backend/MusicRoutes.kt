// Part of the backend replacement (see BackendServer.kt): the meditation music list. The server
// holds the catalogue; a request gets it sorted by group, the order the app cuts its tabs in.
package backend

import java.util.WeakHashMap

class Track(val title: String, val content: String, val group: String) {
    val id = title.hashCode().toUInt().toString(16)
}

private val catalogues = WeakHashMap<BackendServer, MutableList<Track>>()

/**
 * The server's music catalogue; tests may change it.
 */
val BackendServer.musicCatalogue: MutableList<Track>
    get() = catalogues.getOrPut(this) {
        mutableListOf(
            Track("雨夜", "窗外的雨声", "自然"), Track("冥想呼吸", "跟着节奏呼吸", "冥想"),
            Track("海浪", "海边的浪声", "自然"), Track("森林", "林间鸟鸣", "自然"),
            Track("身体扫描", "放松全身", "冥想")
        )
    }

fun BackendServer.musicRoutes() {
    userRoute("/music/list") { _, _ ->
        mapOf("list" to musicCatalogue.sortedBy { it.group }.map {
            mapOf(
                "title" to it.title, "content" to it.content, "group" to it.group,
                "url" to "${baseUrl}media/${it.id}.mp3", "cover" to "${baseUrl}media/${it.id}.png"
            )
        })
    }
}
