package com.solvivel.doctor.model;

/**
 * Update info is looked up by role code. The listener receives the raw response body.
 */
public interface UpdateModel {
    void getUpdateInfo(String rolesCode, UpdateListener updateListener);

    interface UpdateListener {
        void getUpdateInfoSuccess(String str);

        void getUpdateInfoError(String str);
    }
}
