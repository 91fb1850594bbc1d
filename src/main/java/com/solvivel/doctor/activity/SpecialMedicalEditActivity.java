/*
 * Screen for creating or editing a special medical record, with eight text fields, four image
 * groups of up to nine pictures each, and four voice buttons that append dictated text to their
 * matching field. A non-null specialMedicalRecords selects edit mode: initData asks the presenter
 * for the server copy, and loadData fills the fields and downloads each '#'-separated image into
 * its group's local list. Saving runs as a chain: uploadImage uploads the first non-empty group,
 * each upload success callback stores the returned token and starts the next non-empty group, and
 * the last one calls saveInfo, which sends an insert or an update. One loading popup, held in
 * loadingPopup, is reused and retitled across these steps and closed by the callbacks that end the
 * flow.
 */
package com.solvivel.doctor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.solvivel.doctor.R;
import com.solvivel.doctor.adapter.GridImageAdapter;
import com.solvivel.doctor.bean.TbSzSpecialMedicalRecords;
import com.solvivel.doctor.constant.Constant;
import com.solvivel.doctor.contrant.SpecialMedicalEditContrant;
import com.solvivel.doctor.pop.SpeechPopup;
import com.solvivel.doctor.presenter.SpecialMedicalEditPresenter;
import com.solvivel.doctor.util.GlideEngine;
import com.solvivel.sdk.bean.CommonBean;
import com.solvivel.sdk.utils.FileUtil;
import com.solvivel.sdk.utils.SpUtil;
import com.solvivel.sdk.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.language.LanguageConfig;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @desc: 特殊病历添加修改
 */
public class SpecialMedicalEditActivity extends BaseActivity implements SpecialMedicalEditContrant.SpecialMedicalEditView {
    private static String TAG = SpecialMedicalEditActivity.class.getSimpleName();

    @BindView(R.id.et_pat_name)
    EditText etPatName;//姓名
    @BindView(R.id.et_pat_mobile)
    EditText etPatMobile;//电话号码
    @BindView(R.id.et_pat_age)
    EditText etPatAge;//年龄
    @BindView(R.id.et_medicalCardNumber)
    EditText etMedicalCardNumber;//病案号
    @BindView(R.id.et_medicalRecords)
    EditText etMedicalRecords;//病历
    @BindView(R.id.et_relatedInspect)
    EditText etRelatedInspect;//相关检查
    @BindView(R.id.et_beforeTreatment)
    EditText etBeforeTreatment;//处理前
    @BindView(R.id.et_afterTreatment)
    EditText etAfterTreatment;//处理后

    @BindView(R.id.rv_image_list_1)
    RecyclerView rvImageList1;//病历图片
    @BindView(R.id.rv_image_list_2)
    RecyclerView rvImageList2;//相关检查图片
    @BindView(R.id.rv_image_list_3)
    RecyclerView rvImageList3;//处理前图片
    @BindView(R.id.rv_image_list_4)
    RecyclerView rvImageList4;//处理后图片

    @BindView(R.id.iv_voice_1)
    ImageView ivVoice1;
    @BindView(R.id.iv_voice_2)
    ImageView ivVoice2;
    @BindView(R.id.iv_voice_3)
    ImageView ivVoice3;
    @BindView(R.id.iv_voice_4)
    ImageView ivVoice4;


    /**
     * Created and attached in init; every network call on this screen goes through it, and its
     * answers come back through the view callbacks further down.
     */
    SpecialMedicalEditPresenter specialMedicalEditPresenter;
    /**
     * Set from the launching intent's "specialMedicalRecords" extra by the companion injector,
     * which assigns the field directly, so it must stay reachable from the package. Non-null means
     * edit mode: it picks the title, triggers the fetch in initData, and supplies the id that
     * saveInfo sends for an update. getSpecialMedicalInfoSuccess replaces it with the server's
     * copy.
     */
    TbSzSpecialMedicalRecords specialMedicalRecords;

    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    /**
     * saveInfo sends these four strings as the image fields of groups 1 to 4. uploadImage resets
     * all of them to "" and the matching uploadPicturesOnSuccess callback fills one from the
     * server's token, so a group without pictures is saved as an empty string.
     */
    String imageUrl1 = "";//病历图片以‘#’号拼接
    String imageUrl2 = "";//相关检查图片以‘#’号拼接
    String imageUrl3 = "";//处理前图片以‘#’号拼接
    String imageUrl4 = "";//处理后图片以‘#’号拼接


    @Override
    protected int getContentView() {
        return R.layout.activity_special_medical_edit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must happen before anything reads the @BindView fields or the @OnClick voice
        // handler can fire.
        ButterKnife.bind(this);
        // A null bundle means a fresh start rather than a recreation, so the picker cache is
        // cleared only on a fresh start.
        if (savedInstanceState == null) {
            clearCache();//没有保存过状态，开始正常的初始化操作
        }
        specialMedicalEditPresenter = new SpecialMedicalEditPresenter();
        // The presenter delivers every result to this screen through the callbacks below.
        specialMedicalEditPresenter.attachView(mySelf);
    }

