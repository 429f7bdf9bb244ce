/*
 * Records microphone audio to a single file as mono AAC in an MPEG-4 container. The output path is
 * fixed at construction. start creates the parent directory, then configures and starts the
 * MediaRecorder. stop ends the recording, always releases the recorder and returns the path.
 * Because the recorder is created once and released in stop, each instance serves one recording.
 */
package com.brarotia.club.utils;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {

    final MediaRecorder recorder = new MediaRecorder();
    final String outputPath;

    // 构造函数
    public AudioRecorder(String parentPath, String filename) {
        this.outputPath = resolvePath(parentPath, filename);
    }

    // 解析文件路径
    private String resolvePath(String parentPath, String filename) {
        // Example: parentPath "/data/rec" and filename "note" give "/note", then "/note.m4a", so
        // the result is "/data/rec/note.m4a". A filename that already contains a dot anywhere is
        // kept as given.
        String formattedFilename = filename.startsWith("/") ? filename : "/" + filename;
        String finalFilename = !formattedFilename.contains(".") ? formattedFilename + ".m4a" : formattedFilename;
        return parentPath + finalFilename;
    }

    // 开始录音
    public void start() {
        try {
            // 创建父目录（如果不存在）
            File outputDir = new File(outputPath).getParentFile();
            if (!outputDir.exists() && !outputDir.mkdirs()) {
                throw new IOException("Path to file could not be created.");
            }

            // 配置录音参数
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(outputPath);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(22050);
            recorder.setAudioEncodingBitRate(705600);

            recorder.prepare();
            recorder.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 停止录音
    public String stop() {
        try {
            recorder.stop();
        } catch (Exception ex_release) {
            ex_release.printStackTrace();
        } finally {
            recorder.release();
        }
        return outputPath;
    }

}
