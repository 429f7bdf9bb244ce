package app.functions

/** function type with 0 parameter. */
interface Function0<out R> : Function<R> {
    /**
     * Marked operator so instances are called directly, as f().
     */
    operator fun invoke(): R
}
