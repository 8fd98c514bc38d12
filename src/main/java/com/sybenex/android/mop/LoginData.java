/*
 * Carries login screen options: cancel and handle flags, the allowed login type strings and a
 * multinational flag, all fixed at construction, plus a selected country code that stays null
 * until set.
 */
package com.sybenex.android.mop;

import java.io.Serializable;
import java.util.List;

public class LoginData implements Serializable {
    private static final String TAG = LoginData.class.getSimpleName();
    private String selectedCountryCode;
    private final boolean cancelable;
    private final boolean handleable;
    /**
     * Stored as the reference passed in, so later changes to that list show through getLoginTypes.
     */
    private final List<String> loginTypes;
    private final boolean multinational;

    public LoginData(boolean cancelable, boolean handleable, List<String> loginTypes, boolean multinational) {
        this.cancelable = cancelable;
        this.handleable = handleable;
        this.loginTypes = loginTypes;
        this.multinational = multinational;
    }

    public boolean getCancelable() {
        return cancelable;
    }

    public boolean getHandleable() {
        return handleable;
    }

    public List<String> getLoginTypes() {
        return loginTypes;
    }

    public String getSelectedCountryCode() {
        return selectedCountryCode;
    }

    public void setSelectedCountryCode(String selectedCountryCode) {
        this.selectedCountryCode = selectedCountryCode;
    }

    public boolean isMultinational() {
        return multinational;
    }
}
