package com.solvivel.doctor.bean;

import lombok.Data;

@Data
public class Doctor {

    private String docId;//医生id
    private String patId;//app平台患者id
    private String docName;//医生姓名
    private Integer docSex;//性别
    private Integer status;//状态
    private Integer docAge;//年龄
    private Integer linkuser;//患者数量
    private Integer score;//评分
    private String docBirthday;//出生日期
    private String docIdcard;//身份证号
    private String docPhone;//手机号
    private Hospital hospital;//所在医院
    private String createTime;//创建时间
    private String introduce;
    private String portrait;
}
