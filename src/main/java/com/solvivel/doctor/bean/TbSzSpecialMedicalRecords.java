package com.solvivel.doctor.bean;

import com.solvivel.sdk.bean.Code;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 实体类：TbSzSpecialMedicalRecords 患者医案
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TbSzSpecialMedicalRecords extends Code {

    /**
     * 主键ID
     */
    private Integer id;
    /**
     * 患者姓名
     */
    private String patName;
    /**
     * 患者年龄
     */
    private String patAge;
    /**
     * 患者电话
     */
    private String patMobile;
    /**
     * 病历卡号
     */
    private String medicalCardNumber;
    /**
     * 病历记录
     */
    private String medicalRecords;
    /**
     * 病历记录图片Url
     */
    private String medicalRecordsImageUrl;
    /**
     * 相关检查
     */
    private String relatedInspect;
    /**
     * 相关检查图片Url
     */
    private String relatedInspectImageUrl;
    /**
     * 治疗前
     */
    private String beforeTreatment;
    /**
     * 治疗前图片Url
     */
    private String beforeTreatmentImageUrl;
    /**
     * 治疗后
     */
    private String afterTreatment;
    /**
     * 治疗后图片Url
     */
    private String afterTreatmentImageUrl;
    /**
     * 关联医生ID
     */
    private String doctorId;
    /**
     * 关联医院ID
     */
    private String hosId;
    /**
     * 创建时间
     */
    private String gmtCreate;
    /**
     * 修改时间
     */
    private String gmtModified;

}
