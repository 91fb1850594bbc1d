package com.solvivel.doctor.bean;

import lombok.Data;

/**
 * 一次访视的用药记录
 */
@Data
public class TbMenopauseInspectMed {
    /**
     * 访视编号
     */
    private String supervisionNumber;
    /**
     * first 初诊，second 复诊
     */
    private String visitStatus;
    /**
     * 用药名称
     */
    private String medInfo;
    /**
     * 修改时间
     */
    private String gmtModified;
}
