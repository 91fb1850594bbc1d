// Small stand-in for the iFlytek speech SDK's RecognizerResult (com.iflytek.cloud), written for this project; not the SDK.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    /** The result in the recogniser's JSON form. */
    public String getResultString() {
        return resultString;
    }
}
