package reflection

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

/**
 * Reads the backing Java class directly. The cast throws ClassCastException for a KClass that is
 * not a ClassBasedDeclarationContainer.
 */
val <T : Any> KClass<T>.javaClass: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        val clazz = (this as ClassBasedDeclarationContainer).jClass as Class<T>
        // A primitive maps to its boxed wrapper, e.g. int becomes Integer. An unrecognised
        // primitive name returns the class unchanged.
        return if (clazz.isPrimitive) {
            when (clazz.name) {
                "boolean" -> java.lang.Boolean::class.java
                "char" -> Character::class.java
                "byte" -> java.lang.Byte::class.java
                "short" -> java.lang.Short::class.java
                "int" -> Integer::class.java
                "float" -> java.lang.Float::class.java
                "long" -> java.lang.Long::class.java
                "double" -> java.lang.Double::class.java
                "void" -> java.lang.Void::class.java
                else -> clazz
            } as java.lang.Class<T>
        } else {
            clazz
        }
    }

@Suppress("UNCHECKED_CAST")
val <T : Any> Class<T>.kotlinClass: KClass<T>
    get() = this.kotlin
