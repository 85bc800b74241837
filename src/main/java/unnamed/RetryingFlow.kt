/*
 * Wraps an upstream stream in one of three behaviours chosen by kind. Kind 0 re-collects upstream
 * after each failure for as long as a retry predicate allows. Kind 1 and every other value route
 * items through a TransformingCollector in mode 0 or mode 1.
 */
package unnamed

class RetryingFlow(
    val upstream: ValueStream,
    val argument: Any?,
    val kind: Int,
) : ValueStream {
    override suspend fun collect(collector: ValueCollector): Any? {
        when (kind) {
            0 -> {
                // collect with retry
                var attempt: Long = 0

                // Example: if the predicate accepts attempts 0 and 1, upstream is collected at
                // most three times, and the third failure is thrown.
                var cause = FlowCatching.catchFailure(upstream, collector) as Throwable?

                while (cause != null) {
                    cause =
                        if (!(argument as suspend ValueCollector.(Throwable, Long) -> Boolean).invoke(collector, cause, attempt)) {
                            throw cause
                        } else {
                            attempt += 1

                            FlowCatching.catchFailure(upstream, collector) as Throwable?

                        }
                }
            }
            1 -> {
                upstream.collect(TransformingCollector(collector, 0, argument as AsyncBlock))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                upstream.collect(TransformingCollector(collector, 1, argument as Array<String>))
            }
        }
        return UnitValue.INSTANCE
    }
}
