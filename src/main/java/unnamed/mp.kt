package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** kotlinx.coroutines builders under their minified name: b(scope) {} = launch, c(context) {} = withContext. */
object mp {
    fun b(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    suspend fun <T> c(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}
