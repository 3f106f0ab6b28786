package resource

import android.util.Log

/**
 * The outcome of a repository or API call as the screens receive it. Repositories and view models
 * hand out kotlin.Result values; the screens name them Resource and read them with the members
 * below (imported with `resource.*`).
 */
typealias Resource<T> = Result<T>

/**
 * On success the value (null for a call that returns nothing); on failure a [Failed] holding the
 * error. The checks below tell the two apart.
 */
@Suppress("UNCHECKED_CAST")
val <T> Result<T>.data: T?
    get() = fold({ it }, { Failed(it) as T? })

/**
 * The same as [data], read where only success or failure matters.
 */
val <T> Result<T>.status: Any?
    get() = data

/**
 * Stands in [data] for the value of a failed call.
 */
class Failed(val error: Throwable)

fun Result.Companion.isSuccess(status: Any?): Boolean = status !is Failed

fun Result.Companion.isSuccessful(data: Any?): Boolean = data !is Failed

fun Result.Companion.isError(status: Any?): Boolean = status is Failed

/**
 * True when there is no value to use: the call failed, or succeeded with nothing.
 */
fun Result.Companion.isNullData(data: Any?): Boolean = data == null || data is Failed

fun Result.Companion.isEmpty(data: Any?): Boolean = data == null || data is Failed

/**
 * A failed call has nothing to show; its error is logged.
 */
fun Result.Companion.handleError(status: Any?) {
    if (status is Failed) {
        Log.w("Resource", "call failed", status.error)
    }
}
