package com.bytedance.sdk.openadsdk;

/*
 * Stand-in for the rewarded-video ad SDK (served by no registry): no ad network is reached.
 */
public final class AdSlot {

    private String codeId;

    String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            return this;
        }

        public Builder setRewardAmount(int amount) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
