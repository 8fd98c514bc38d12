/*
 * Holds a signed-in account's user id, login name, identity provider, session and external display
 * name, and turns them into display text and JSON. PROVIDER maps lowercase provider text to
 * constants. The static getId reads the id of the account stored through PreferenceUtil.
 * getMaskedName hides part of the login name for display, and uses the external name instead for
 * Google and Facebook.
 */
package com.sybenex.android.mop.cligate.model;

import com.sybenex.android.mop.cligate.common.PreferenceUtil;
import com.sybenex.android.mop.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountData {

    private static final String TAG = AccountData.class.getSimpleName();
    public enum PROVIDER {
        NONE("none"), PLAYNC("plaync"), GOOGLE("google"), FACEBOOK("facebook");

        private final String value;

        PROVIDER(String s) {
            this.value = s;
        }

        /**
         * Matching is exact and case-sensitive, so "Google" or any unknown text gives NONE; a null
         * value throws NullPointerException, because a String switch dereferences it.
         */
        public static PROVIDER get(String value) {
            switch (value) {
                case "plaync":
                    return PLAYNC;
                case "google":
                    return GOOGLE;
                case "facebook":
                    return FACEBOOK;
                default:
                    return NONE;
            }
        }
    }

    private String userId;
    private String name;
    private PROVIDER provider;
    private String session;
    private String externalName;

    public static String getId() {
        AccountData accountData = PreferenceUtil.getAccountData();
        if (accountData == null) {
            return null;
        }
        return accountData.userId;
    }

    public String getExternalName() {
        return externalName;
    }

    public void setExternalName(String externalName) {
        this.externalName = externalName;
    }

    public AccountData(String userId, String name, PROVIDER provider, String session) {
        this.userId = userId;
        this.name = name;
        this.provider = provider;
        this.session = session;
    }

    /**
     * Provider text goes through PROVIDER.get; in both constructors externalName stays null until
     * setExternalName is called.
     */
    public AccountData(String userId, String name, String provider, String session) {
        this.userId = userId;
        this.name = name;
        this.provider = PROVIDER.get(provider);
        this.session = session;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getSession() {
        return session;
    }

    public PROVIDER getProvider() {
        return provider;
    }

    /**
     * Facebook and Google get fixed names. PLAYNC gets a label chosen by which of two site
     * suffixes ends the login name, or the general label when the name is null or has neither
     * suffix. NONE gives null.
     */
    public String getProviderString() {
        switch (provider) {
            case FACEBOOK:
                return "Facebook";
            case GOOGLE:
                return "Google";
            case PLAYNC:
                if(name!=null) {
                    if(name.endsWith("@one.gamesite.example"))
                        return "리니지";
                    else if( name.endsWith("@two.gamesite.example"))
                        return "리니지2";
                    else
                        return "통합계정";
                }
                    return "통합계정";
            default:
                return null;
        }
    }

    public String getMaskedName() {
        if(name==null)
        {
            return null;
        }
        // The null-name check above applies to these providers too, so a missing name returns null
        // even when externalName is set.
        if (provider == PROVIDER.FACEBOOK || provider == PROVIDER.GOOGLE) {
            return externalName;
        } else {
            String tim = new String(name);
            // Known site suffixes are removed first; a suffix found at index 0 stays, because each
            // check needs a position above zero.
            if (tim.indexOf("@gamesite.example") > 0) {
                tim = tim.substring(0, name.indexOf("@gamesite.example"));
            }
            if (tim.indexOf("@one.gamesite.example") > 0) {
                tim = tim.substring(0, name.indexOf("@one.gamesite.example"));
            }
            if (tim.indexOf("@two.gamesite.example") > 0) {
                tim = tim.substring(0, name.indexOf("@two.gamesite.example"));
            }

            int idx = tim.indexOf("@");
            StringBuffer sb = null;
            if (idx > 0) {
                sb = new StringBuffer(tim.substring(0, idx));
            } else {
                sb = new StringBuffer(tim);
            }
            // The number of characters to mask comes from sb, the text before the first '@' when
            // that '@' is not at the start, but the stars are written into the whole of tim, so
            // any text from '@' onward is kept. Example: "abcdefg" has length 7, so positions 2 to
            // 4 become stars, giving "ab***fg"; "abcd" gives "a**d" and "abc" gives "a*c".
            StringBuffer mask = new StringBuffer(tim);
            int iLength = sb.length();
            if (iLength < 1) {
                return null;
            } else if (iLength == 1) {
                return mask.toString();
            } else if (iLength == 2) {
                return mask.replace(1, 2, "*").toString();
            } else if (iLength == 3) {
                return mask.replace(1, 2, "*").toString();
            } else if (iLength == 4) {
                return mask.replace(1, 3, "**").toString();
            } else if (iLength == 5) {
                return mask.replace(1, 4, "***").toString();
            } else {
                return mask.replace(iLength - 5, iLength - 2, "***").toString();
            }
        }
    }

    @Override
    public String toString() {
        return "AccountData{" +
                "name='" + name + '\'' +
                ", provider=" + provider +
                ", session='" + session + '\'' +
                '}';
    }

    /**
     * JSONObject.put removes a key whose value is null, so unset fields are left out; after a
     * JSONException is logged, the partly filled object is still returned.
     */
    public JSONObject toJson() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("user_id", userId);
            object.put("name", name);
            object.put("provider", provider);
            object.put("session", session);
            object.put("external_name", externalName);
        } catch (JSONException e) {
            LogUtils.d(TAG, "toJson : %s", e.toString());
        }
        return object;
    }
}
