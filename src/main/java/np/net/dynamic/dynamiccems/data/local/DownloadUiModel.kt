package np.net.dynamic.dynamiccems.data.local

/**
 * One attachment row: its server path, the file name shown for it, and whether it is downloading.
 */
class DownloadUiModel(val path: String) {
    val name: String = path.substringAfterLast('\\').substringAfterLast('/')
    var isDownloading: Boolean = false
}
