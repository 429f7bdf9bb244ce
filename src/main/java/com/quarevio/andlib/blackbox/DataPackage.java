/*
 * One log record capturing its creation time and thread, a title with key/value extras, and
 * InfoProviders whose sections are read only when described or written. Extras and providers are
 * added only while BlackBox is enabled, so a disabled box records just the title, time and thread.
 * BoxFiles reads channel, subChannel and folderInfo to choose the target file. writeTo emits the
 * text lines through a LogWriter.
 */
package com.quarevio.andlib.blackbox;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DataPackage {
    //记录时间（ms）
    final long recordTime;
    //线程名字
    private final String threadName;
    //文件分发模式
    final int mode;

    //要打印的自定义信息
    private final InfoSection extra;
    //上报基本环境信息的Providers
    private final List<InfoProvider> providers;
    /**
     * With both names non-empty, sends the record to a custom folder inside the day folder instead
     * of a channel file.
     */
    FolderInfo folderInfo;
    /**
     * 0 routes to the operation log; -1, -2 and -3 select the exception, device-info and
     * page-track files.
     */
    int channel = 0;
    /**
     * Integer.MIN_VALUE means unset; any other value makes BoxFiles name the file from
     * BlackBox.getTypeName.
     */
    int subChannel = Integer.MIN_VALUE;

    boolean persist = true;

    public DataPackage(String title) {
        this(title, 0);
    }

    /**
     * Reads each provider's section at call time and skips null ones. Sections "A : {}" and "B :
     * {k=v}" join to "A : {},B : {k=v}" once the trailing comma is removed.
     */
    private String joinEnvNames(List<InfoProvider> providerList) {
        if (providerList != null && providerList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (InfoProvider item : providerList) {
                InfoSection info = item.getInfoSection();
                if (info == null) continue;
                stringBuilder.append(info.describe());
                stringBuilder.append(",");
            }
            if (stringBuilder.length() > 0) stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        } else {
            return "";
        }
    }

    public DataPackage(String title, int mode) {
        extra = new InfoSection(title);
        this.providers = new ArrayList<>();
        // Captured at construction, so the day folder and file name reflect when the package was
        // made, not when it is written.
        recordTime = System.currentTimeMillis();
        threadName = Thread.currentThread().getName();
        this.mode = mode;
    }


    public DataPackage put(String key, Object value) {
        putIfEnabled(key, value);
        return this;
    }

    private void putIfEnabled(String key, Object value) {
        if (BlackBox.isEnabled())
            this.extra.put(key, value);
    }

    public DataPackage addProvider(InfoProvider infoProvider) {
        // Skips a provider already present by equals, whereas addProviders appends without this
        // check.
        if (BlackBox.isEnabled() && (!providers.contains(infoProvider)))
            this.providers.add(infoProvider);
        return this;
    }

    public DataPackage addProviders(List<InfoProvider> infoProviders) {
        if (BlackBox.isEnabled() && infoProviders != null && infoProviders.size() > 0)
            this.providers.addAll(infoProviders);
        return this;
    }

    DataPackage setPersist(boolean persist) {
        this.persist = persist;
        return this;
    }

    DataPackage setChannel(int channel) {
        this.channel = channel;
        return this;
    }

    /**
     * For title "login", thread "main" and extra user=42, the output is the formatted time
     * followed by "-[td:main]-[login]", then each provider's "[title]" if non-empty and its
     * entries, and finally "user : 42".
     */
    void writeTo(LogWriter writer) {
        if (writer == null) return;

        // Line1 : Print time and thread
        writer.write(String.format("%s-[td:%s]-[%s]", LogUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss.SSS", recordTime), threadName, extra.getTitle()));

        // Line2-N : Print Env infos
        for (InfoProvider item : providers) {
            InfoSection info = item.getInfoSection();
            if (info != null) {
                if (!TextUtils.isEmpty(info.getTitle())){
                    writer.write("["+info.getTitle()+"]");
                }
                writeMap(info.getEntries(), writer);
            }

        }

        // Line N-M : Print extra infos
        writeMap(extra.getEntries(), writer);
    }

    /**
     * Lines follow the map's iteration order, which for InfoSection's LinkedHashMap is insertion
     * order.
     */
    void writeMap(Map<String, Object> map, LogWriter logWriter) {
        if (map == null) return;
        Iterator<Map.Entry<String, Object>> itr = map.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<String, Object> next = itr.next();
            logWriter.write(next.getKey() + " : " + next.getValue());
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DataPackage")
                .append('{')
                .append("mRecordTime").append('=').append(recordTime)
                .append(", ")
                .append("mEnvList").append('=').append(joinEnvNames(providers))
                .append(", ")
                .append("mExtra").append('=').append(extra.describe())
                .append('}');
        return builder.toString();
    }


    interface LogWriter {
        void write(String msg);
    }
}
