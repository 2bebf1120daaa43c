package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK, with no ad network behind it: why a load failed.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
