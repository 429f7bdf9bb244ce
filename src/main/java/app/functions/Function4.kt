package app.functions

/** function type with 4 parameters. */
interface Function4<in P1, in P2, in P3, in P4, out R> : Function<R> {
    /**
     * Marked operator, called as f(a, b, c, d).
     */
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
