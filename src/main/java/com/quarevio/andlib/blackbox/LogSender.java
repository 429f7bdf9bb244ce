/*
 * Takes packages in place of the file writer when configured.
 */
package com.quarevio.andlib.blackbox;

public interface LogSender {
    void send(DataPackage dataPackage);
}
