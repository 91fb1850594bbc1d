/*
 * Mutable record whose accessors, equals, hashCode and toString Lombok generates from its fields;
 * it has only the implicit no-argument constructor.
 */
package com.solvivel.doctor.bean;

import java.util.List;

import lombok.Data;

@Data
public class TbMenopauseInspectMain {

    private String surveyMainId;
    private List<String> list;
    private String supervisionNumber;
    private String visitStatus;
    private String mobile;
    private String hosName;
    private String name;
    private String attendingDoctor;
    private String bookbuilding;
    private String serialNumber;
    private String opcNumber;
    /**
     * Boxed Integer, so an unset id stays null rather than zero.
     */
    private Integer id;
    private String patId;
    private String hosId;
    private String medication;
    private String gmtCreate;
    private String gmtModified;
    private String reply;
}
