/*
 * Carries one channel's string fields, three ints and a nested StimSimTemp list; Lombok generates
 * accessors, toString, equals and hashCode.
 */
package com.solvivel.sdk.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ChanStimTemp extends Code {
    private String id;
    private String phasId;
    private String chanNum;
    private String tempId;
    private String pl;
    private String mk;
    private List<StimSimTemp> stimSimTempList;
    private int Max;
    private int Min;
    private int power;
}
