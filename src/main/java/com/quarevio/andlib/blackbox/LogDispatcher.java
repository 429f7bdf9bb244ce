/*
 * Routes each package either to the config's LogSender or to a LogWriterTask. The tasks run on one
 * single-thread executor, which executes work in submission order. Device-info packages on channel
 * -2 skip the sender and are always written to file. submit shares that same executor.
 */
package com.quarevio.andlib.blackbox;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class LogDispatcher {
    private final static ExecutorService EXECUTOR;
    static {
        EXECUTOR = Executors.newSingleThreadExecutor();
    }

    static LogSender getSender(){
        BoxConfig boxConfig = BlackBox.getConfig();
        if (boxConfig!=null){
            return boxConfig.getLogSink();
        }
        return null;
    }

    static void dispatch(final DataPackage dataPackage){
        LogSender logSender = getSender();
        // 设备信息（channel -2）始终直接写入文件
        if (dataPackage.channel == -2){
            Queue<DataPackage> que = new LinkedList<>();
            que.add(dataPackage);
            // Each package gets its own one-element queue and task.
            LogWriterTask task = new LogWriterTask(que,false);
            EXECUTOR.submit(task);
        }else if (logSender!=null){
            logSender.send(dataPackage);
        }else {
            Queue<DataPackage> que = new LinkedList<>();
            que.add(dataPackage);
            LogWriterTask task = new LogWriterTask(que,false);
            EXECUTOR.submit(task);
        }
    }

    static void submit(Runnable task){
        EXECUTOR.submit(task);
    }

}
