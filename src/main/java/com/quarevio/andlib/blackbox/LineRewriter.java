/*
 * Rewrites one line; FileCopyTask applies it to every copied line.
 */
package com.quarevio.andlib.blackbox;

public interface LineRewriter {
    String rewrite(String src);
}
