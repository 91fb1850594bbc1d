/*
 * Generic holder pairing code and msg with a payload of type T.
 */
package com.solvivel.sdk.bean;

import lombok.Data;

@Data
public class CommonBean<T> {
    private String code,msg;
    private T  data;

    private String token;
    private String name;
    private String license;
}
