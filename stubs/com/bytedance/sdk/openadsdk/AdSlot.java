// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no ad service, placeholder ads only.
package com.bytedance.sdk.openadsdk;

/**
 * One ad request. Placeholder ads use the express size and the count; the code id, deep links,
 * orientation and image size do not change them.
 */
public class AdSlot {
    float expressWidth;
    float expressHeight;
    int adCount = 1;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
