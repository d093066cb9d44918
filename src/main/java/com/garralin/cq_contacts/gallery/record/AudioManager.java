package com.garralin.cq_contacts.gallery.record;

/**
 * 本包录音按钮用的录音器：交给 configtasklib 的录音器（全应用同时只录一段）。
 */
public class AudioManager {

    public interface AudioStageListener extends com.garralin.configtasklib.widget.record.AudioManager.AudioStageListener {
    }

    private static AudioManager instance;
    private final com.garralin.configtasklib.widget.record.AudioManager recorder;

    private AudioManager(String dir) {
        recorder = com.garralin.configtasklib.widget.record.AudioManager.getInstance(dir);
    }

    public static synchronized AudioManager getInstance(String dir) {
        if (instance == null) {
            instance = new AudioManager(dir);
        }
        return instance;
    }

    public void setDirString(String dir) {
        recorder.setDirString(dir);
    }

    public void setOnAudioStageListener(AudioStageListener listener) {
        recorder.setOnAudioStageListener(listener);
    }

    public void prepareAudio() {
        recorder.prepareAudio();
    }

    public int getVoiceLevel(int maxLevel) {
        return recorder.getVoiceLevel(maxLevel);
    }

    public void release() {
        recorder.release();
    }

    public void cancel() {
        recorder.cancel();
    }

    public String getCurrentFilePath() {
        return recorder.getCurrentFilePath();
    }
}
