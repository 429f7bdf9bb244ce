/*
 * Copies a text file line by line through a LineRewriter into a target file; start runs the copy
 * through BlackBox.execute. An optional callback is notified through BlackBox.post, receiving the
 * target path on success. Runs that return early, because of an empty path, a null rewriter or a
 * missing source, notify no callback.
 */
package com.quarevio.andlib.blackbox;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public final class FileCopyTask implements Runnable{

    private Callback callback;
    private LineRewriter rewriter;

    public static interface Callback{
        /**
         * 文件写入/操作成功
         * @param path
         * @param signs 附加标签
         */
        void onSuccess(String path, Bundle signs);

        /**
         * 文件写入/操作失败
         * @param signs 附加标签
         */
        void onFailure(Bundle signs);

    }

    private String sourcePath;
    private String targetPath;

    public FileCopyTask(String sourcePath, String targetPath,
                        LineRewriter rewriter) {
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
        this.rewriter = rewriter;
    }

    @Override
    public void run() {
        // Returns silently, with no callback, on empty paths or a null rewriter.
        if (TextUtils.isEmpty(sourcePath)||TextUtils.isEmpty(targetPath)||rewriter==null)
        return;
        File sourceFile = new File(sourcePath);

        if (!sourceFile.exists()) return;
        File targetFile = new File(targetPath);

        BufferedReader bufferedReader = null;
        BufferedWriter bufferedWriter = null;
        try {
            FileReader reader = new FileReader(sourceFile);
            bufferedReader = new BufferedReader(reader);
            // FileWriter without append truncates an existing target.
            FileWriter writer = new FileWriter(targetFile);
            bufferedWriter = new BufferedWriter(writer);

            String line = bufferedReader.readLine();
            while (line != null) {
                String rewrite = rewriter.rewrite(line);
                bufferedWriter.write(rewrite,0,rewrite.length());
                // newLine writes the platform separator, so the output's line endings may differ
                // from the source's.
                bufferedWriter.newLine();
                line = bufferedReader.readLine();
            }
            bufferedWriter.flush();

            // The callback field is read only after copying finishes, so setCallback should be
            // called before start.
            if (callback!=null){
                BlackBox.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(targetPath,null);
                    }
                });
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            if (callback!=null){
                BlackBox.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(null);
                    }
                });
            }
        }finally {
            try {
                if (bufferedReader != null){
                    bufferedReader.close();
                }
                if (bufferedWriter != null){
                    bufferedWriter.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

    }

    public FileCopyTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void start(){
        BlackBox.execute(this);
    }

}
