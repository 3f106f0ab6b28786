package util.delegate

import kotlin.reflect.KProperty

/**
 * Non-null property (will throw exception on attempt of reading non-initialized value).
 */
internal class NotNullProperty<T: Any> : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    public override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
    public override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Null marks unset, since T cannot be null. Reading before the first set throws, naming
        // the property.
        return value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }
}
