/*
 * Holds one template record: its id, name, memo and course codes for the up, flat, down and still
 * states.
 */
package com.solvivel.sdk.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok generates accessors, toString and an equals/hashCode that also compares fields inherited
 * from Code.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class StimSimTemp extends Code {
    //模板编号
    private String tempId;
    //模板名称
   private String tempName;
   //上-课程的编码
    private String upNum;
    //平-课程的编码
    private String pingNum;
    //下-课程的编码
    private String downNum;
    //静-课程的编码
    private String jingNum;
    //备注信息
    private String memo;
}
