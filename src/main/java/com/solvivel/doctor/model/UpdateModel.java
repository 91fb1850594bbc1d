package com.solvivel.doctor.model;

/**
 * Update info is looked up by type, the app's package name. The listener receives the raw
 * response body.
 */
public interface UpdateModel {
    void getUpdateInfo(String type, UpdateListener updateListener);

    interface UpdateListener {
        void getUpdateInfoSuccess(String result);

        void getUpdateInfoError(String result);
    }
}
