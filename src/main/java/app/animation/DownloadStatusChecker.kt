package app.animation

import android.content.Context
import app.database.VideoExportStore
import app.recording.Recording

object DownloadStatusChecker {

    enum class DownloadState {
        NOT_STARTED,
        IN_PROGRESS,
        DOWNLOAD_READY
    }

    @JvmStatic
    fun getDownloadState(context: Context, entry: Recording): DownloadState {
        // First match wins, so an exported entry reports ready even if a recent successful export
        // also exists.
        return when {
            entry.isExported -> DownloadState.DOWNLOAD_READY
            hasRecentSuccessfulDownload(context, entry) -> DownloadState.IN_PROGRESS
            else -> DownloadState.NOT_STARTED
        }
    }

    // An export still processing that was requested less than six hours ago counts as in progress.
    private fun hasRecentSuccessfulDownload(context: Context, entry: Recording): Boolean {
        val entryId = entry.startId ?: return false
        return VideoExportStore.loadVideoExports(context, entryId).any { export ->
            val hoursSinceEnd = (DateUtils.now().time - export.requestAt.time) / (1000 * 60 * 60)
            export.processing && hoursSinceEnd < 6
        }
    }
}
