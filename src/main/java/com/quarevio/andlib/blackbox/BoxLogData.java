/*
 * Models the black-box log tree on disk as LogItem (file) and FolderLog (directory) entries. parse
 * reads a root directory: it keeps the DEVICE_INFO file when it exists and every directory whose
 * name is all digits. flattenLogs turns that into the top-level list, folders newest first, with
 * DEVICE_INFO appended last. listLogs lists the children of any folder, folders before files and
 * each group newest first. listFolderContents wraps listLogs so callers always get a list, never
 * null.
 */
package com.quarevio.andlib.blackbox;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public final class BoxLogData {

    public static class LogItem extends BLData {
        public LogItem() {
            super();
        }

        public LogItem(String name, String path, long lastModified) {
            super(name, path, lastModified);
        }
    }

    /**
     * Has only the no-argument constructor; its name, path and time are filled in through setters.
     */
    public static class FolderLog extends BLData {
    }

    /**
     * Name, absolute path and last-modified time shared by both entry kinds.
     */
    public static abstract class BLData implements Serializable {
        private String name;
        private String path;
        private long lastModified;

        public BLData() {
            super();
        }

        public BLData(String name, String path, long lastModified) {
            this.name = name;
            this.path = path;
            this.lastModified = lastModified;
        }

        public long getLastModified() {
            return lastModified;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public void setLastModified(long lastModified) {
            this.lastModified = lastModified;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * Returns null when the folder is null, missing, or cannot be listed, as when listFiles
     * returns null.
     */
    public static List<BLData> listLogs(File folder) {
        if (folder == null || !folder.exists()) {
            return null;
        }
        File[] files = folder.listFiles();
        if (files == null) {
            return null;
        }
        List<BLData> items = new ArrayList<BLData>();
        for (File file : files) {
            BLData data = null;
            // Anything that is not a regular file is listed as a folder.
            if (file.isFile()) {
                data = new LogItem(
                        file.getName(), file.getAbsolutePath(), file.lastModified());
            } else {
                data = new FolderLog();
                data.setPath(file.getAbsolutePath());
                data.setName(file.getName());
                data.setLastModified(file.lastModified());
            }
            items.add(data);
        }
        // Entries of the same class sort newest first; across classes the folder comes first.
        // Example: folder at 100, log at 300, folder at 200 gives [folder 200, folder 100, log
        // 300].
        Collections.sort(items, new Comparator<BLData>() {
            @Override
            public int compare(BLData o1, BLData o2) {
                if (o1.getClass().equals(o2.getClass())) {
                    return -Long.compare(o1.lastModified, o2.lastModified);
                } else {
                    if (o1 instanceof FolderLog) {
                        return -1;
                    } else if (o2 instanceof FolderLog) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            }
        });
        return items;
    }

    /**
     * Returns an empty list, never null, when the folder is null, has no path, or lists nothing.
     */
    public static List<BLData> listFolderContents(FolderLog folderLog) {
        List<BLData> items = new ArrayList<BLData>();
        if (folderLog != null && folderLog.getPath() != null) {
            List<BLData> folderItems = listLogs(new File(folderLog.getPath()));
            if (folderItems != null && folderItems.size() > 0) {
                items.addAll(folderItems);
            }
        }
        return items;
    }

    /**
     * Returns null only for null input. Example: folders modified at 5 and 9 with DEVICE_INFO
     * present gives [9, 5, DEVICE_INFO].
     */
    public static List<BLData> flattenLogs(BoxLogData logData) {
        if (logData == null) {
            return null;
        }
        List<BLData> items = new ArrayList<BLData>();
        List<FolderLog> folders = logData.getFolders();
        if (folders != null) {
            items.addAll(folders);
        }
        Collections.sort(items, new Comparator<BLData>() {
            @Override
            public int compare(BLData o1, BLData o2) {
                return -Long.compare(o1.getLastModified(), o2.getLastModified());
            }
        });
        // Device info is appended after sorting, so it is always last whatever its timestamp.
        if (logData.getDeviceInfo() != null) {
            items.add(logData.deviceInfo);
        }
        return items;
    }

    /**
     * Stays null when parse finds no DEVICE_INFO file.
     */
    private LogItem deviceInfo;
    /**
     * Stays null when the root cannot be listed; flattenLogs treats null as no folders.
     */
    private List<FolderLog> folders;

    public LogItem getDeviceInfo() {
        return this.deviceInfo;
    }

    public List<FolderLog> getFolders() {
        return this.folders;
    }

    public void setDeviceInfo(LogItem deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setFolders(List<FolderLog> folders) {
        this.folders = folders;
    }

    /**
     * Returns null only when the path does not exist; an unreadable root still yields data with
     * DEVICE_INFO, if present, and no folders.
     */
    public static BoxLogData parse(String logPath) {
        File path = new File(logPath);
        if (!path.exists()) {
            return null;
        }
        BoxLogData data = new BoxLogData();
        File deviceInfo = new File(path, "DEVICE_INFO");
        if (deviceInfo.exists()) {
            data.setDeviceInfo(new LogItem(
                    deviceInfo.getName(),
                    deviceInfo.getAbsolutePath(),
                    deviceInfo.lastModified()));
        }
        LinkedList<File> folders = new LinkedList<File>();
        File[] files = path.listFiles();
        if (files == null) {
            return data;
        }
        for (File file : files) {
            // matches needs the whole name to be digits, so "20" is kept while "logs" and "1a" are
            // skipped.
            if (!file.isFile() && file.getName().matches("[0-9]+")) {
                folders.offer(file);
            }
        }
        List<FolderLog> folderLogs = new ArrayList<FolderLog>();
        data.setFolders(folderLogs);
        // Keeps listFiles order, which is unspecified; sorting happens later in flattenLogs.
        while (!folders.isEmpty()) {
            FolderLog log = new FolderLog();
            File folder = folders.pollFirst();
            log.setName(folder.getName());
            log.setPath(folder.getAbsolutePath());
            log.setLastModified(folder.lastModified());
            folderLogs.add(log);
        }
        return data;
    }
}
