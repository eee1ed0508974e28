package com.welretia.tuttidata.constant;

/**
 * Stand-in for TuttiData's account types (see com.welretia.tuttidata.api.TuttiData).
 */
public enum AccountType {
    REGISTERED
}
