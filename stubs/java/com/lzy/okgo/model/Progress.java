// Small stand-in for OkGo's Progress (com.lzy.okgo), written for this project; not the library.
package com.lzy.okgo.model;

public class Progress {
    /** Bytes sent so far. */
    public long currentSize;
    /** Bytes to send in all, -1 if unknown. */
    public long totalSize;
    /** currentSize / totalSize, from 0 to 1. */
    public float fraction;
}
