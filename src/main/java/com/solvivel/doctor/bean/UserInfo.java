package com.solvivel.doctor.bean;

import lombok.Data;

/**
 * 实体类：UserInfo 账号信息
 */
@Data
public class UserInfo {

	/** 有效状态 **/
	private int valid;
	/** 用户ID **/
	private String userId;
	/** 医院ID **/
	private String hosId;
	/** 用户类型 **/
	private String isSolvivel;
	/** 用户名 **/
	private String userName;
	/** 用户密码 **/
	private String userPwd;
	/** 状态 **/
	private Integer status;
	/** 真实姓名 **/
	private String realName;
	/** 关联Doctor **/
	private Doctor doctor;
	/** 关联Hospital **/
	private Hospital hospital;
	/** 加入时间 **/
	private String createTime;
	/** 最后登录IP **/
	private String loginIp;
	/** 最后登录TIME **/
	private String loginTime;

}
