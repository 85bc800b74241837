/*
 * Runs one collection task on a fixed coroutine context. invoke makes a fresh copy with the same
 * settings. That copy's runCollect builds a CollectTask from the source, both flags and the
 * callback, and returns whatever withContext on scope yields.
 */
package unnamed

class ResumableCollector(
    val scope: CoroutineEnv,
    val source: SharedSource,
    val enabled: Boolean,
    val flagged: Boolean,
    val options: CallbackFn,

    ) : AsyncBlock {

    override suspend fun invoke(o: Any?, o1: Any?): Any? {
        val taskScope = o as TaskScope
        return create(o1, taskScope).runCollect(UnitValue.INSTANCE)
    }

    /**
     * Both arguments are ignored; the copy only repeats this instance's fields.
     */
    fun create(o: Any?, o1: Any?): ResumableCollector {
        val copy = ResumableCollector(
            scope,
            source,
            enabled,
            flagged,
            options,

            )
        return copy
    }

    suspend fun runCollect(o: Any?): Any? {
        val callback = options
        val src = source
        val isEnabled = enabled
        val isFlagged = flagged
        val task = CollectTask(src, isEnabled, isFlagged, callback, null)
        val result = Coroutines.withContext(scope, task)
        return result
    }
}
