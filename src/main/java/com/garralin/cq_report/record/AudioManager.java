package com.garralin.cq_report.record;

/**
 * The recorder of AudioRecordButton: the configtasklib one (one recorder for the whole app).
 */
public class AudioManager {
    private static AudioManager instance;
    private final com.garralin.configtasklib.widget.record.AudioManager recorder;

    public interface AudioStageListener extends com.garralin.configtasklib.widget.record.AudioManager.AudioStageListener {
    }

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
