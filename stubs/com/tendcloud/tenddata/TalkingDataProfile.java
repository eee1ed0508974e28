package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's account profile (see TalkingDataSDK): holds the name and type it is given.
 */
public class TalkingDataProfile {
    private String name;
    private TalkingDataProfileType type;

    public static TalkingDataProfile createProfile() {
        return new TalkingDataProfile();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(TalkingDataProfileType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Profile{name=" + name + ", type=" + type + "}";
    }
}
