package com.solvivel.sdk.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality and hash code also cover the fields inherited from Code.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class TbMenopauseMain extends Code {
    private Integer id;
    //患者openid
    private String patId;
    //  医院编码
    private String hosId;
    //关联的手机号
    private String mobile;
    //   医院名称
    private String hosName;
    //   档案姓名
    private String name;
    //  记录编号
    private String serialNumber;
    //  首页关联的负责医生
    private String attendingDoctor;

    //创建时间
    private String gmtCreate;
    //修改时间
    private String gmtModified;
    //回复的范围 from->to
    private String reply;
    //出生年月
    private String birthday;
    //该计划的针对更年期的编号 opc
    private String opcNumber;
    //  档案关联的患者姓名
    private String archivesPatName;
    //档案关联的电话号码
    private String archivesPatMobile;
    // 预约情况  0：未预约 1：已预约
    private String bookbuilding;
    //  医院logo-图片地址
    private String hosLogo;
    // 档案的年龄
    private String patAge;
    /**
     * As a primitive int, an unset age reads as 0, while the string patAge stays null when absent.
     */
    private int age;
    private String supervisionNumber;
    private String visitStatus;
}
