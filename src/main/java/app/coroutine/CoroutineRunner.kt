/*
 * Starts suspend blocks directly in the calling thread, without dispatching, and decides how their
 * outcome is reported. runCoroutine hands the result or exception to a completion continuation
 * itself. runSuspendBlock instead returns the outcome to its caller as COROUTINE_SUSPENDED, a
 * plain value or a thrown cause, after the scope coroutine's completion step. The suppressions let
 * this code reach internal kotlinx.coroutines members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_RETRY
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

public object CoroutineRunner {
    /**
     * Runs this block in the caller's thread with the thread context of [completion] set while it runs,
     * then resumes [completion] with its result unless the block suspended.
     */
    public fun <R, T> (suspend R.() -> T).runCoroutine(receiver: R, completion: Continuation<T>) {
        probeCoroutineCreated(completion)
        val result = try {
            val context = completion.context
            // The completion context's thread elements are installed only while the block runs up
            // to its first suspension or end, and the finally restores the previous ones even if
            // starting throws.
            val oldValue = updateThreadContext(context, null)
            try {
                startCoroutineUninterceptedOrReturn(receiver, completion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            // A throw before the first suspension goes to completion instead of the caller, and
            // the return keeps completion from being resumed a second time below.
            completion.resumeWithException(e)
            return
        }
        // A suspended block resumes completion itself later, so resuming here as well would resume
        // it twice.
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            completion.resume(result as T)
        }
    }

    /**
     * Runs the [block] of a [ScopeCoroutine].
     * The [coroutine] MUST be an instance of a [ScopeCoroutine].
     */
    fun <T, R> runSuspendBlock(
        coroutine: ScopeCoroutine<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        return coroutine.run {
            val result = try {
                block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
            } catch (e: Throwable) {
                // Wrapping the throw lets a failure go through makeCompletingOnce like any other
                // result.
                CompletedExceptionally(e)
            }
            if (result === COROUTINE_SUSPENDED)
                COROUTINE_SUSPENDED
            else when (val state = makeCompletingOnce(result)) {
                // Neither completion marker is a final value, so the caller is told the block
                // suspended.
                COMPLETING_RETRY -> COROUTINE_SUSPENDED
                // Children are still running; the coroutine completes when they finish.
                COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                is CompletedExceptionally -> throw
                        // With stack-trace recovery on and uCont a stack frame, the cause is
                        // recovered against uCont before it is thrown; otherwise it is thrown as
                        // stored.
                        if (RECOVER_STACK_TRACES && uCont is CoroutineStackFrame)
                            recoverStackTrace(state.cause, uCont)
                        else
                            state.cause
                else -> state.unboxState()
            }
        }
    }
}
