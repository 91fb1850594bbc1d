/*
 * Lombok bean for one duty's settings and texts, extending Code; it can nest child duties in dList
 * and hold its phases as PhasInfo entries in pList.
 */
package com.solvivel.sdk.bean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DutyInfo extends Code {
    int score;
    private int recipe;
    private int position;
    /**
     * Boxed, so max and min, unlike the int fields, stay null until set, and the generated equals
     * compares null as a value.
     */
    private Integer max;
    private Integer min;
    private Integer hostId;
    //id 保存到数据库的id
    private String dutyId;
    private String dutyClass;
    private String dutyMode;   //模式
    private String dutyData;   //短信时间
    private String dutyName;    //任务名称
    private String dutyProp;
    private String dutyCount;  //指令总量
    private String dutyTime;   //总时长
    private String filePath;  //文件

    private String dutyDes;   //描述
    private String dutySug;   //建议
    private String memo;     //备注

    private String linkBusinessSysId;
    private String programType;
    private List<DutyInfo> dList;
    private int type;
    //pid 未保存到数据库的id
    private String pid;
    private List<PhasInfo> pList;
    private String prossVlaue;
}
