// Stand-in for a CJ "blk" ad request.
package cj.mobile.blk.api;

public class AdRequest {

    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setVideoMute(boolean mute) {
            return this;
        }

        public Builder setCloseAfterClick(boolean close) {
            return this;
        }

        public Builder setAutoDestroyOnClose(boolean destroy) {
            return this;
        }

        public Builder setBannerSize(BannerSize size) {
            return this;
        }

        public Builder setIsExpressAd(boolean express) {
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
