package com.solvivel.sdk.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok generates getters, setters, toString, equals and hashCode from every field below, so
 * renaming a field renames its accessors too; wx_openId, for example, gives getWx_openId.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PersonBean extends Code {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String maxHr; //最大心率
    private String staticHr;  //静态心率
    private String hrScope; //心率区间
    private String extent; //评估值
    private String wx_openId;  //微信公重号
    private String bmr;
    private String uuid;   // 唯一标识
    private String wxUnionId; // 微信唯一id
    private String push_token; // 个推标识
    private Integer login_type; // 登录 1：微信 2 ： 账号
    private String ststus_yz; // 部分关键资料验证
    private String csTime; // 测试时间
    private String preWeight; // 月经前体重
    private String patId;  // 医院患者id
    private String patCode;  // 医院患者卡号
    private String patId2;  // 合并卡对应的卡号
    private String height;  // 身高
    private String weight;  // 体重
    private String pay_type;  // 0:微信渠道  1：问诊渠道
    private String patName; //姓名
    private String sex; //性别 1:男 2:女
    private String birthday;  //出生日期
    private Integer age;  // 周岁年龄
    private String nation;  //受检者民族
    private String patNative;  //籍贯
    private String isMarried;  //是否已婚 1已婚,2未婚
    private Integer businessid;  //企业客户id

    private String bornplace;  // 出生地
    private String address;  //住址
    private String unit;  //工作单位
    private String identityCode;  //公民身份证号
    private String comAddr;  //单位地址
    private String zipcode;  // 邮政编码
    private String unitphone;  // 单位电话
    private String homephone;  //家庭电话
    private String mobile;  //手机电话
    private String email;   //电子邮件
    private String password;
    private String recTime;

    private String foetus;  //胎数
    private String foetusNum;  //胎次数
    private String lastDate;  //月经末次日期
    private String childbirthTime; //分娩日期
    private Integer preWeek;  //	预产周
    private String preProd;  //预产日
    private String bloodType;  // 血型
    private String qrState; //二维码状态 0:未绑定 1：已绑定
    private String memo; // 备注
    private String bussinessName;// 所属患者大井名称
    private String state;// 关系 （公司名称，非买单的来客，中奖用户，取卡用户 公司名称）
    private String fmDate;// 体检时间
    private String brqType;// 买单用户来客类型 00：非买单

    private  String peopleType;// 00 非套餐 申请参加统筹 ； 01 导入来客

    private String businessS;// 企业名称

    private String nation2;// 民族汉字

    private String areaName;//	地区

    private String tcType;//	（统筹类型）

    private String fmDate2;// 体检时间

    private String createOn;// 时间

    private String updateOn;// 更新时间

    /**
     * These wrapper Booleans can be null, and Lombok names their getters getEnable and getDeleted,
     * not isEnable.
     */
    private Boolean enable;// 是否启用

    private Boolean deleted;// 否被删除

    private String picture; // 头像地址

    private String payTypeId;// 业务ID

    private Integer provinceId;// 省id

    private Integer cityId;// 城市id

    private Integer areaId;// 地区id

    private String sourceId;// 各医院id

    private String hosName;// 医院名称

    private String docName;// 医生名称

    private Integer hosId;   // 医院ID -传给app 医院分享二维码

    private String docId;   // 医生ID -传给app 医生分享二维码


}
