package y4

/** Builds the position string of an error: its source, two codes and where it happened. */
object ErrorCodeFormatter {
    enum class Source(val code: String) { ApiServer("A"), App("P") }

    data class TrackInfo(val page: String, val action: String)

    fun format(source: Source, category: String, code: String, trackInfo: TrackInfo): String =
        "${source.code}$category-$code@${trackInfo.page}/${trackInfo.action}"
}
