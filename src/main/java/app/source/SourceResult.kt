/*
 * Immutable SourceData holding a buffered source, an optional MIME type and a Coil DataSource.
 */
package app.source

import coil.decode.DataSource
import okio.BufferedSource

data class SourceResult(
    val source: BufferedSource,
    val mimeType: String?,
    val dataSource: DataSource
) : SourceData()
