package app.source

/**
 * What a fetch produced; SourceResult is the kind that holds a source to decode.
 */
abstract class SourceData
