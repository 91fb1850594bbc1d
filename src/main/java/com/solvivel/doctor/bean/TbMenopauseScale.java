package com.solvivel.doctor.bean;

import com.solvivel.sdk.bean.Code;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * One scale result per survey reply, linked by mainId. Equality and hash include the fields
 * inherited from Code, so rows with identical own fields still differ when those inherited values
 * differ. scaleScore stays null for scales without a score, such as MRS.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TbMenopauseScale extends Code {
    /**
     * 量表报告url
     */
    String scaleReportUrl;
    /**
     * 流水号：前端忽略
     */
    private String serialNumber;
    /**
     * 门诊号
     */
    private String opcNumber;
    /**
     * 住院号
     */
    private String supervisionNumber;
    /**
     * 就诊状态
     */
    private String visitStatus;
    /**
     * 就诊医生：值为医生姓名
     */
    private String attendingDoctor;
    /**
     * 就诊申请科室
     */
    private String bookbuilding;
    /**
     * id
     */
    private Integer id;
    /**
     * 问卷回复主表id 来源于问卷回复主表：
     * <p>
     * tb_menopause_survey_main
     */
    private Integer mainId;
    /**
     * 就诊患者号
     * <p>
     * 参考:tb_menopause_consultation，tb_menopause_survey_main
     */
    private String patId;
    /**
     * 分值：
     * <p>
     * 针对量表：因为有些量表无法计算分值，如MRS表，故此直接为空
     * <p>
     * null表示量表结果不存在
     */
    private String scaleScore;
    /**
     * 量表名称：
     * <p>
     * 针对量表用此表示
     */
    private String scaleName;
    /**
     * 量表名称
     */
    private String name;
    /**
     * 量表Id：量表的唯一id
     */
    private String scaleId;
    /**
     * 状态：
     * <p>
     * 可能的值：已阅读（表示已经查看量表），未阅读（表示医生未查看量表），空值表示表没有该量表
     */
    private String scaleState;
    /**
     * 所属医院
     */
    private String hosId;
    /**
     * 记录创建时间
     */
    private String gmtCreate;
    /**
     * 记录修改时间
     */
    private String gmtModified;
}
