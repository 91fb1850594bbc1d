package com.solvivel.sdk.bean;

import lombok.Getter;
import lombok.Setter;

/**
 *@description: 生物反馈信息表
 */
@Setter
@Getter
public class BioInfo extends Code {
    private String bioId;//id
    private String bioName;//生物反馈名称
    /**
     * Downward values in 5% steps from 0 to 100; the steps from 105 to 150 are declared further
     * down, after the upward group.
     */
    private Integer downPerc0;//000%下降
    private Integer downPerc5;//#5%下降
    private Integer downPerc10;//010%下降
    private Integer downPerc15;//#15%下降
    private Integer downPerc20;//020%下降
    private Integer downPerc25;//#25%下降
    private Integer downPerc30;//030%下降
    private Integer downPerc35;//#35%下降
    private Integer downPerc40;//040%下降
    private Integer downPerc45;//#45%下降
    private Integer downPerc50;//050%下降
    private Integer downPerc55;//#55%下降
    private Integer downPerc60;//060%下降
    private Integer downPerc65;//#65%下降
    private Integer downPerc70;//070%下降
    private Integer downPerc75;//#75%下降
    private Integer downPerc80;//080%下降
    private Integer downPerc85;//#85%下降
    private Integer downPerc90;//090%下降
    private Integer downPerc95;//#95%下降
    private Integer downPerc100;//#100%下降
    /**
     * Upward counterparts in the same 5% steps. They are Integer, so an unset step is null rather
     * than 0.
     */
    private Integer upPerc0;//000%上升
    private Integer upPerc5;//#5%上升
    private Integer upPerc10;//010%上升
    private Integer upPerc15;//#15%上升
    private Integer upPerc20;//020%上升
    private Integer upPerc25;//#25%上升
    private Integer upPerc30;//030%上升
    private Integer upPerc35;//#35%上升
    private Integer upPerc40;//040%上升
    private Integer upPerc45;//#45%上升
    private Integer upPerc50;//050%上升
    private Integer upPerc55;//#55%上升
    private Integer upPerc60;//060%上升
    private Integer upPerc65;//#65%上升
    private Integer upPerc70;//070%上升
    private Integer upPerc75;//#75%上升
    private Integer upPerc80;//080%上升
    private Integer upPerc85;//#85%上升
    private Integer upPerc90;//090%上升
    private Integer upPerc95;//#95%上升
    private Integer upPerc100;//#100%上升
    /**
     * Anything relying on declaration order sees down 0–100, up 0–100, down 105–150, then up
     * 105–150.
     */
    private Integer downPerc105;//#105%下降
    private Integer downPerc110;//#110%下降
    private Integer downPerc115;//#115%下降
    private Integer downPerc120;//#120%下降
    private Integer downPerc125;//#125%下降
    private Integer downPerc130;//#130%下降
    private Integer downPerc135;//#135%下降
    private Integer downPerc140;//#140%下降
    private Integer downPerc145;//#145%下降
    private Integer downPerc150;//#150%下降
    private Integer upPerc105;//#105%上升
    private Integer upPerc110;//#110%上升
    private Integer upPerc115;//#115%上升
    private Integer upPerc120;//#120%上升
    private Integer upPerc125;//#125%上升
    private Integer upPerc130;//#130%上升
    private Integer upPerc135;//#135%上升
    private Integer upPerc140;//#140%上升
    private Integer upPerc145;//#145%上升
    private Integer upPerc150;//#150%上升
    private String memo;//描述
}
