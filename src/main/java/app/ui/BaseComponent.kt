/*
 * Abstract main-thread coroutine dispatcher base that also implements the internal Delay
 * interface.
 */
package app.ui

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
abstract class BaseComponent : MainCoroutineDispatcher(), Delay
