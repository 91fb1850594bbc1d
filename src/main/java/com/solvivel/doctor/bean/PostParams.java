/*
 * Parameter holder whose accessors, equality and toString Lombok generates, with an empty
 * constructor and one taking all eight fields in declared order.
 */
package com.solvivel.doctor.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class PostParams {
    String hosId;
    String name;
    String mobile;
    String doctor;
    /**
     * Primitive ints default to zero when unset, while the String fields default to null.
     */
    int start;
    int pageSize;
    String patId;
    String medicalCardNumber;
}
