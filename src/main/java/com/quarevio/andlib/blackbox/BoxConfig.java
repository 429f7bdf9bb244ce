/*
 * Holds the library's settings, copied field by field from a Builder when the config is
 * constructed. BoxFiles, DataPackage and the dispatch code read these fields through the getters.
 * The Builder has setters only for enabled, flushOnWrite and dir. Every other field keeps the
 * builder default: separator "=>", printLog true, maxAge of one week, and null, false or 0 for the
 * rest.
 */
package com.quarevio.andlib.blackbox;

import android.util.SparseArray;

import java.io.File;

public class BoxConfig {

    //是否启用日志记录功能（false禁用 true启用）
    private boolean enabled;
    //日志记录文件存放的跟目录
    private File dir;
    //日志标签
    private String tag;
    private String separator;
    //格式化Log
    private LineFormatter lineFormatter;
    //格式化文件， copyFile操作单独使用
    private LineRewriter lineRewriter;
    //日志文件是否压缩
    private boolean compress;
    //空间上限
    private long sizeLimit;
    /**
     * Gates the page-track records that ActivityTracker writes on channel -3.
     */
    private boolean printLog;
    //埋点类型名字
    private SparseArray<String> typeNames;
    private boolean flushOnWrite;
    //异常处理控制 Callback
    private ErrorHandler errorHandler;
    private String key;
    //日志文件名中的时间格式（yyyyMMddHH 或 yyyyMMdd）
    private String prefix;
    //日志文件最大保存时间，时间段外的文件将被删除 单位ms
    private long maxAge;
    //基础环境信息的收集Provider
    private InfoProvider infoProvider;

    /**
     * Reference fields such as dir and typeNames are shared with the builder, not cloned, so
     * mutating the builder's SparseArray later is visible through this config.
     */
    BoxConfig(Builder builder) {
        enabled = builder.enabled;
        dir = builder.dir;
        tag = builder.tag;
        separator = builder.separator;
        lineFormatter = builder.lineFormatter;
        lineRewriter = builder.lineRewriter;
        compress = builder.compress;
        sizeLimit = builder.sizeLimit;
        printLog = builder.printLog;
        typeNames = builder.typeNames;
        key = builder.key;
        flushOnWrite = builder.flushOnWrite;
        maxAge = builder.maxAge;
        errorHandler = builder.errorHandler;
        infoProvider = builder.infoProvider;
        prefix = builder.prefix;
    }

    LineRewriter getLineRewriter() {
        return lineRewriter;
    }

    LineFormatter getLineFormatter() {
        return lineFormatter;
    }

    String getKey() {
        return key;
    }

    public BaseLogger getLogSink(){
        return null;
    }

    /**
     * BoxFiles.dateFormatPattern accepts only "yyyyMMddHH" or "yyyyMMdd" here and treats any other
     * value, null included, as "yyyyMMdd".
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * BoxFiles.isExpired uses this age to decide which log folders cleanExpired deletes.
     */
    long getMaxAge() {
        return maxAge;
    }

    File getDir() {
        return dir;
    }

    SparseArray<String> getTypeNames() {
        return typeNames;
    }

    boolean isFlushOnWrite() {
        return flushOnWrite;
    }

    boolean isPrintLog() {
        return printLog;
    }

    boolean isEnabled() {
        return enabled;
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public static class Builder{
        private boolean enabled;
        private File dir;
        private String tag;
        private String separator = "=>";
        private LineFormatter lineFormatter;
        private LineRewriter lineRewriter;
        private boolean compress;
        private long sizeLimit;

        private String prefix;


        /**
         * Defaults to true, so page-track records are written unless a config disables them.
         */
        private boolean printLog = true;
        private SparseArray<String> typeNames;
        private boolean flushOnWrite;
        private ErrorHandler errorHandler;
        private String key;
        /**
         * 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, one week; the product is computed in int and
         * fits below 2,147,483,647, but a much larger literal product would overflow before
         * widening to long.
         */
        private long maxAge = 7 * 24 * 60 * 60 * 1000;
        private InfoProvider infoProvider;




        public Builder setEnabled(boolean enabled){
            this.enabled = enabled;
            return this;
        }

        public Builder setFlushOnWrite(boolean flushOnWrite){
            this.flushOnWrite = flushOnWrite;
            return this;
        }

        public Builder setDir(File dir){
            this.dir = dir;
            return this;
        }


        /**
         * Each call builds a fresh config from the builder's values at that moment.
         */
        public BoxConfig build(){
            return new BoxConfig(this);
        }

    }

    public InfoProvider getInfoProvider() {
        return infoProvider;
    }


}
