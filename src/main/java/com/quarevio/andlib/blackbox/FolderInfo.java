/*
 * Names the custom subfolder and file prefix that BoxFiles uses.
 */
package com.quarevio.andlib.blackbox;

public interface FolderInfo {
    String getFolderName();
    String getFileName();
}
