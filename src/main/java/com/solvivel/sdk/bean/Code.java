/*
 * Serializable abstract base whose paging and status fields every subclass inherits, with Lombok
 * accessors.
 */
package com.solvivel.sdk.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public abstract class Code implements Serializable{
    private static final long serialVersionUID = 1L;
    int start,pageSize;
    private String code,msg,total,token;


}
