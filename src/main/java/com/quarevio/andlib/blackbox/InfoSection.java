/*
 * A titled set of entries kept in insertion order by a LinkedHashMap; put on an existing key
 * replaces the value in place. describe renders "title : {k=v, ...}".
 */
package com.quarevio.andlib.blackbox;

import java.util.LinkedHashMap;

public class InfoSection {

    private LinkedHashMap<String, Object> entries;
    private String title;

    public InfoSection(String title) {
        this.title = title;
        this.entries = new LinkedHashMap<>();
    }

    public LinkedHashMap<String, Object> getEntries() {
        return entries;
    }

    public String getTitle() {
        return title;
    }

    public InfoSection put(String key, Object value) {
        this.entries.put(key, value);
        return this;
    }

    public String describe() {
        return this.title + " : " + entries.toString();
    }

}
