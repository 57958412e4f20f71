package unnamed

/**
 * The backend's music list, sorted by group.
 */
class MusicListResponse {
    var list: List<MusicItem>? = null

    class MusicItem {
        var title = ""
        var content = ""
        var cover = ""
        var url = ""
        var group = ""
    }
}
