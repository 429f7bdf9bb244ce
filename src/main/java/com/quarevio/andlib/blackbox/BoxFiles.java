/*
 * Maps log packages to files under a root log directory and deletes expired log folders. The root
 * is the configured dir if it exists or can be created, otherwise the app's external files dir.
 * Each day gets a yyyyMMdd folder, and files are named PREFIX__time.WLOG, with the prefix taken
 * from a FolderInfo, a subChannel type name or the channel. Every lookup goes through rootDir,
 * which throws until BlackBox.context is set. cleanExpired combines BoxLogData's folder listing
 * with the configured maxAge.
 */
package com.quarevio.andlib.blackbox;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public final class BoxFiles {

    private static void checkInit() {
        if (BlackBox.context == null) {
            throw new RuntimeException("please init BlackBox!!!");
        }
    }

    /**
     * Appends the folders that BoxLogData.parse finds under the root; returns false, leaving
     * collector unchanged, when there is no root, parse yields null or no folders are found.
     */
    private static boolean collectFolders(List<BoxLogData.FolderLog> collector) {
        File root = rootDir();
        if (root == null) return false;

        BoxLogData boxLogData = BoxLogData.parse(root.getAbsolutePath());
        if (boxLogData == null) {
            return false;
        }
        List<BoxLogData.FolderLog> folders = boxLogData.getFolders();
        if (folders != null && folders.size() > 0) {
            collector.addAll(folders);
        } else {
            return false;
        }
        return true;
    }

    // 清理过期文件
    static void cleanExpired() {
        List<BoxLogData.FolderLog> _folders = new ArrayList<>();
        if (!collectFolders(_folders)) return;

        for (BoxLogData.FolderLog item : _folders) {
            if (isExpired(item.getLastModified())) { // 是否过期
                File target = new File(item.getPath());
                deleteFile(target);
            }
        }
    }

    // 删除文件或者文件夹
    static int deleteFile(File list) {
        if (list == null) {
            return 0;
        }
        int errCount = 0;
        if (!list.isDirectory()) { // 删除单个文件
            if (!list.delete()) {
                errCount++;
            }
        } else { // 删除文件夹

            errCount = deleteRecursively(list);

        }
        return errCount;
    }


    /**
     * Walks the tree with one stack of folders still to list and one stack of every entry found,
     * so each folder sits below its children in the second stack.
     */
    private static int deleteRecursively(File target) {
        Stack<File> subFolders = new Stack<>();
        Stack<File> files = new Stack<>();

        // For target/a/x the entry stack becomes target, a, x, so deletion runs x, then a, then
        // target, and each folder is already empty when removed.
        subFolders.push(target);
        files.push(target);
        while (!subFolders.isEmpty()) {
            File f = subFolders.pop();
            // add all files and child sub folders
            for (File child : f.listFiles()) {
                if (child.isDirectory())
                    subFolders.push(child);

                files.push(child);
            }
        }
        // Delete all files in the stack. Since this is a LIFO stack, the files in the sub folders
        // will be deleted before parent folders
        int errCount = 0;
        while (!files.isEmpty())
        {
            if (files.pop().delete() == false) {
                errCount++;
            }

        }

        return errCount;
    }


    /**
     * Returns the existing yyyyMMdd folder, or creates it and returns it only if creation
     * succeeded; returns null when there is no root.
     */
    private static File dayDir(long timeStamp) {
        String timeString = LogUtils.formatTime("yyyyMMdd", timeStamp);
        File root = rootDir();
        if (root == null) return null;
        File dir = new File(root, timeString);
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            return dir;
        }
        if (dir.exists()) return dir;
        return null;
    }

    private static File deviceInfoFile() {
        File root = rootDir();
        if (root == null) return null;

        return new File(root, "DEVICE_INFO");
    }

    /**
     * A prefix of "yyyyMMddHH" gives hourly file names; any other value falls back to "yyyyMMdd".
     */
    private static String dateFormatPattern() {
        String prefix = BlackBox.getConfig().getPrefix();
        if (prefix==null){
            prefix="";
        }
        String format = "yyyyMMdd";
        switch (prefix) {
            case "yyyyMMddHH":
                format = "yyyyMMddHH";
                break;
            case "yyyyMMdd":
                format = "yyyyMMdd";
                break;
        }
        return format;
    }

    /**
     * A subChannel of Integer.MIN_VALUE, the DataPackage default, means none is set, and the
     * channel then picks the prefix. Channel -1 maps to EXCEPTION_LOG and -3 to PAGE_TRACK; every
     * other channel uses OPERATION_LOG.
     */
    static File logFileFor(long timeStamp, int channel, int subChannel) {
        String format = dateFormatPattern();
        String fileExt = ".WLOG";
        String filePrefix = null;
        if (subChannel != -2147483648)
            filePrefix = BlackBox.getTypeName(subChannel);
        else switch (channel) {
            case -1:
                filePrefix = "EXCEPTION_LOG";
                break;
            case -2:
                // Device info goes to one fixed DEVICE_INFO file in the root, with no day folder
                // and no time in the name.
                return deviceInfoFile();
            case -3:
                filePrefix = "PAGE_TRACK";
                break;
            default:
                filePrefix = "OPERATION_LOG";
                break;
        }

        // A subChannel with no registered type name falls back to OPERATION_LOG.
        if (TextUtils.isEmpty(filePrefix))
            return buildLogFile(timeStamp, format, "OPERATION_LOG", fileExt);
        return buildLogFile(timeStamp, format, filePrefix, fileExt);
    }

    /**
     * Only builds the path; the file itself is not created here, and null comes back when the day
     * folder cannot be made.
     */
    private static File buildLogFile(long timeStamp, String timeFormatStyle, String fileNamePrefix, String fileNameSuffix) {
        if (TextUtils.isEmpty(fileNamePrefix))
            fileNamePrefix = "";
        if (TextUtils.isEmpty(fileNameSuffix))
            fileNameSuffix = "";
        // The day folder always uses yyyyMMdd, while the file name uses the chosen pattern, so the
        // hourly format yields several files inside one day folder.
        String logFileName = LogUtils.formatTime(timeFormatStyle, timeStamp);
        File dayDir = dayDir(timeStamp);
        if (dayDir == null || !dayDir.exists()) return null;
        return new File(dayDir, fileNamePrefix + "__" + logFileName + fileNameSuffix);
    }

    static File fileFor(DataPackage dataPackage) {
        File target = null;
        if (dataPackage == null) {
            return null;
        }

        FolderInfo folderInfo = dataPackage.folderInfo;
        // The custom folder route needs both names non-empty; otherwise the package falls back to
        // channel routing.
        if (folderInfo != null && (!TextUtils.isEmpty(folderInfo.getFolderName()))
                && (!TextUtils.isEmpty(folderInfo.getFileName()))) {
            File dateDir = BoxFiles.dayDir(dataPackage.recordTime);
            if (dateDir != null) {
                File customeDir = new File(dateDir, folderInfo.getFolderName());

                if (!customeDir.exists()) customeDir.mkdirs();
                // Stays null if the custom folder cannot be created, so the caller gets no file.
                if (customeDir.exists()) {
                    String time = LogUtils.formatTime(dateFormatPattern(), dataPackage.recordTime);
                    target = new File(customeDir, folderInfo.getFileName() + "__" + time + ".WLOG");
                }
            }
        } else {
            target = logFileFor(dataPackage.recordTime, dataPackage.channel, dataPackage.subChannel);
        }
        return target;
    }

    /**
     * Calls checkInit first, so this and every path lookup throws until BlackBox.context is set.
     */
    static File rootDir() {
        checkInit();
        File defaultDir = BlackBox.context.getExternalFilesDir(null);
        if (BlackBox.getConfig().getDir() != null) {
            File dir = BlackBox.getConfig().getDir();
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Falls back to the external files dir when the configured dir cannot be created, and
            // returns null if neither exists. With no configured dir, getExternalFilesDir's result
            // is returned unchecked.
            defaultDir = dir.exists() ? dir : defaultDir;
            if (defaultDir == null || !defaultDir.exists()) return null;
        }

        return defaultDir;
    }

    /**
     * A null config falls back to one week. A folder last modified exactly 604,800,000 ms ago
     * gives a difference equal to maxAge, which counts as expired.
     */
    private static boolean isExpired(long timeIn) {
        BoxConfig tConfig = BlackBox.getConfig();
        long maxAge = tConfig != null ? tConfig.getMaxAge() : 7 * 24 * 60 * 60 * 1000;
        long now = System.currentTimeMillis();
        return (now - timeIn) >= maxAge;
    }
}
