/*
 * Adapts ThreadLocalRandom to Kotlin's Random. Every call asks for the current thread's generator,
 * so one instance can be shared across threads, and the bounded overrides use ThreadLocalRandom's
 * own range methods.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

internal class ThreadLocalRandomSource : AbstractPlatformRandom() {

    /**
     * A getter rather than a stored field, because current() returns a generator tied to the
     * calling thread.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()

    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }
}
