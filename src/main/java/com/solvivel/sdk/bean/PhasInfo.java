/*
 * Lombok bean for one phase of a duty, extending Code; its generated equality also compares Code's
 * fields, and it links a BioInfo plus channel stimulus templates.
 */
package com.solvivel.sdk.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PhasInfo extends Code {
    private String localPhasId;
    private String phasName;
    private String duraTime;
    private String restTime;
    private String bioId;
    private String stimId;
    private String phasDes;
    private String hostId;
    private String phasId;
    private String memo;
    private BioInfo bInfo;
    private String data;

    private List<ChanStimTemp> chanStimTempList;
}
