/*
 * Writes queued DataPackages to disk on a worker thread once PackageLock.waitUnlock returns. In
 * append mode every package in the queue goes into one new log file, and the queue is iterated,
 * not drained. Otherwise each package is polled and written to its own file from BoxFiles.fileFor,
 * appending or truncating by pkg.persist. Every line passes through applyFormatter: null becomes
 * empty, channel -2 is written raw, and other channels pass through the configured LineRewriter.
 */
package com.quarevio.andlib.blackbox;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Queue;

class LogWriterTask implements Runnable {
    
    /**
     * 持有队列引用
     */
    private final Queue<DataPackage> queue;
    /**
     * 是否将队列中全部数据写入同一个日志文件
     */
    private final boolean appendMode;
    
    LogWriterTask(Queue<DataPackage> queue, boolean appendMode) {
        this.queue = queue;
        this.appendMode = appendMode;
    }
    
    /**
     * Lines are formatted with channel 0, so the rewriter applies to every line in this mode.
     */
    private void writeToFile() {
        try {
            QueueReader reader = new QueueReader(this.queue);
            File file = reader.createLogFile();
            // Without a file nothing is written and the queue is left as it was.
            if (file == null) {
                Log.e("BlackBox", "-------------------------------------------");
                Log.e("BlackBox", "IO Operation Failure, Maybe Permission Deny !");
                Log.e("BlackBox", "-------------------------------------------");
                return;
            }

            // Opened for appending, so any content already in the file is kept.
            final BufferedWriter writer = new BufferedWriter(new FileWriter(file, true));
            reader.forEachLine(new LineConsumer() {
                @Override
                public void accept(String line) {
                    // Each line has its own catch, so one failing line does not stop the rest.
                    try {
                        line = applyFormatter(0, line);
                        writer.write(line, 0, line.length());
                        writer.newLine();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            writer.flush();
            writer.close();
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    private String applyFormatter(int channel, String line) {

        // A null line becomes empty so the write call can take its length.
        if (line == null) {
            line = "";
        }
        // 通道 -2 的数据原样写入
        if (channel == -2) {
            return line;
        }

        if (BlackBox.getConfig().getLineRewriter() != null) {
            line = BlackBox.getConfig().getLineRewriter().rewrite(line);
        }
        return line;
    }
    
    private void writeEachQueueEntry() {
        try {
            // Packages are removed before writing; if no file can be obtained, the method returns
            // and the packages not yet polled stay queued.
            while (!this.queue.isEmpty()) {
                final DataPackage pkg = this.queue.poll();
                File file = BoxFiles.fileFor(pkg);
                if (file == null) {
                    Log.e("BlackBox", "-------------------------------------------");
                    Log.e("BlackBox", "IO Operation Failure, Maybe Permission Deny !");
                    Log.e("BlackBox", "-------------------------------------------");
                    return;
                }

                // pkg.persist is the FileWriter append flag: true adds to the existing file and
                // false overwrites it.
                final BufferedWriter writer = new BufferedWriter(new FileWriter(file, pkg.persist));
                pkg.writeTo(new DataPackage.LogWriter() {
                    @Override
                    public void write(String line) {
                        try {
                            line = applyFormatter(pkg.channel, line);
                            writer.write(line, 0, line.length());
                            writer.newLine();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
                writer.flush();
                writer.close();
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void run() {
        try {
            // Blocks until PackageLock is released before any file is touched.
            PackageLock.waitUnlock();
            if (appendMode) {
                writeToFile();
            }
            else {
                writeEachQueueEntry();
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Reads the queue in iteration order without removing packages, feeding every line of every
     * package to one consumer.
     */
    static class QueueReader {
        private final Queue<DataPackage> queue;
        
        QueueReader(Queue<DataPackage> queue) {
            this.queue = queue;
        }
        
        void forEachLine(LineConsumer consumer) {
            for (final DataPackage pkg : this.queue) {
                pkg.writeTo(new DataPackage.LogWriter() {
                    @Override
                    public void write(String line) {
                        consumer.accept(line);
                    }
                });
            }
        }
        
        File createLogFile() {
            // Returns null on failure, which writeToFile checks before opening a writer.
            return BoxFiles.logFileFor(
                    System.currentTimeMillis(),
                    0,
                    Integer.MIN_VALUE);
        }
    }
    
    interface LineConsumer {
        void accept(String line);
    }
}
