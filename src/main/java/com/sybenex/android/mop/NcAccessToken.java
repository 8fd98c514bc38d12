package com.sybenex.android.mop;

/**
 * The token a request is signed with: a user's session or, with no value, the app itself.
 */
public class NcAccessToken {

    /**
     * The code goes into the "typ" claim of the request JWT.
     */
    public enum Type {
        SESSION(1),
        APP(2);

        private final int code;

        Type(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private final Type type;
    private String value;

    public NcAccessToken(Type type, String value) {
        this.type = type;
        this.value = value;
    }

    public Type getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /** A request's session token takes the new session after a refresh. */
    public void setValue(String value) {
        this.value = value;
    }
}
