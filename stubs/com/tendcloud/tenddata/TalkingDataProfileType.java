package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's account types (see TalkingDataSDK).
 */
public enum TalkingDataProfileType {
    REGISTERED
}
