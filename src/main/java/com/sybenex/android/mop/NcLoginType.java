/*
 * Lists each login type with its string code and resolves a code back to its type through a
 * read-only map built once at class load.
 */
package com.sybenex.android.mop;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum NcLoginType {
    Unknown("unknown"),
    Guest("guest"),
    Plaync("plaync"),
    Google("google"),
    Facebook("facebook"),
    Twitter("twitter"),
    Appleid("appleid"),
    Line("line"),
    Vk("vk"),
    Beanfun("gamania"),
    NpPhone("np_phone"),
    NpEmail("np_email"),
    NpAccount("np:account"),
    Nct("nct"),
    Ncj("ncj"),
    PlayStation("psn"),
    XBox("xbox"),
    Steam("steam"),
    Np("np");

    private static final Map<String, NcLoginType> valuesMap;
    static {
        final Map<String, NcLoginType> map = new ConcurrentHashMap<>();
        for (NcLoginType type : NcLoginType.values()) {
            map.put(type.code, type);
        }
        // The unmodifiable wrapper rejects any later put.
        valuesMap = Collections.unmodifiableMap(map); //read-only map
    }


    String code;

    NcLoginType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns null both for a null code, which is checked first because ConcurrentHashMap rejects
     * null keys, and for an unknown code; the lookup is exact and case-sensitive, so "Google"
     * gives null while "google" gives Google.
     */
    public static NcLoginType get(String code) {
        if (null == code) {
            return null;
        } else {
            return valuesMap.get(code);
        }
    }

}
