package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Starts coroutines through their intercepted continuation. If starting throws, the given
 * completion is resumed with the exception and the exception is rethrown.
 */
@OptIn(InternalCoroutinesApi::class)
public object CoroutineStarter {

    /**
     * Declared to return Nothing so a catch block can call it as its last step; the exception
     * always propagates after the completion is failed.
     */
    public fun failCoroutine(completion: Continuation<*>, e: Throwable): Nothing {
        resumeWithException(completion, e)
    }

    /**
     * Resumes [completion] with [e] as a failure, then rethrows [e].
     */
    public fun resumeWithException(completion: Continuation<*>, e: Throwable): Nothing {
        // The completion is resumed first because nothing after the throw runs.
        completion.resumeWith(Result.failure(e))
        throw e
    }

    /**
     * Resumes the intercepted [completion] with [Unit]. If that throws, [caller] is failed with the exception.
     */
    public fun resumeUnit(completion: Continuation<Unit>, caller: Continuation<*>) {
        try {
            // Dispatches through the context's interceptor. A throw while dispatching fails caller
            // rather than completion.
            completion.intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            failCoroutine(caller, e)
        }
    }

    /**
     * Creates a coroutine from this block with [receiver] and [completion] and starts it through its
     * intercepted continuation, passing [onCancellation] along. If starting throws, [completion] is
     * failed with the exception.
     */
    public fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((cause: Throwable) -> Unit)? = null
    ) {
        try {
            createCoroutineUnintercepted(receiver, completion)
                .intercepted()
                .resumeCancellableWith(Result.success(Unit), onCancellation)
        } catch (e: Throwable) {
            // Covers failures from both creating and dispatching the coroutine. The completion
            // receives the exception, which is then rethrown to the caller.
            failCoroutine(completion, e)
        }
    }

}
