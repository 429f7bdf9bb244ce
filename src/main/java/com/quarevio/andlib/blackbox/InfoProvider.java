/*
 * Supplies an InfoSection, fetched afresh whenever a package is written.
 */
package com.quarevio.andlib.blackbox;

public interface InfoProvider {
    InfoSection getInfoSection();
}
