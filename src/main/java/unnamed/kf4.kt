package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/** kotlinx.coroutines SupervisorJob() under its minified name: b(). */
object kf4 {
    fun b(): CompletableJob = SupervisorJob()
}
