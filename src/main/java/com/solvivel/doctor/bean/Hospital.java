/*
 * Data bean for one hospital: ids, contact and location fields, push and print settings, and its
 * doctors.
 */
package com.solvivel.doctor.bean;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString from the fields.
 */
@Data
public class Hospital {

    private Integer hosId;//医院ID
    private String pointToken;//推送id
    private String hosName;//医院名称
    private String configureOperator;
    private String hosAddress;//医院地址
    private String hosLogo;
    private Integer provinceId;//所在省id
    private Integer cityId;//所在市id
    private Integer areaId;//所在区id
    private String hosPhone;
    private String createTime;
    private String qrcode;
    /**
     * Each Doctor holds a Hospital field, so the two beans can point at each other.
     */
    private List<Doctor> doctors;
    private String appV1;
    private String appV2;
    private String appV3;
    private String appV4;
    private String appV5;
    private String configureDoctor;
    private String pushModel;
    private String docAdvice;
    private String printPageSize;
}
