/*
 * Carries a profile id, fixed at construction and exposed only through getProfileId.
 */
package com.kproduce.weight.model.event;

/**
 * app切换profile事件
 */
public class ProfileChangeEvent {
    private final String profileId;

    public ProfileChangeEvent(String profileId) {
        this.profileId = profileId;
    }

    public String getProfileId() {
        return profileId;
    }
}
