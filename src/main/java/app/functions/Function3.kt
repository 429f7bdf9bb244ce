package app.functions

/** function type with 3 parameters. */
interface Function3<in P1, in P2, in P3, out R> : Function<R> {
    /**
     * Marked operator so instances are called directly, as f(a, b, c).
     */
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
