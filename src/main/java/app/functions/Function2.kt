package app.functions

/** function type with 2 parameters. */
interface Function2<in P1, in P2, out R> : Function<R> {
    /**
     * Marked operator so instances are called directly, as f(a, b).
     */
    operator fun invoke(p1: P1, p2: P2): R
}
