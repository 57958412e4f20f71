// Part of the backend replacement (see BackendServer.kt): the meditation music list. The server
// holds the catalogue; a request gets it sorted by group, the order the app cuts its tabs in.
package backend

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.WeakHashMap
import javax.imageio.ImageIO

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
    // Each track's placeholder media: its sound a second of silence, its cover one colour.
    files("/media/") { name ->
        val track = musicCatalogue.firstOrNull { name.substringBefore(".") == it.id }
        when {
            track == null -> null
            name.endsWith(".mp3") -> SILENCE
            name.endsWith(".png") -> cover(0x808080 or track.id.toLong(16).toInt())
            else -> null
        }
    }
}

/**
 * One second of silence: 38 MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, mono, 417 bytes each)
 * that hold no sound data.
 */
private val SILENCE = ByteArray(38 * 417).also { frames ->
    for (start in frames.indices step 417) {
        listOf(0xFF, 0xFB, 0x90, 0xC4).forEachIndexed { i, byte -> frames[start + i] = byte.toByte() }
    }
}

/**
 * A 64×64 PNG of one [rgb] colour.
 */
private fun cover(rgb: Int): ByteArray {
    val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
    image.setRGB(0, 0, 64, 64, IntArray(64 * 64) { rgb }, 0, 64)
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}
