package app.source

import o.b
import vb.h_2

/**
 * Holds a source with a MIME type that may be null, plus its data source.
 */
data class SourceResult(
    val source: h_2,
    val mimeType: String?,
    val dataSource: b
) : SourceData()
