/* Stand-in for the ad SDK's ad request (the ad service can't be had here): the ad space and the reward. */
package com.tapsdk.tapad.group;

public class DirichletAdRequest {
    long spaceId;
    String rewardName;
    int rewardAmount;
    String extra1;

    public static class Builder {
        private final DirichletAdRequest request = new DirichletAdRequest();

        public Builder withSpaceId(long spaceId) {
            request.spaceId = spaceId;
            return this;
        }

        public Builder withRewardName(String rewardName) {
            request.rewardName = rewardName;
            return this;
        }

        public Builder withRewardAmount(int rewardAmount) {
            request.rewardAmount = rewardAmount;
            return this;
        }

        public Builder withExtra1(String extra1) {
            request.extra1 = extra1;
            return this;
        }

        public DirichletAdRequest build() {
            return request;
        }
    }
}
