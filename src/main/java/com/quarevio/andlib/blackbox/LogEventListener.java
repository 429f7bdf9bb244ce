/*
 * Notified when an entry is added or removed, with the count remaining.
 */
package com.quarevio.andlib.blackbox;

interface LogEventListener {
    void onEntryRemoved(BoxLogData.BLData entry, int remaining);

    void onEntryAdded(BoxLogData.BLData entry, int remaining);
}
