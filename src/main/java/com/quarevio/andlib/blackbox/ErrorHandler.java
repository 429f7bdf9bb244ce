/*
 * Receives log packages, and errors together with their provider lists.
 */
package com.quarevio.andlib.blackbox;

import java.util.List;

public interface ErrorHandler {
    void onLogPackage(DataPackage dataPackage);

    void onError(Throwable e, List<InfoProvider> busiInfos);
}
