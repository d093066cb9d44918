package com.garralin.configtasklib.model;

import com.garralin.configtasklib.contract.TaskUploadFragContract;

/**
 * Model of the upload screen; the presenter does its own data work, the model only keeps it.
 */
public class TaskUploadFragModel implements TaskUploadFragContract.TaskUploadFragModelContract {

    private final TaskUploadFragContract.TaskUploadFragPresenterContract presenter;

    public TaskUploadFragModel(TaskUploadFragContract.TaskUploadFragPresenterContract presenter) {
        this.presenter = presenter;
    }
}
