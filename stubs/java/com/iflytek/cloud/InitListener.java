// Small stand-in for the iFlytek speech SDK's InitListener (com.iflytek.cloud), written for this project; not the SDK.
package com.iflytek.cloud;

public interface InitListener {
    /** code 0: ready. */
    void onInit(int code);
}
