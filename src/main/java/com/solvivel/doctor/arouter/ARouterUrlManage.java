/*
 * Holds the route path strings that ARouter navigation uses to reach each page, plus one integer
 * code kept beside them.
 */
package com.solvivel.doctor.arouter;

public class ARouterUrlManage {

    /**
     * Each path has two segments, a group such as page and then a name, and a page is only found
     * when it is registered under exactly the same string.
     */
    public static final String AROUTER_URL_PAGE_MAIN = "/page/main";

    /**
     * Sits in the bean group rather than page, so its target is not a page.
     */
    public static final String AROUTER_URL_BEAN_OBJECT = "/bean/object";

    /**
     * 登陆页面路由地址
     */
    public static final String AROUTER_URL_PAGE_LOGIN = "/page/login";

    /**
     * 关于页面路由地址
     */
    public static final String AROUTER_URL_PAGE_ABOUT = "/page/about";

    /**
     * 编辑报告页面路由地址
     */
    public static final String AROUTER_URL_PAGE_EDIT_REPORT = "/page/edit_report";

    /**
     * 围绝经期详情
     */
    public static final String AROUTER_URL_PAGE_MENOPAUSE_DETAILS = "/page/menopause_details";

    /**
     * 围绝经期列表
     */
    public static final String AROUTER_URL_PAGE_MENOPAUSE_LIST = "/page/menopause_list";

    /**
     * 特约设置编辑
     */
    public static final String AROUTER_URL_PAGE_SPECIAL_MEDICAL_EDIT = "/page/special_medical_edit";

    /**
     * 反馈
     */
    public static final String AROUTER_URL_PAGE_FEED_BACK = "/page/feed_back";

    /**
     * 原生打开网页
     */
    public static final String AROUTER_URL_PAGE_WEB_VIEW = "/page/web_view";

    /**
     * Unlike the paths above, this is an int, so it works as a numeric code linked to login and
     * not as a route.
     */
    public static final int LOGIN_EXTRAS = 123;

}
