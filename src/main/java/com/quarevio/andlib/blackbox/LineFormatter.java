/*
 * Turns one content string into its formatted form for BoxConfig.
 */
package com.quarevio.andlib.blackbox;

public interface LineFormatter {
    String format(String content);
}
