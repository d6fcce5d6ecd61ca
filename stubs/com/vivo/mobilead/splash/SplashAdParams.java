// Stand-in for the vivo ad SDK's splash parameters (not served by any public registry). With no ad
// server behind the stand-in, only the position id is kept; the display settings have nothing to show.
package com.vivo.mobilead.splash;

public class SplashAdParams {
    private final String positionId;

    private SplashAdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            return this;
        }

        public Builder setAppTitle(String appTitle) {
            return this;
        }

        public Builder setAppDesc(String appDesc) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(positionId);
        }
    }
}
