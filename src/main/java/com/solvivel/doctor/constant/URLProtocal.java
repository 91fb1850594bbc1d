/*
 * Holds every server address the doctor app uses as a constant string: BASE_URL prefixes the API
 * and page endpoints, while the two clause documents are built on BASE_IP. Constants ending in
 * patId= or mainId= are page addresses that need an id appended; the rest are complete paths. All
 * of them are compile-time constant expressions, so Java copies their values into the classes that
 * use them, and a change to BASE_URL only reaches those classes once they are recompiled.
 */
package com.solvivel.doctor.constant;

public class URLProtocal {

    /**
     * Host root; BASE_URL repeats the same host with the application path added, so both must
     * change together if the host moves.
     */
    public final static String BASE_IP = "https://wx.clinic-portal.example/";
    public final static String BASE_URL = "https://wx.clinic-portal.example/MedicalIntelligentPlatform/";

    /**
     * Each of these five ends in a query key with no value, so callers must append the patient or
     * main-record id, for example HLM_API_PAGE_UPDATE_SURVEY_INFORMATION + id.
     */
    public final static String HLM_API_PAGE_UPDATE_SURVEY_INFORMATION = BASE_URL + "mobile/doctor/api/goMenopauseSurveyEditPage?patId=";//绝经前问卷修改
    public final static String HLM_API_SELECT_MENOPAUSE_SURVEY_INFORMATION = BASE_URL + "page/menopause/selectSurveyInformation?mainId=";//绝经前问卷预览
    public final static String HLM_API_PAGE_UPDATE_MENOPAUSE_INSPECTION = BASE_URL + "mobile/doctor/api/goMenopauseInspectPage?patId=";//绝经前检查录入
    public final static String HLM_API_PAGE_SELECT_MENOPAUSE_INSPECTION_INFORMATION = BASE_URL + "mobile/doctor/api/goMenopauseInspectReportPage?mainId=";//绝经前检查报告预览
    public final static String HLM_API_PAGE_SELECT_MENOPAUSE_SURVEY = BASE_URL + "mobile/doctor/api/goMenopauseSurveyPage?patId=";//绝经前问卷录入

    public final static String HLM_INSERT_SPECIAL_MEDICAL = BASE_URL + "mobile/doctor/api/insertSpecialMedical";//插入特殊医疗记录
    public final static String HLM_UPDATE_SPECIAL_MEDICAL = BASE_URL + "mobile/doctor/api/updateSpecialMedical";//修改特殊医疗记录
    public final static String HLM_GET_SPECIAL_MEDICAL_INFO = BASE_URL + "mobile/doctor/api/getSpecialMedicalInfo";//获取特殊医疗记录信息
    public final static String HLM_LOGIN = BASE_URL + "mobile/doctor/api/login";//用户登录
    public final static String HLM_GET_MENOPAUSE_SURVEY_LIST = BASE_URL + "mobile/doctor/api/getMenopauseSurveyList";//查询绝经前问卷
    public final static String HLM_GET_MENOPAUSE_INSPECT_LIST = BASE_URL + "mobile/doctor/api/getMenopauseInspectList";//查询绝经前检查
    public final static String HLM_GET_MENOPAUSE_LIST = BASE_URL + "mobile/doctor/api/getMenopauseList";//查询绝经前
    public final static String HLM_GET_SPECIAL_MEDICAL_LIST = BASE_URL + "mobile/doctor/api/getSpecialMedicalList";//列出所有特殊医疗记录信息
    /**
     * These static HTML pages resolve against BASE_IP rather than BASE_URL, so they sit outside
     * the application path.
     */
    public final static String HLM_PRIVACY_POLICY = BASE_IP + "upload/clause/clinic_sz_doctorprivacy_policy.html";//个人隐私保护策略
    public final static String HLM_USER_ARGEEMENT = BASE_IP + "upload/clause/clinic_doc_user_argeement.html";//用户协议
    public final static String HLM_GET_HOSPITAL_APP_UPDATE_INFO = BASE_URL + "mobile/api/app/getHospitalAppUpdateInfo";//获取APP更新信息
    public final static String HLM_API_UPLOAD_PICTURES = BASE_URL + "mobile/doctor/api/uploadPictures";//上传图片
    public final static String HLM_API_GET_SUPERVISION_NUMBER_LIST = BASE_URL + "mobile/doctor/api/getSupervisionNumberList"; //查询监督编号列表
    public final static String HLM_API_GET_MENOPAUSE_MEDICATION_LIST = BASE_URL + "mobile/doctor/api/getMenopauseMedicationList"; //查询绝经前的服药情况表
    public final static String HLM_API_GET_SCALE_LIST = BASE_URL + "mobile/doctor/api/getScaleList"; //查询量表列表
    /**
     * This path sits under mobile/doc/ rather than mobile/doctor/api/ like its neighbours, so it
     * cannot be rebuilt from that shared prefix.
     */
    public final static String HLM_API_GET_MENOPAUSE_SEARCH_MEDICATION_LIST = BASE_URL + "mobile/doc/getMenopauseSearchMedicationList"; //查询用药名称
    public final static String HLM_API_ADD_DOC_FEEK_BLACK = BASE_URL + "mobile/doctor/api/addDocFeekBlack"; //提交意见反馈
}
