package com.xiaomi.ad.mediation;

/**
 * Stand-in for the Xiaomi ad mediation SDK's error (see splashad.MMAdSplash).
 */
public class MMAdError {
    private final int code;
    private final String message;

    public MMAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "MMAdError{code=" + code + ", message=" + message + "}";
    }
}
