package com.solvivel.sdk.bean;

import lombok.Data;

/**
 * 服务器返回的应用更新信息
 */
@Data
public class AppVersionUpdate {
    /**
     * 最新版本名，与本机 versionName 按字符串比较
     */
    private String androidVersion;
    /**
     * 安装包下载地址
     */
    private String androidVersionDownload;
    /**
     * 更新内容
     */
    private String androidVersionInfo;
    /**
     * 1 表示可以取消更新，其他值为强制更新
     */
    private int compelUpdate;
}
