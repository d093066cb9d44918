/*
 * Controls a single MediaRecorder held by a process-wide instance. prepareAudio creates a fresh
 * file and recorder and starts recording, then reports success through the listener. getVoiceLevel
 * works only while prepared. release stops recording and keeps the file, while cancel does the
 * same and also deletes the file and forgets its path. isPrepared, mediaRecorder and
 * currentFilePath are shared by these calls and are reset by release and cancel.
 */
package com.garralin.configtasklib.widget.record;

import android.media.MediaRecorder;

import java.io.File;
import java.util.UUID;

/**
 * Records one voice note at a time into dir (AMR-NB, one new file per prepareAudio).
 */
public class AudioManager {
    private static AudioManager instance;

    private MediaRecorder mediaRecorder;
    private String dirString;
    private String currentFilePath;
    private boolean isPrepared;
    private AudioStageListener listener;

    public interface AudioStageListener {
        void wellPrepared();
    }

    private AudioManager(String dir) {
        this.dirString = dir;
    }

    /**
     * Only the first call's dir is used; later calls return the same instance and ignore dir, so
     * call setDirString to change the target folder.
     */
    public static synchronized AudioManager getInstance(String dir) {
        if (instance == null) {
            instance = new AudioManager(dir);
        }
        return instance;
    }

    public void setDirString(String dirString) {
        this.dirString = dirString;
    }

    public void setOnAudioStageListener(AudioStageListener listener) {
        this.listener = listener;
    }

    /**
     * 开始录音到新文件，成功后回调 wellPrepared；失败时清理并不回调。
     */
    public void prepareAudio() {
        try {
            // Cleared first so that a failed attempt leaves getVoiceLevel reporting 1.
            isPrepared = false;
            File dir = new File(dirString);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A random name per call, so a new recording never overwrites an earlier one in the
            // same folder.
            File file = new File(dir, UUID.randomUUID().toString() + ".amr");
            currentFilePath = file.getAbsolutePath();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setOutputFile(currentFilePath);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.prepare();
            mediaRecorder.start();
            isPrepared = true;
            if (listener != null) {
                listener.wellPrepared();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the partial recorder is released and the new file is deleted, so
            // getCurrentFilePath returns null afterwards.
            cancel();
        }
    }

    /**
     * 当前音量等级，1..maxLevel；未在录音时为 1。
     */
    public int getVoiceLevel(int maxLevel) {
        if (isPrepared && mediaRecorder != null) {
            try {
                // getMaxAmplitude is at most 32767, so the result runs from 1 to maxLevel. For
                // example, with maxLevel 7 and amplitude 16384: 7*16384/32768 = 3, plus 1 gives 4.
                return maxLevel * mediaRecorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception ignored) {
            }
        }
        return 1;
    }

    /**
     * 停止录音，保留文件。
     */
    public void release() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException ignored) {
                // stop right after start throws; the file is then unusable
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        // Cleared even when no recorder existed, so the voice level drops back to 1.
        isPrepared = false;
    }

    /**
     * 停止录音并删除文件。
     */
    public void cancel() {
        release();
        if (currentFilePath != null) {
            new File(currentFilePath).delete();
            // Nulling the path means a later cancel or release cannot delete this file again.
            currentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return currentFilePath;
    }
}
