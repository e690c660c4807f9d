// Stand-in for Baidu's ad SDK download dialog settings; the stand-in shows no dialog.
package com.baidu.mobads.sdk.api;

public class BDDialogParams {
    public static class Builder {
        public Builder setDlDialogType(int type) {
            return this;
        }

        public Builder setDlDialogAnimStyle(int animStyle) {
            return this;
        }

        public BDDialogParams build() {
            return new BDDialogParams();
        }
    }
}
