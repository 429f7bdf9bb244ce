/*
 * Declares an abstract LogSender with no members of its own for loggers to extend.
 */
package com.quarevio.andlib.blackbox;

public abstract class BaseLogger implements LogSender {
}
