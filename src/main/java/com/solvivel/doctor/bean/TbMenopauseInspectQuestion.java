/*
 * Holds one medication option text from the server and a checked flag kept only on the device;
 * hand-written accessors keep the getqOptions/setqOptions names.
 */
package com.solvivel.doctor.bean;

import lombok.Data;

/**
 * 可选的用药名称（问卷选项），"其他:" 选项需另外填写名称
 */
@Data
public class TbMenopauseInspectQuestion {
    /**
     * 选项文字
     */
    private String qOptions;
    /**
     * 界面上是否勾选，不来自服务器
     */
    private boolean checked;

    // Written out so the names stay getqOptions/setqOptions; Lombok then skips its own pair.
    public String getqOptions() {
        return qOptions;
    }

    public void setqOptions(String qOptions) {
        this.qOptions = qOptions;
    }
}
