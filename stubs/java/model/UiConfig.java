// Small stand-in for UpdateAppUtils' UiConfig (model package), written for this project; not the library.
package model;

/**
 * Holds three settings; the library's UiConfig also sets text sizes and colours.
 */
public class UiConfig {
    private String uiType = "SIMPLE";
    private Integer updateBtnBgRes;
    private Integer updateLogoImgRes;

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public Integer getUpdateBtnBgRes() {
        return updateBtnBgRes;
    }

    public void setUpdateBtnBgRes(Integer updateBtnBgRes) {
        this.updateBtnBgRes = updateBtnBgRes;
    }

    public Integer getUpdateLogoImgRes() {
        return updateLogoImgRes;
    }

    public void setUpdateLogoImgRes(Integer updateLogoImgRes) {
        this.updateLogoImgRes = updateLogoImgRes;
    }
}
