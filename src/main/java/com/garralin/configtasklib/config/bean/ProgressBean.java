/*
 * Snapshot of a download's progress: total size, amount downloaded so far and the whole-number
 * percentage, all fixed at construction.
 */
package com.garralin.configtasklib.config.bean;

/**
 * 下载进度
 */
public class ProgressBean {
    public double total;
    public double downSize;
    public int progress;

    public ProgressBean(double total, double downSize, int progress) {
        this.total = total;
        this.downSize = downSize;
        this.progress = progress;
    }
}
