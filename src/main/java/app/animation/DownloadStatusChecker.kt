/*
 * Sorts a recording into one of three download states. An exported recording is ready; one with a
 * recent successful export record counts as in progress; anything else has not started.
 */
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
        return when {
            // This check runs first, so an exported recording is ready even when export records
            // exist.
            entry.isExported -> DownloadState.DOWNLOAD_READY
            hasRecentSuccessfulDownload(context, entry) -> DownloadState.IN_PROGRESS
            else -> DownloadState.NOT_STARTED
        }
    }

    // A successful export that ended less than six hours ago counts as in progress.
    private fun hasRecentSuccessfulDownload(context: Context, entry: Recording): Boolean {
        // A null startId returns false without loading anything. The hour count uses integer
        // division, so 5h59m gives 5 and counts, while 6h00m gives 6 and does not. An endTime in
        // the future gives a negative value and also counts.
        return VideoExportStore.loadVideoExports(context, entry.startId ?: return false).any { export ->
            val hoursSinceEnd = (DateUtils.now().time - export.endTime.time) / (1000 * 60 * 60)
            export.isSuccessful && hoursSinceEnd < 6
        }
    }
}
