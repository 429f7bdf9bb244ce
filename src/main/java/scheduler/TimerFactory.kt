package scheduler

import java.util.Timer

object TimerFactory {
    /** A timer named [name], or with a generated name when it is null. */
    @JvmStatic
    fun create(name: String?, isDaemon: Boolean): Timer = if (name == null) Timer(isDaemon) else Timer(name, isDaemon)
}
