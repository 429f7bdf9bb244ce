package app.functions

/** function type with 1 parameter. */
interface Function1<in P1, out R> : Function<R> {
    /**
     * Marked operator so instances are called directly, as f(a).
     */
    operator fun invoke(p1: P1): R
}