    @Override
    protected void initView() {
        // Leaving by the top-left button drops all typed text and picked images without saving.
        setTopLeftButton(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Saving starts with the upload chain rather than saveInfo, because saveInfo needs the
        // tokens that the uploads return.
        setTopRightButton("保存", new OnClickListener() {
            @Override
            public void onClick() {
                uploadImage();
            }
        });
        // The title follows the mode: an injected record means edit, none means add.
        if(specialMedicalRecords!=null){
            setTitle("修改特殊病历");
        }else{
            setTitle("添加特殊病历");
        }
        //病历图片
        initRecyclerView1();
        //相关检查图片
        initRecyclerView2();
        //处理前图片
        initRecyclerView3();
        //处理后图片
        initRecyclerView4();
    }

    /**
     * Alias of this screen so anonymous listeners and AsyncTasks can pass the activity, where a
     * bare `this` would be the inner object. Field initializers run during construction, so it is
     * set before any lifecycle method uses it.
     */
    SpecialMedicalEditActivity mySelf = this;
    /**
     * The single loading popup shared by loading, every upload step and saving; null while none is
     * shown, which is how showUploadPicturePopup chooses between creating and retitling.
     */
    LoadingPopupView loadingPopup;//加载进度条

    /**
     * Turns group 1's picks into files by their real paths and hands them to the presenter in one
     * call, which answers through uploadPicturesOnStart1, OnSuccess1 or OnError1. An empty list
     * sends nothing and no callback follows; both callers check the size first.
     */
    private void uploadImage1(){
        List<File> files = new ArrayList<>();
        if (selectList1.size() > 0) {
            for (int i = 0; i < selectList1.size(); i++) {
                files.add(new File(selectList1.get(i).getRealPath()));
            }
            specialMedicalEditPresenter.uploadPictures1(files);
        }
    }

    /**
     * Same as uploadImage1 for group 2; the reply arrives in uploadPicturesOnSuccess2.
     */
    private void uploadImage2(){
        List<File> files = new ArrayList<>();
        if (selectList2.size() > 0) {
            for (int i = 0; i < selectList2.size(); i++) {
                files.add(new File(selectList2.get(i).getRealPath()));
            }
            specialMedicalEditPresenter.uploadPictures2(files);
        }
    }

    /**
     * Same as uploadImage1 for group 3; the reply arrives in uploadPicturesOnSuccess3.
     */
    private void uploadImage3(){
        List<File> files = new ArrayList<>();
        if (selectList3.size() > 0) {
            for (int i = 0; i < selectList3.size(); i++) {
                files.add(new File(selectList3.get(i).getRealPath()));
            }
            specialMedicalEditPresenter.uploadPictures3(files);
        }
    }

    /**
     * Same as uploadImage1 for group 4; the reply arrives in uploadPicturesOnSuccess4, which ends
     * the chain.
     */
    private void uploadImage4(){
        List<File> files = new ArrayList<>();
        if (selectList4.size() > 0) {
            for (int i = 0; i < selectList4.size(); i++) {
                files.add(new File(selectList4.get(i).getRealPath()));
            }
            specialMedicalEditPresenter.uploadPictures4(files);
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(){
        // Cleared first so a save never reuses strings from an earlier attempt or from loadData;
        // each is refilled only by its own group's upload reply.
        imageUrl1 = "";//病历图片以‘#’号拼接
        imageUrl2 = "";//相关检查图片以‘#’号拼接
        imageUrl3 = "";//处理前图片以‘#’号拼接
        imageUrl4 = "";//处理后图片以‘#’号拼接
        // Starts the chain at the first group that has pictures; later groups are reached from the
        // success callbacks, one upload at a time. Example: groups 2 and 4 non-empty gives
        // uploadImage2 here, then uploadPicturesOnSuccess2 starts group 4, and
        // uploadPicturesOnSuccess4 calls saveInfo.
        if (selectList1.size() > 0) {
            uploadImage1();
        }else if(selectList2.size() > 0){
            uploadImage2();
        }else if(selectList3.size() > 0){
            uploadImage3();
        }else if(selectList4.size() > 0){
            uploadImage4();
        }
        // With no pictures in any group there is nothing to upload, so the record is saved at once
        // with four empty image strings.
        if(selectList1.size() == 0 && selectList2.size() == 0 && selectList3.size() == 0 && selectList4.size() == 0){
            saveInfo();
        }
    }

    /**
     * 保存特殊病历
     */
    private void saveInfo(){
        // If an upload step left the popup open, only its title changes here.
        showUploadPicturePopup("数据保存中");
        // Hospital and doctor ids are read from SpUtil with "" as the default, and String.valueOf
        // turns the returned object into text.
        String hosId = String.valueOf(SpUtil.getInstance(mySelf).getData("hos_id", ""));
        String doctorId = String.valueOf(SpUtil.getInstance(mySelf).getData("doctor_id", ""));
        // Every text field is trimmed and sent as is; empty fields go out as empty strings, with
        // no check here.
        String patName = etPatName.getText().toString().trim();
        String patAge = etPatAge.getText().toString().trim();
        String patMobile = etPatMobile.getText().toString().trim();
        String medicalCardNumber = etMedicalCardNumber.getText().toString().trim();
        String medicalRecords = etMedicalRecords.getText().toString().trim();
        String relatedInspect = etRelatedInspect.getText().toString().trim();
        String beforeTreatment = etBeforeTreatment.getText().toString().trim();
        String afterTreatment = etAfterTreatment.getText().toString().trim();

        // A new object is built instead of editing specialMedicalRecords, so on update only the id
        // is carried over from the loaded record and every other field comes from the form.
        TbSzSpecialMedicalRecords tbSzSpecialMedicalRecords = new TbSzSpecialMedicalRecords();
        tbSzSpecialMedicalRecords.setPatName(patName);
        tbSzSpecialMedicalRecords.setPatAge(patAge);
        tbSzSpecialMedicalRecords.setPatMobile(patMobile);
        tbSzSpecialMedicalRecords.setMedicalCardNumber(medicalCardNumber);
        tbSzSpecialMedicalRecords.setMedicalRecords(medicalRecords);
        tbSzSpecialMedicalRecords.setRelatedInspect(relatedInspect);
        tbSzSpecialMedicalRecords.setBeforeTreatment(beforeTreatment);
        tbSzSpecialMedicalRecords.setAfterTreatment(afterTreatment);
        tbSzSpecialMedicalRecords.setHosId(hosId);
        tbSzSpecialMedicalRecords.setDoctorId(doctorId);
        tbSzSpecialMedicalRecords.setMedicalRecordsImageUrl(imageUrl1);
        tbSzSpecialMedicalRecords.setRelatedInspectImageUrl(imageUrl2);
        tbSzSpecialMedicalRecords.setBeforeTreatmentImageUrl(imageUrl3);
        tbSzSpecialMedicalRecords.setAfterTreatmentImageUrl(imageUrl4);

        // Edit mode sends an update keyed by the loaded record's id; otherwise an insert. The
        // presenter answers through the insert or update callbacks, which close the popup.
        if(mySelf.specialMedicalRecords != null){
            tbSzSpecialMedicalRecords.setId(specialMedicalRecords.getId());
            specialMedicalEditPresenter.updateSpecialMedical(tbSzSpecialMedicalRecords);
        }else{
            specialMedicalEditPresenter.insertSpecialMedical(tbSzSpecialMedicalRecords);
        }
    }

    /**
     * 选择图片
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick changes a group; cancelling the picker leaves the earlier
        // selection untouched.
        if (resultCode == RESULT_OK) {
            // Each request code matches the forResult code of one group's add listener: 189 is
            // group 1, 190 group 2, 191 group 3, 192 group 4.
            switch (requestCode) {
                case 189:
                    // 图片选择结果回调
                    selectList1 = PictureSelector.obtainMultipleResult(data);
                    adapter1.setList(selectList1);
                    adapter1.notifyDataSetChanged();
                    break;
                case 190:
                    selectList2 = PictureSelector.obtainMultipleResult(data);
                    adapter2.setList(selectList2);
                    adapter2.notifyDataSetChanged();
                    break;
                case 191:
                    selectList3 = PictureSelector.obtainMultipleResult(data);
                    adapter3.setList(selectList3);
                    adapter3.notifyDataSetChanged();
                    break;
                case 192:
                    selectList4 = PictureSelector.obtainMultipleResult(data);
                    adapter4.setList(selectList4);
                    adapter4.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        // In edit mode the grids are hidden while loading, and INVISIBLE keeps their space in the
        // layout. Each grid becomes visible when one of its downloads finishes, or at once in
        // loadData if its group has no images.
        if(specialMedicalRecords!=null){
            rvImageList1.setVisibility(View.INVISIBLE);
            rvImageList2.setVisibility(View.INVISIBLE);
            rvImageList3.setVisibility(View.INVISIBLE);
            rvImageList4.setVisibility(View.INVISIBLE);
            showUploadPicturePopup("加载中");
            // The form is filled only after the server answers, through
            // getSpecialMedicalInfoSuccess and loadData, not from the intent's copy.
            specialMedicalEditPresenter.getSpecialMedicalInfo(String.valueOf(specialMedicalRecords.getId()));
        }
    }



    /**
     * Per-group selections; these lists, not the adapters, are what uploadImage1 to uploadImage4
     * read. Whenever one is replaced or grown it is passed back to its adapter so the grid shows
     * the same items.
     */
    private List<LocalMedia> selectList1 = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();
    private List<LocalMedia> selectList3 = new ArrayList<>();
    private List<LocalMedia> selectList4 = new ArrayList<>();
    /**
     * Caps both the picker's selection count and each adapter's grid at 9.
     */
    private int maxSelectNum = 9;
    private GridImageAdapter adapter1;
    private GridImageAdapter adapter2;
    private GridImageAdapter adapter3;
    private GridImageAdapter adapter4;

    /**
     * Shared by all four grids: 3 columns, spacing 5 per GridSpacingItemDecoration, with space at
     * the outer edges too.
     */
    int spanCount = 3;//显示的图片列数
    int spacing = 5;//图片间距
    boolean includeEdge = true;//边缘是否留间距

    /**
     * 初始化图片显示列表
     */
    private void initRecyclerView1() {
        // Nested scrolling is off so the grid moves with the enclosing page.
        rvImageList1.setNestedScrollingEnabled(false);
        // Each call adds one more decoration; initView calls this once.
        rvImageList1.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        // Taps on the add tile go to onAddPicClickListener1, which is already set because field
        // initializers run before initView.
        adapter1 = new GridImageAdapter(mySelf, onAddPicClickListener1);
        adapter1.setList(selectList1);
        adapter1.setSelectMax(maxSelectNum);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Reads the adapter's current data so the position indexes the list the grid
                // shows; the size check keeps an empty list from being indexed.
                List<LocalMedia> selectList = adapter1.getData();
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // Preview follows the item's mime type: video and audio open external players,
                    // and anything else opens the image preview at this position over the whole
                    // list.
                    int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (mimeType) {
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(mySelf)
                                    .themeStyle(R.style.picture_default_style)
                                    .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getRealPath() : media.getAndroidQToPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(mySelf)
                                    .externalPictureAudio(PictureMimeType.isContent(media.getRealPath()) ? media.getAndroidQToPath() : media.getRealPath());
                            break;
                        default:
                            // 预览图片
                            PictureSelector.create(mySelf)
                                    .themeStyle(R.style.picture_default_style) // xml设置主题
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 不限制横竖屏
                                    .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, selectList);
                            break;
                    }
                }
            }
        });
        rvImageList1.setAdapter(adapter1);
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener1 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the gallery for images only, up to maxSelectNum, with cropping and compression
            // off, so uploads send the original files. The current list goes in as preselection,
            // and the result returns to onActivityResult with code 189.
            PictureSelector.create(mySelf)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                    .isUseCustomCamera(false)// 是否使用自定义相机
                    .setLanguage(LanguageConfig.CHINESE)// 设置语言，中文
                    .isPageStrategy(true)// 是否开启分页策略
                    .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)
                    .maxVideoSelectNum(1)// 视频最大选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                    .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 不限制横竖屏
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .isPreviewImage(true)// 是否可预览图片
                    .isPreviewVideo(false)//是否可预览视频
                    .isEnablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .isEnableCrop(false)// 是否裁剪
                    .isCompress(false)// 是否压缩
                    .synOrAsy(false)//同步true或异步false 压缩
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 是否开启自由裁剪
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .isOpenClickSound(false)// 是否开启点击声音
                    .selectionData(adapter1.getData())// 是否传入已选图片
                    .cutOutQuality(90)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(189);//结果回调onActivityResult code
        }
    };

    /**
     * 初始化图片显示列表2
     */
    private void initRecyclerView2() {
        // Same setup as group 1, bound to adapter2 and selectList2.
        rvImageList2.setNestedScrollingEnabled(false);
        rvImageList2.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        adapter2 = new GridImageAdapter(mySelf, onAddPicClickListener2);
        adapter2.setList(selectList2);
        adapter2.setSelectMax(maxSelectNum);
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Preview rules match group 1: video, audio or image by mime type, indexed into
                // adapter2's data.
                List<LocalMedia> selectList = adapter2.getData();
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (mimeType) {
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(mySelf)
                                    .themeStyle(R.style.picture_default_style)
                                    .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getRealPath() : media.getAndroidQToPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(mySelf)
                                    .externalPictureAudio(PictureMimeType.isContent(media.getRealPath()) ? media.getAndroidQToPath() : media.getRealPath());
                            break;
                        default:
                            // 预览图片
                            PictureSelector.create(mySelf)
                                    .themeStyle(R.style.picture_default_style) // xml设置主题
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 不限制横竖屏
                                    .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, selectList);
                            break;
                    }
                }
            }
        });
        rvImageList2.setAdapter(adapter2);
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener2 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Same picker options as group 1; the result returns with code 190 and replaces
            // selectList2.
            PictureSelector.create(mySelf)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                    .isUseCustomCamera(false)// 是否使用自定义相机
                    .setLanguage(LanguageConfig.CHINESE)// 设置语言，中文
                    .isPageStrategy(true)// 是否开启分页策略
                    .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)
                    .maxVideoSelectNum(1)// 视频最大选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                    .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 不限制横竖屏
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .isPreviewImage(true)// 是否可预览图片
                    .isPreviewVideo(false)//是否可预览视频
                    .isEnablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .isEnableCrop(false)// 是否裁剪
                    .isCompress(false)// 是否压缩
                    .synOrAsy(false)//同步true或异步false 压缩
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 是否开启自由裁剪
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .isOpenClickSound(false)// 是否开启点击声音
                    .selectionData(adapter2.getData())// 是否传入已选图片
                    .cutOutQuality(90)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(190);//结果回调onActivityResult code
        }
    };

    /**
     * 初始化图片显示列表3
     */
    private void initRecyclerView3() {
        // Same setup as group 1, bound to adapter3 and selectList3.
        rvImageList3.setNestedScrollingEnabled(false);
        rvImageList3.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        adapter3 = new GridImageAdapter(mySelf, onAddPicClickListener3);
        adapter3.setList(selectList3);
        adapter3.setSelectMax(maxSelectNum);
        adapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Preview rules match group 1, indexed into adapter3's data.
                List<LocalMedia> selectList = adapter3.getData();
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (mimeType) {
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(mySelf)
                                    .themeStyle(R.style.picture_default_style)
                                    .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getRealPath() : media.getAndroidQToPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(mySelf)
                                    .externalPictureAudio(PictureMimeType.isContent(media.getRealPath()) ? media.getAndroidQToPath() : media.getRealPath());
                            break;
                        default:
                            // 预览图片
                            PictureSelector.create(mySelf)
                                    .themeStyle(R.style.picture_default_style) // xml设置主题
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 不限制横竖屏
                                    .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, selectList);
                            break;
                    }
                }
            }
        });
        rvImageList3.setAdapter(adapter3);
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener3 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Same picker options as group 1; the result returns with code 191 and replaces
            // selectList3.
            PictureSelector.create(mySelf)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                    .isUseCustomCamera(false)// 是否使用自定义相机
                    .setLanguage(LanguageConfig.CHINESE)// 设置语言，中文
                    .isPageStrategy(true)// 是否开启分页策略
                    .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)
                    .maxVideoSelectNum(1)// 视频最大选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                    .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 不限制横竖屏
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .isPreviewImage(true)// 是否可预览图片
                    .isPreviewVideo(false)//是否可预览视频
                    .isEnablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .isEnableCrop(false)// 是否裁剪
                    .isCompress(false)// 是否压缩
                    .synOrAsy(false)//同步true或异步false 压缩
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 是否开启自由裁剪
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .isOpenClickSound(false)// 是否开启点击声音
                    .selectionData(adapter3.getData())// 是否传入已选图片
                    .cutOutQuality(90)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(191);//结果回调onActivityResult code
        }
    };

    /**
     * 初始化图片显示列表4
     */
    private void initRecyclerView4() {
        // Same setup as group 1, bound to adapter4 and selectList4.
        rvImageList4.setNestedScrollingEnabled(false);
        rvImageList4.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        adapter4 = new GridImageAdapter(mySelf, onAddPicClickListener4);
        adapter4.setList(selectList4);
        adapter4.setSelectMax(maxSelectNum);
        adapter4.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Preview rules match group 1, indexed into adapter4's data.
                List<LocalMedia> selectList = adapter4.getData();
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                    switch (mimeType) {
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(mySelf)
                                    .themeStyle(R.style.picture_default_style)
                                    .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getRealPath() : media.getAndroidQToPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(mySelf)
                                    .externalPictureAudio(PictureMimeType.isContent(media.getRealPath()) ? media.getAndroidQToPath() : media.getRealPath());
                            break;
                        default:
                            // 预览图片
                            PictureSelector.create(mySelf)
                                    .themeStyle(R.style.picture_default_style) // xml设置主题
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 不限制横竖屏
                                    .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, selectList);
                            break;
                    }
                }
            }
        });
        rvImageList4.setAdapter(adapter4);
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener4 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Same picker options as group 1; the result returns with code 192 and replaces
            // selectList4.
            PictureSelector.create(mySelf)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                    .isUseCustomCamera(false)// 是否使用自定义相机
                    .setLanguage(LanguageConfig.CHINESE)// 设置语言，中文
                    .isPageStrategy(true)// 是否开启分页策略
                    .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)
                    .maxVideoSelectNum(1)// 视频最大选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                    .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                    .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 不限制横竖屏
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .isPreviewImage(true)// 是否可预览图片
                    .isPreviewVideo(false)//是否可预览视频
                    .isEnablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .isEnableCrop(false)// 是否裁剪
                    .isCompress(false)// 是否压缩
                    .synOrAsy(false)//同步true或异步false 压缩
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 是否开启自由裁剪
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .isOpenClickSound(false)// 是否开启点击声音
                    .selectionData(adapter4.getData())// 是否传入已选图片
                    .cutOutQuality(90)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(192);//结果回调onActivityResult code
        }
    };

    /**
     * Fetches one remote image for group 1 into a local file and appends it to selectList1, so
     * loaded images sit in the same list as new picks and are uploaded again on save. The blocking
     * Glide get() keeps this work off the main thread, hence the AsyncTask; execute() uses
     * AsyncTask's default serial executor, so a record's images are fetched one after another in
     * list order.
     */
    private void downloadImage1(String imgUrl, int total) {
        AsyncTask<String, String, String> stringStringAsyncTask = new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                String imageUrl = "";
                try {
                    // Files go to a group folder under FileUtil.BASE_SAVE_PATH and are named by
                    // the current time in milliseconds with a .png suffix.
                    String saveFilePath = FileUtil.getInstance(mySelf).getSdcardSaveFilePath(FileUtil.BASE_SAVE_PATH + "medicalRecordsImageUrl" + File.separator);
                    imageUrl = saveFilePath + System.currentTimeMillis() + ".png";
                    File imageFile = new File(imageUrl);
                    // downloadOnly(100, 100) fetches the source into Glide's cache and get()
                    // blocks until it is there; the cached file is then copied out to the group
                    // folder.
                    File networkImageFile = Glide.with(mySelf).load(strings[0]).downloadOnly(100, 100).get();
                    //拷贝文件
                    FileUtil.getInstance(mySelf).copy(networkImageFile, imageFile);

                } catch (Exception e) {
                    e.printStackTrace();
                    imageUrl = "";
                }
                // If any step throws, "" is returned and onPostExecute adds no image for it.
                return imageUrl;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Runs on the main thread, so the list and adapter may be touched here. Both path
                // fields point at the local copy, and uploadImage1 reads getRealPath.
                if (!TextUtils.isEmpty(result)) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setRealPath(result);
                    localMedia.setPath(result);
                    selectList1.add(localMedia);
                }
                // The grid is refreshed and shown after every task, failed ones included, so it
                // becomes visible even when no image was added.
                adapter1.setList(selectList1, 0);
                adapter1.notifyDataSetChanged();
                rvImageList1.setVisibility(View.VISIBLE);
            }
        };
        stringStringAsyncTask.execute(imgUrl);
    }

    /**
     * Same as downloadImage1 for group 2, saving under the "relatedInspectImageUrl" folder and
     * appending to selectList2.
     */
    private void downloadImage2(String imgUrl, int total) {
        AsyncTask<String, String, String> stringStringAsyncTask = new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                String imageUrl = "";
                try {
                    String saveFilePath = FileUtil.getInstance(mySelf).getSdcardSaveFilePath(FileUtil.BASE_SAVE_PATH + "relatedInspectImageUrl" + File.separator);
                    imageUrl = saveFilePath + System.currentTimeMillis() + ".png";
                    File imageFile = new File(imageUrl);
                    File networkImageFile = Glide.with(mySelf).load(strings[0]).downloadOnly(100, 100).get();
                    //拷贝文件
                    FileUtil.getInstance(mySelf).copy(networkImageFile, imageFile);

                } catch (Exception e) {
                    e.printStackTrace();
                    imageUrl = "";
                }
                return imageUrl;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A download that failed returns "" and adds nothing; the grid is still refreshed
                // and shown.
                if (!TextUtils.isEmpty(result)) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setRealPath(result);
                    localMedia.setPath(result);
                    selectList2.add(localMedia);
                }
                adapter2.setList(selectList2, 0);
                adapter2.notifyDataSetChanged();
                rvImageList2.setVisibility(View.VISIBLE);
            }
        };
        stringStringAsyncTask.execute(imgUrl);
    }

    /**
     * Same as downloadImage1 for group 3, saving under the "beforeTreatmentImageUrl" folder and
     * appending to selectList3.
     */
    private void downloadImage3(String imgUrl, int total) {
        AsyncTask<String, String, String> stringStringAsyncTask = new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                String imageUrl = "";
                try {
                    String saveFilePath = FileUtil.getInstance(mySelf).getSdcardSaveFilePath(FileUtil.BASE_SAVE_PATH + "beforeTreatmentImageUrl" + File.separator);
                    imageUrl = saveFilePath + System.currentTimeMillis() + ".png";
                    File imageFile = new File(imageUrl);
                    File networkImageFile = Glide.with(mySelf).load(strings[0]).downloadOnly(100, 100).get();
                    //拷贝文件
                    FileUtil.getInstance(mySelf).copy(networkImageFile, imageFile);

                } catch (Exception e) {
                    e.printStackTrace();
                    imageUrl = "";
                }
                return imageUrl;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A download that failed returns "" and adds nothing; the grid is still refreshed
                // and shown.
                if (!TextUtils.isEmpty(result)) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setRealPath(result);
                    localMedia.setPath(result);
                    selectList3.add(localMedia);
                }
                adapter3.setList(selectList3, 0);
                adapter3.notifyDataSetChanged();
                rvImageList3.setVisibility(View.VISIBLE);
            }
        };
        stringStringAsyncTask.execute(imgUrl);
    }

    /**
     * Same as downloadImage1 for group 4, saving under the "afterTreatmentImageUrl" folder and
     * appending to selectList4.
     */
    private void downloadImage4(String imgUrl, int total) {
        AsyncTask<String, String, String> stringStringAsyncTask = new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... strings) {
                String imageUrl = "";
                try {
                    String saveFilePath = FileUtil.getInstance(mySelf).getSdcardSaveFilePath(FileUtil.BASE_SAVE_PATH + "afterTreatmentImageUrl" + File.separator);
                    imageUrl = saveFilePath + System.currentTimeMillis() + ".png";
                    File imageFile = new File(imageUrl);
                    File networkImageFile = Glide.with(mySelf).load(strings[0]).downloadOnly(100, 100).get();
                    //拷贝文件
                    FileUtil.getInstance(mySelf).copy(networkImageFile, imageFile);

                } catch (Exception e) {
                    e.printStackTrace();
                    imageUrl = "";
                }
                return imageUrl;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A download that failed returns "" and adds nothing; the grid is still refreshed
                // and shown.
                if (!TextUtils.isEmpty(result)) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setRealPath(result);
                    localMedia.setPath(result);
                    selectList4.add(localMedia);
                }
                adapter4.setList(selectList4, 0);
                adapter4.notifyDataSetChanged();
                rvImageList4.setVisibility(View.VISIBLE);
            }
        };
        stringStringAsyncTask.execute(imgUrl);
    }

    /**
     * 清空图片缓存，包括裁剪、压缩后的图片；没有存储权限时先申请权限
     */
    private void clearCache() {
        // The picker cache is cleared only when write permission to external storage is already
        // held; otherwise the permission is requested and the cache stays as it is.
        if (PermissionChecker.checkSelfPermission(mySelf, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(mySelf);
        } else {
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PictureConfig.APPLY_STORAGE_PERMISSIONS_CODE);
        }
    }

    /**
     * Fills the form from specialMedicalRecords and queues the downloads of each group's images.
     * The popup closes right after the downloads are queued, not when they finish; each grid
     * reveals itself from its task's onPostExecute.
     */
    public void loadData(){
        //清除原有图片，再下载
        FileUtil.getInstance(mySelf).clearImageFolder();
        if(specialMedicalRecords!=null){
            etPatName.setText(specialMedicalRecords.getPatName());
            etPatMobile.setText(specialMedicalRecords.getPatMobile());
            etPatAge.setText(specialMedicalRecords.getPatAge());
            etMedicalCardNumber.setText(specialMedicalRecords.getMedicalCardNumber());
            etMedicalRecords.setText(specialMedicalRecords.getMedicalRecords());
            etRelatedInspect.setText(specialMedicalRecords.getRelatedInspect());
            etBeforeTreatment.setText(specialMedicalRecords.getBeforeTreatment());
            etAfterTreatment.setText(specialMedicalRecords.getAfterTreatment());

            // Example: "a#b#c" queues three downloads in that order, and a string without '#' is
            // fetched as one URL. String.split drops trailing empty pieces, so "a#b#" yields two.
            String medicalRecordsImageUrl = specialMedicalRecords.getMedicalRecordsImageUrl();//病历图片以‘#’号拼接
            if (!TextUtils.isEmpty(medicalRecordsImageUrl)) {
                // Stored here, but uploadImage clears it again before every save.
                imageUrl1 = medicalRecordsImageUrl;
                if(medicalRecordsImageUrl.contains("#")){
                    String[] split = medicalRecordsImageUrl.split("#");
                    for (int i = 0; i < split.length; i++) {
                        String imgUrl = split[i];
                        downloadImage1(imgUrl,split.length);
                    }
                }else{
                    downloadImage1(medicalRecordsImageUrl,1);
                }
            }else{
                // With no images no task will run to reveal the grid, so it is shown here.
                rvImageList1.setVisibility(View.VISIBLE);
            }

            // Group 2 follows the same rules as group 1, downloading through downloadImage2.
            String relatedInspectImageUrl = specialMedicalRecords.getRelatedInspectImageUrl();//相关检查图片以‘#’号拼接
            if (!TextUtils.isEmpty(relatedInspectImageUrl)) {
                imageUrl2 = relatedInspectImageUrl;
                if(relatedInspectImageUrl.contains("#")){
                    String[] split = relatedInspectImageUrl.split("#");
                    for (int i = 0; i < split.length; i++) {
                        String imgUrl = split[i];
                        downloadImage2(imgUrl,split.length);
                    }
                }else{
                    downloadImage2(relatedInspectImageUrl,1);
                }
            }else{
                // With no images the grid is shown at once.
                rvImageList2.setVisibility(View.VISIBLE);
            }

            // Group 3 follows the same rules as group 1, downloading through downloadImage3.
            String beforeTreatmentImageUrl = specialMedicalRecords.getBeforeTreatmentImageUrl();//处理前图片以‘#’号拼接
            if (!TextUtils.isEmpty(beforeTreatmentImageUrl)) {
                imageUrl3 = beforeTreatmentImageUrl;
                if(beforeTreatmentImageUrl.contains("#")){
                    String[] split = beforeTreatmentImageUrl.split("#");
                    for (int i = 0; i < split.length; i++) {
                        String imgUrl = split[i];
                        downloadImage3(imgUrl,split.length);
                    }
                }else{
                    downloadImage3(beforeTreatmentImageUrl,1);
                }
            }else{
                // With no images the grid is shown at once.
                rvImageList3.setVisibility(View.VISIBLE);
            }

            // Group 4 follows the same rules as group 1, downloading through downloadImage4.
            String afterTreatmentImageUrl = specialMedicalRecords.getAfterTreatmentImageUrl();//处理后图片以‘#’号拼接
            if (!TextUtils.isEmpty(afterTreatmentImageUrl)) {
                imageUrl4 = afterTreatmentImageUrl;
                if(afterTreatmentImageUrl.contains("#")){
                    String[] split = afterTreatmentImageUrl.split("#");
                    for (int i = 0; i < split.length; i++) {
                        String imgUrl = split[i];
                        downloadImage4(imgUrl,split.length);
                    }
                }else{
                    downloadImage4(afterTreatmentImageUrl,1);
                }
            }else{
                // With no images the grid is shown at once.
                rvImageList4.setVisibility(View.VISIBLE);
            }

        }
        // Also runs when specialMedicalRecords is null, so the loading popup from initData is
        // always closed here.
        dismissUploadPicturePopup();
    }

    @Override
    public void getSpecialMedicalInfoSuccess(String successResult) {
        // The reply is a CommonBean wrapping the record; only a code equal to
        // Constant.RESULT_CODE_OK counts as success.
        CommonBean<TbSzSpecialMedicalRecords> commonBean = JSON.parseObject(successResult, new TypeReference<CommonBean<TbSzSpecialMedicalRecords>>() {
        });
        String code = commonBean.getCode();
        if (TextUtils.equals(Constant.RESULT_CODE_OK, code)) {
            // The server copy replaces the intent's, so the form and any later update use it.
            specialMedicalRecords = commonBean.getData();
            loadData();
        } else {
            // Without the record there is nothing to edit, and saving would overwrite it.
            ToastUtil.getInstance().showText(mySelf, commonBean.getMsg());
            dismissUploadPicturePopup();
            finish();
        }
    }

    @Override
    public void getSpecialMedicalInfoError(String error) {
        // A failed request ends the screen the same way as an error code.
        ToastUtil.getInstance().showText(mySelf, getString(R.string.abnormal_operation));
        dismissUploadPicturePopup();
        finish();
    }

    @Override
    public void insertSpecialMedicalSuccess(String successResult) {
        CommonBean<TbSzSpecialMedicalRecords> commonBean = JSON.parseObject(successResult, new TypeReference<CommonBean<TbSzSpecialMedicalRecords>>() {
        });
        String code = commonBean.getCode();
        // The server's message is shown either way; the screen closes only on success, so after a
        // failed insert the form stays filled and can be saved again.
        ToastUtil.getInstance().showText(mySelf, commonBean.getMsg());
        dismissUploadPicturePopup();
        if (TextUtils.equals(Constant.RESULT_CODE_OK, code)) {
            finish();
        }
    }

    @Override
    public void insertSpecialMedicalError(String error) {
        // The form stays open; saving again reruns the whole upload chain from the first group
        // with pictures.
        ToastUtil.getInstance().showText(mySelf, getString(R.string.abnormal_operation));
        dismissUploadPicturePopup();
    }

    @Override
    public void updateSpecialMedicalSuccess(String successResult) {
        CommonBean<TbSzSpecialMedicalRecords> commonBean = JSON.parseObject(successResult, new TypeReference<CommonBean<TbSzSpecialMedicalRecords>>() {
        });
        String code = commonBean.getCode();
        // Same handling as an insert: message first, and the screen closes only on an OK code.
        ToastUtil.getInstance().showText(mySelf, commonBean.getMsg());
        dismissUploadPicturePopup();
        if (TextUtils.equals(Constant.RESULT_CODE_OK, code)) {
            finish();
        }
    }

    @Override
    public void updateSpecialMedicalError(String error) {
        // The form stays open, and a new save uploads every group's pictures again.
        ToastUtil.getInstance().showText(mySelf, getString(R.string.abnormal_operation));
        dismissUploadPicturePopup();
    }

    /**
     * Left empty: progress on this screen is shown through loadingPopup instead.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }



    @Override
    public void uploadPicturesOnStart1() {
        // Opens the shared popup, or retitles it if loading or a save step left it open.
        showUploadPicturePopup("上传就诊病历图片中");
    }

    /**
     * The reply's token field becomes the group-1 image string. If the code is not "1", the
     * server's message is shown and the chain stops, so nothing is saved.
     */
    @Override
    public void uploadPicturesOnSuccess1(String successResult) {
        CommonBean<TbSzSpecialMedicalRecords> commonBean = JSON.parseObject(successResult, new TypeReference<CommonBean<TbSzSpecialMedicalRecords>>() {
        });
        String code = commonBean.getCode();
        if(TextUtils.equals(Constant.RESULT_CODE_OK, code)){
            imageUrl1 = commonBean.getToken();
        } else {
            ToastUtil.getInstance().showText(mySelf, commonBean.getMsg());
            dismissUploadPicturePopup();
            return;
        }
        // Hands off to the next group with pictures after group 1; only one upload runs at a time.
        if (selectList2.size() > 0) {
            uploadImage2();
        } else if(selectList3.size() > 0){
            uploadImage3();
        } else if(selectList4.size() > 0){
            uploadImage4();
        }
        // Saves only when group 1 was the last group with pictures; otherwise a later success
        // callback saves. selectList1 is non-empty here because this callback follows
        // uploadImage1, which is only called for a non-empty group.
        if(selectList1.size() > 0 && selectList2.size() == 0 && selectList3.size() == 0 && selectList4.size() == 0){
            saveInfo();
        }
    }

    /**
     * The chain moves on only from the success callbacks: a failed upload closes the popup and
     * nothing is saved.
     */
    @Override
    public void uploadPicturesOnError1() {
        ToastUtil.getInstance().showText(mySelf, getString(R.string.abnormal_operation));
        dismissUploadPicturePopup();
    }

    /**
     * Progress is ignored; the popup shows no percentage.
     */
    @Override
    public void uploadProgress1(Progress progress) {
    }



    @Override
    public void uploadPicturesOnStart2() {
        // Retitles the popup for group 2, whether the chain started here or came from group 1.
        showUploadPicturePopup("上传相关检查图片中");
    }

    @Override
    public void uploadPicturesOnSuccess2(String successResult) {
        CommonBean<TbSzSpecialMedicalRecords> commonBean = JSON.parseObject(successResult, new TypeReference<CommonBean<TbSzSpecialMedicalRecords>>() {
        });
        String code = commonBean.getCode();
        // On an OK code the token becomes the group 2 string; any other code shows the server's
        // message and ends the chain before any save.
        if(TextUtils.equals(Constant.RESULT_CODE_OK, code)){
            imageUrl2 = commonBean.getToken();
        } else {
            ToastUtil.getInstance().showText(mySelf, commonBean.getMsg());
            dismissUploadPicturePopup();
            return;
        }
        // Moves to group 3, or to group 4 if group 3 is empty.
        if(selectList3.size() > 0){
            uploadImage3();
        } else if(selectList4.size() > 0){
            uploadImage4();
        }
        // Saves only when no later group has pictures. Example: groups 1 and 2 non-empty gives
        // group 1, then group 2, then saveInfo here.
        if(selectList2.size() > 0 && selectList3.size() == 0 && selectList4.size() == 0){
            saveInfo();
        }
    }

    @Override
    public void uploadPicturesOnError2() {
        // The popup closes and the chain stops, so nothing is saved.
        ToastUtil.getInstance().showText(mySelf, getString(R.string.abnormal_operation));
        dismissUploadPicturePopup();
    }

    /**
     * Progress is ignored.
     */
    @Override
    public void uploadProgress2(Progress progress) {
    }



    @Override
    public void uploadPicturesOnStart3() {
        // Retitles the popup for group 3.
        showUploadPicturePopup("上传处理前图片中");
    }

    @Override
    public void uploadPicturesOnSuccess3(String successResult) {
        CommonBean<TbSzSpecialMedicalRecords> commonBean = JSON.parseObject(successResult, new TypeReference<CommonBean<TbSzSpecialMedicalRecords>>() {
        });
        String code = commonBean.getCode();
        // On an OK code the token becomes the group 3 string; any other code stops the chain
        // before any save.
        if(TextUtils.equals(Constant.RESULT_CODE_OK, code)){
            imageUrl3 = commonBean.getToken();
        } else {
            ToastUtil.getInstance().showText(mySelf, commonBean.getMsg());
            dismissUploadPicturePopup();
            return;
        }
        // Group 4 is the only one left to hand off to.
        if(selectList4.size() > 0){
            uploadImage4();
        }
        // Example: groups 1 and 3 non-empty gives group 1, then group 3, and saveInfo runs here
        // because selectList4 is empty.
        if(selectList3.size() > 0 && selectList4.size() == 0){
            saveInfo();
        }
    }

    @Override
    public void uploadPicturesOnError3() {
        // The popup closes and the chain stops, so nothing is saved.
        ToastUtil.getInstance().showText(mySelf, getString(R.string.abnormal_operation));
        dismissUploadPicturePopup();
    }

    /**
     * Progress is ignored.
     */
    @Override
    public void uploadProgress3(Progress progress) {
    }


    @Override
    public void uploadPicturesOnStart4() {
        // Retitles the popup for group 4, the last step before saving.
        showUploadPicturePopup("上传处理后图片中");
    }

    @Override
    public void uploadPicturesOnSuccess4(String successResult) {
        CommonBean<TbSzSpecialMedicalRecords> commonBean = JSON.parseObject(successResult, new TypeReference<CommonBean<TbSzSpecialMedicalRecords>>() {
        });
        String code = commonBean.getCode();
        // On an OK code the token becomes the group 4 string; any other code stops the chain
        // before any save.
        if(TextUtils.equals(Constant.RESULT_CODE_OK, code)){
            imageUrl4 = commonBean.getToken();
        } else {
            ToastUtil.getInstance().showText(mySelf, commonBean.getMsg());
            dismissUploadPicturePopup();
            return;
        }
        // Group 4 is last, so a successful reply leads to saveInfo; the size check holds because
        // this callback follows uploadImage4.
        if(selectList4.size() > 0){
            saveInfo();
        }
    }

    @Override
    public void uploadPicturesOnError4() {
        // The popup closes and the chain stops, so nothing is saved.
        ToastUtil.getInstance().showText(mySelf, getString(R.string.abnormal_operation));
        dismissUploadPicturePopup();
    }

    /**
     * Progress is ignored.
     */
    @Override
    public void uploadProgress4(Progress progress) {
    }

    /**
     * 显示上传就诊图片提示框
     */
    public void showUploadPicturePopup(String message) {
        // A popup already on screen is retitled instead of stacked, so consecutive steps such as
        // loading, each upload and saving share one dialog.
        if (loadingPopup != null) {
            loadingPopup.setTitle(message);
        } else {
            // Back presses do not close it, so the user cannot leave it in the middle of a
            // request.
            loadingPopup = (LoadingPopupView) new XPopup.Builder(mySelf)
                    .dismissOnBackPressed(false)
                    .asLoading(message).show();
        }
    }

    /**
     * 隐藏上传就诊图片提示框
     */
    public void dismissUploadPicturePopup() {
        // Nulling the field lets the next showUploadPicturePopup build a new popup; with none
        // shown the call does nothing.
        if (loadingPopup != null) {
            loadingPopup.dismiss();
            loadingPopup = null;
        }
    }

    /**
     * Each voice button opens its own SpeechPopup whose confirmed text goes to one field: 1 is
     * medical records, 2 related checks, 3 before treatment, 4 after treatment.
     */
    @OnClick({R.id.iv_voice_1, R.id.iv_voice_2, R.id.iv_voice_3, R.id.iv_voice_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_voice_1:
                SpeechPopup speechPopup1 = new SpeechPopup(mySelf);
                speechPopup1.setOnInputConfirmListener(new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        // append keeps what was typed, and the cursor is then moved to the end so
                        // typing continues after the dictated text.
                        etMedicalRecords.append(text);
                        etMedicalRecords.setSelection(etMedicalRecords.length());
                    }
                });
                new XPopup.Builder(mySelf)
                        .asCustom(speechPopup1).show();
                break;
            case R.id.iv_voice_2:
                SpeechPopup speechPopup2 = new SpeechPopup(mySelf);
                speechPopup2.setOnInputConfirmListener(new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        // Same append-then-move-cursor step, into the related-checks field.
                        etRelatedInspect.append(text);
                        etRelatedInspect.setSelection(etRelatedInspect.length());
                    }
                });
                new XPopup.Builder(mySelf)
                        .asCustom(speechPopup2).show();
                break;
            case R.id.iv_voice_3:
                SpeechPopup speechPopup3 = new SpeechPopup(mySelf);
                speechPopup3.setOnInputConfirmListener(new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        // Same append-then-move-cursor step, into the before-treatment field.
                        etBeforeTreatment.append(text);
                        etBeforeTreatment.setSelection(etBeforeTreatment.length());
                    }
                });
                new XPopup.Builder(mySelf)
                        .asCustom(speechPopup3).show();
                break;
            case R.id.iv_voice_4:
                SpeechPopup speechPopup4 = new SpeechPopup(mySelf);
                speechPopup4.setOnInputConfirmListener(new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        // Same append-then-move-cursor step, into the after-treatment field.
                        etAfterTreatment.append(text);
                        etAfterTreatment.setSelection(etAfterTreatment.length());
                    }
                });
                new XPopup.Builder(mySelf)
                        .asCustom(speechPopup4).show();
                break;
        }
    }

}
