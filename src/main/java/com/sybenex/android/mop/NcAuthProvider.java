/*
 * Maps each auth provider to its string code; get returns the constant whose code matches the
 * given string, or null.
 */
package com.sybenex.android.mop;

public enum NcAuthProvider {
    Np(""),
    Plaync("plaync"),
    NpEmail("np_email"),
    NpPhone("np_phone"),
    Facebook("facebook"),
    Google("google"),
    Twitter("twitter"),
    Beanfun("gamania"),
    Line("line"),
    Appleid("appleid"),
    Guest("guest"),
    NpAccount("np:account"),
    Default("default"),
    _All("_all");

    String code;

    public String getCode() {
        return code;
    }

    NcAuthProvider(String code) {
        this.code = code;
    }

    /**
     * Scans every constant using a case-sensitive equals; it returns null for a null code or for a
     * code that matches no constant.
     */
    public static NcAuthProvider get(String code) {
        if (code == null) {
            return null;
        }

        for (NcAuthProvider authProvider : NcAuthProvider.values()) {
            if (authProvider.getCode().equals(code)) {
                return authProvider;
            }
        }

        return null;
    }
}
