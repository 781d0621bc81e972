package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** kotlinx.coroutines CoroutineScope(context) under its minified name: a(context). */
object w40 {
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
