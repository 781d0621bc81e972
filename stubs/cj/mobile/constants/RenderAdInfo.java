// Stand-in for the CJ ad SDK render info: what a self-rendered ad shows.
package cj.mobile.constants;

import java.util.List;

public class RenderAdInfo {

    public String title;
    public String desc;
    public String imgUrl;
    public List<String> imgListUrls;
    public String adIconUrl;
    public int imgWidth;
    public int imgHeight;
    public int adType;
    public String buttonText;
    public String appName;
    public String appAuthorName;
    public String appVersionName;
    public String appIconUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgListUrls(List<String> imgListUrls) {
        this.imgListUrls = imgListUrls;
    }

    public void setAdIconUrl(String adIconUrl) {
        this.adIconUrl = adIconUrl;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppAuthorName(String appAuthorName) {
        this.appAuthorName = appAuthorName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }
}
