/*
 * Generic bean extending Code with two separate lists of T, each starting empty rather than null.
 */
package com.solvivel.sdk.bean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CommonList<T> extends Code {
    List<T> list=new ArrayList<>();
    List<T> data=new ArrayList<>();
}
