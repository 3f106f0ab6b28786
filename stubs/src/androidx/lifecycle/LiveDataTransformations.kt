// Stand-in for the Kotlin extensions of lifecycle-livedata-ktx (not served below 2.6, and the build
// keeps lifecycle at 2.5.1): LiveData.map and LiveData.switchMap over the Java Transformations.
@file:JvmName("LiveDataTransformations")
package androidx.lifecycle

inline fun <X, Y> LiveData<X>.map(crossinline transform: (X) -> Y): LiveData<Y> =
    Transformations.map(this) { transform(it) }

inline fun <X, Y> LiveData<X>.switchMap(crossinline transform: (X) -> LiveData<Y>?): LiveData<Y> =
    Transformations.switchMap(this) { transform(it) }
