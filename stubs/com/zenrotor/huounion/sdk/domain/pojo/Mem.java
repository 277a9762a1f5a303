// Stand-in for the union SDK: the channel account handed to the game on login.
package com.zenrotor.huounion.sdk.domain.pojo;

public class Mem {
    private String sdkMemId;
    private String sdkToken;
    private String hUsername;
    private String sdkExt;

    public void setSdkMemId(String sdkMemId) {
        this.sdkMemId = sdkMemId;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    public void setHUsername(String hUsername) {
        this.hUsername = hUsername;
    }

    public void setSdkExt(String sdkExt) {
        this.sdkExt = sdkExt;
    }

    @Override
    public String toString() {
        return "Mem{sdkMemId=" + sdkMemId + ", sdkToken=" + sdkToken + ", hUsername=" + hUsername + ", sdkExt=" + sdkExt + "}";
    }
}
