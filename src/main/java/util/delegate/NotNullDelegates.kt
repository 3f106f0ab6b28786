package util.delegate

/**
 * Standard delegate collection.
 */
object NotNullDelegates {
    /**
     * Returns delegate implementing lazy initialization pattern, where property should be initialized in the future and not null in subsequent get's.
     */
    fun <T: Any> notNull(): ReadWriteProperty<Any?, T> = NotNullProperty()
}
