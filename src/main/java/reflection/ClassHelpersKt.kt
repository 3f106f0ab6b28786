/*
 * Bridges Kotlin and Java class objects by reading the Java class behind a KClass and mapping
 * primitive classes to their boxed counterparts.
 */
package reflection

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import java.lang.Boolean as JavaBoolean
import java.lang.Byte as JavaByte
import java.lang.Short as JavaShort
import java.lang.Float as JavaFloat
import java.lang.Long as JavaLong
import java.lang.Double as JavaDouble
import java.lang.Void as JavaVoid

/**
 * Casts to ClassBasedDeclarationContainer, so a KClass not built on one fails with
 * ClassCastException.
 */
val <T : Any> KClass<T>.javaClass: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        val clazz = (this as ClassBasedDeclarationContainer).jClass as Class<T>
        // Int::class yields the primitive int, which maps to Integer; String::class is returned
        // unchanged.
        return if (clazz.isPrimitive) {
            when (clazz.name) {
                "boolean" -> JavaBoolean::class.java
                "char" -> Character::class.java
                "byte" -> JavaByte::class.java
                "short" -> JavaShort::class.java
                "int" -> Integer::class.java
                "float" -> JavaFloat::class.java
                "long" -> JavaLong::class.java
                "double" -> JavaDouble::class.java
                "void" -> JavaVoid::class.java
                else -> clazz
            } as java.lang.Class<T>
        } else {
            clazz
        }
    }

@Suppress("UNCHECKED_CAST")
val <T : Any> Class<T>.kotlinClass: KClass<T>
    get() = this.kotlin
