package com.solvivel.doctor.bean;

import com.solvivel.sdk.bean.Code;

import lombok.Getter;
import lombok.Setter;

/**
 * 问卷回复主表
 * <p>
 * 针对项目：围绝经健康咨询医生端
 */

@Getter
@Setter
public class TbMenopauseSurveyMain extends Code {

    /**
     * id（主键）：自增
     */
    private Integer id;

    /**
     * 督导号
     */
    private String supervisionNumber;

    /**
     * 就诊状态
     */
    private String visitStatus;

    /**
     * 患者id，tb_menopause_consultation所对应的pat_id
     */
    private String patId;

    /**
     * 互联网就诊人电话号码（参照tb_menopause_consultation而来），主要用于问卷通知
     */
    private String mobile;

    /**
     * 医院名称：前端忽略
     */
    private String hosName;

    /**
     * 互联网就诊人姓名（参照tb_menopause_consultation而来）
     */
    private String name;

    //出生日期
    private String birthday;

    /**
     * 年龄（岁），由身份证号计算得到，互联网咨询执行保存功能时计算
     */
    private int age;

    /**
     * 年龄（天）（字符串类型，前端通过pageDate取得值，body中已有，可以不用传），由出生日期计算得到（页面上显示）
     */
    private String patAge;

    /**
     * 医院图标：前端忽略
     */
    private String hosLogo;

    /**
     * 流水号：前端忽略
     */
    private String serialNumber;

    /**
     * 门诊号
     */
    private String opcNumber;

    /**
     * 存档患者名字：前端忽略
     */
    private String archivesPatName;
    /**
     * 存档患者电话号码：前端忽略
     */
    private String archivesPatMobile;

    /**
     * 就诊医生：值为医生姓名
     */
    private String attendingDoctor;

    /**
     * 就诊申请科室
     */
    private String bookbuilding;

    /**
     * 所属医院ID
     */
    private String hosId;

    /*
    *问卷回复标识
    * 0表示未回复
    * 1表示已回复
    * */
    private String reply;

    /**
     * 记录创建时间
     */
    private String gmtCreate;

    /**
     * 记录修改时间
     */
    private String gmtModified;

}
