/*
 * Coroutine exception handler registered under the key it is given; ImageHelper passes
 * CoroutineExceptionHandler.Key, so uncaught exceptions from its coroutines arrive here and are
 * logged through Timber at error level.
 */
package np.net.dynamic.dynamiccems.utils

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

class ImageHelperErrorHandler  constructor(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler{
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception,"could not complete")
        }
}
