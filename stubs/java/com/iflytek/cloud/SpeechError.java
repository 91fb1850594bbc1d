// Small stand-in for the iFlytek speech SDK's SpeechError (com.iflytek.cloud), written for this project; not the SDK.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (错误码:" + errorCode + ")" : getMessage();
    }
}
