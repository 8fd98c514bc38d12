/*
 * Provides static helpers for an Android SDK: device and network identity (account, IP, MAC
 * address, country, operator, device GUID), date formatting and parsing, URL, JSON and hash string
 * utilities, cookie clearing, launching hosting activities and the app store, window system-UI
 * setup, and a per-domain busy check for API calls. Many methods catch their own exceptions, log
 * them through LogUtils, and return null or a default instead of throwing. State that outlives a
 * call is kept outside this class: the device id and SDK version history in NcPreference, and
 * per-domain locks in ApiStatus. One call order matters: checkApiStatusBusy runs before an API
 * call, and the call's callback is then passed through wrapForReleaseApiStatusBusy so the lock is
 * released when the call completes.
 */
package com.sybenex.android.mop;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.internal.ApiStatus;
import com.sybenex.android.mop.utils.JsonUtils;
import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.NcResultBuilder;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    /**
     * Log tag used by every log call in this class, derived from the class's simple name.
     */
    private static final String TAG = Utils.class.getSimpleName();

    private static final String KEY_IP_ADDRESS = "IpAddress";

    /**
     * Returns device google account.
     *
     * @param context the context
     * @return the google account
     */
    public static String getGoogleAccount(Context context) {
        // Returns the name of the first account of type "com.google", in the order AccountManager
        // reports them. A null or empty array gives null, so callers must handle a device with no
        // such account.
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType("com.google");

        if (accounts != null && accounts.length != 0) {
            return accounts[0].name;
        }

        return null;
    }

    /**
     * Get local ipv4 address.
     *
     * @return the local ip address
     */
    public static String getLocalIpAddress() {
        try {
            // Walks every interface, and each address on it, in enumeration order, and returns the
            // first non-loopback IPv4 address as text. IPv6 and loopback entries are skipped, so a
            // device with only IPv6 addresses yields null. A SocketException is logged and also
            // yields null.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();

                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                     enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        String ipv4 = inetAddress.getHostAddress();
                        LogUtils.i(TAG, "ipv4 = " + ipv4);
                        return ipv4;
                    }
                }
            }
        } catch (SocketException ex) {
            LogUtils.i(TAG, "SocketException : ", ex);
        }

        return null;
    }

    /**
     * Get host name.
     *
     * @return the host name
     */
    public static String getHostName() {
        String hostName = null;
        try {
            // Resolves the local host and reads its name; on UnknownHostException the initial null
            // is returned.
            InetAddress ia = InetAddress.getLocalHost();
            hostName = ia.getHostName();
        } catch (UnknownHostException exception) {
            LogUtils.e(TAG, "UnknownHostException : ", exception);
        }

        return hostName;
    }

    /**
     * Gets custom user agent.
     *
     * @return the custom user agent
     */
    public static String getCustomUserAgent() {
        // The device locale values are set first as fallbacks, and the SDK values then replace
        // them one at a time. If the country lookup throws after the language lookup succeeded,
        // the result mixes an SDK language with the locale country.
        String languageCode = Locale.getDefault().getLanguage().toString();
        String countryCode = Locale.getDefault().getCountry().toString();
        try {
            languageCode = NcPlatformSdk.getLanguageCodeInternal();
            countryCode = NcPlatformSdk.getCountryCodeInternal();
        } catch (Exception e) {
            LogUtils.e(TAG, "getCustomUserAgent Exception : ", e);
        }

        StringBuffer customAgent = new StringBuffer();
        // Builds a string of the form NCMop/<sdk version> (<app id>/<app version>; <Build.MODEL>;
        // <language>; <country>), with the four inner fields separated by "; ".
        customAgent.append("NCMop/").append(NcPlatformSdk.getSdkVersionInternal()).append(" (")
                .append(NcPlatformSdk.getAppIdInternal()).append("/")
                .append(NcPlatformSdk.getAppVersionInternal()).append("; ")
                .append(Build.MODEL).append("; ")
                .append(languageCode).append("; ")
                .append(countryCode)
                .append(")");

        return customAgent.toString();
    }

    /**
     * Gets custom user agent for webview.
     *
     * @param webView the web view
     * @return the custom user agent for webview
     */
    public static String getCustomUserAgentForWebView(WebView webView) {

        StringBuffer customAgent = new StringBuffer();
        // The WebView's own agent string comes first, then one space, then the SDK agent. With a
        // null WebView or null settings only the SDK agent is returned, with no leading space.
        if (webView != null && webView.getSettings() != null) {
            customAgent.append(webView.getSettings().getUserAgentString()).append(" ");
        }

        customAgent.append(getCustomUserAgent());

        return customAgent.toString();
    }

    /**
     * Gets device guid.
     *
     * @param context the context
     * @return the device guid
     */
    public static String getDeviceGuid(Context context) {
        // A stored id is returned unchanged, so once saved the GUID stays the same across calls
        // and launches.
        String deviceGuid = NcPreference.getDeviceId();
        if (!TextUtils.isEmpty(deviceGuid)) {
            return deviceGuid;
        }
        final String androidId = android.provider.Settings.Secure.getString(
                context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        try {
            String str;
            // When ANDROID_ID equals the fixed value checked here, a random 64-bit number in hex
            // replaces it. Otherwise the same ANDROID_ID always gives the same GUID, because
            // UUID.nameUUIDFromBytes is deterministic for the same bytes.
            str = "9774d56d682e549c".equals(androidId) ? new BigInteger(64, new SecureRandom()).toString(16) : androidId;
            deviceGuid = UUID.nameUUIDFromBytes(str.getBytes("utf8")).toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // If encoding failed and left no GUID, a random UUID is used so that a value is still
        // stored.
        if (TextUtils.isEmpty(deviceGuid)) {
            deviceGuid = UUID.randomUUID().toString();
        }

        // Persisting the GUID here means later calls take the early-return path above.
        NcPreference.putDeviceId(deviceGuid);

        return deviceGuid;
    }

    /**
     * format : yyyy-MM-dd HH:mm:ss.SSS
     *
     * @param time the time in milliseconds
     * @return the formatted date string
     */
    public static String getFullDateTime(long time) {
        // Locale.US keeps digits and separators fixed whatever the device language; the default
        // time zone applies.
        return getFullDateTimeForDateFormat(time, "yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    }

    /**
     * Returns a date string in the specified format string(datePattern).
     *
     * @param time        the long type time.
     * @param datePattern for example, "yyyy-MM-dd HH:mm:ss.SSSZ".
     * @return a date string in the specified format string(datePattern)
     */
    public static String getFullDateTimeForDateFormat(long time, String datePattern) {
        // Passing null makes the three-argument overload use the device's default locale.
        return getFullDateTimeForDateFormat(time, datePattern, null);
    }

    /**
     * Returns a date string in the specified format string(datePattern).
     *
     * @param time        the long type time.
     * @param datePattern for example, "yyyy-MM-dd HH:mm:ss.SSSZ".
     * @param locale      locale
     * @return a date string in the specified format string(datePattern)
     */
    public static synchronized String getFullDateTimeForDateFormat(long time, String datePattern, Locale locale) {
        SimpleDateFormat formatter;

        // A new SimpleDateFormat is built on each call, so callers never share a formatter. The
        // output is in the default time zone.
        if (locale == null) {
            formatter = new SimpleDateFormat(datePattern);
        } else {
            formatter = new SimpleDateFormat(datePattern, locale);
        }

        return formatter.format(new Date(time));
    }

    /**
     * Get time zone string.
     * ex. Asia/Seoul
     *
     * @return the time zone
     */
    public static String getTimeZone() {
        // Returns the zone ID, not its offset; getTimeZoneOffset gives the signed HH:MM form.
        TimeZone tz = TimeZone.getDefault();
        return tz.getID();
    }

    static String getTimeZoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        GregorianCalendar cal = new GregorianCalendar(
                tz
        );
        // The offset is taken for the current instant, so any daylight saving in effect now is
        // included.
        long offsetMills = tz.getOffset(cal.getTimeInMillis());
        // Hours and minutes are computed separately and made positive, and the sign is added
        // afterwards. For an offset of -12600000 ms, hours are abs(-3) = 3 and minutes are
        // abs(-210 % 60) = 30, giving -03:30.
        int hour = Math.abs((int) (offsetMills / (1000 * 60 * 60)));
        int min = Math.abs((int) ((offsetMills / (1000 * 60)) % 60));
        String timeZoneOffset = offsetMills >= 0 ? "+" : "-";
        timeZoneOffset = timeZoneOffset + String.format(Locale.US, "%02d:%02d", hour, min);

        LogUtils.d(TAG, "getTimeZoneOffset{timeZoneOffset=%s}", timeZoneOffset);

        return timeZoneOffset;
    }

    /**
     * convert map to json object.
     *
     * @param keyValue the key value
     * @return the json object
     */
    public static JSONObject mapToJson(Map keyValue) {
        // A null map gives an empty object rather than null.
        JSONObject jsonObject = new JSONObject();

        if (null == keyValue) {
            return jsonObject;
        }

        for (Object obj : keyValue.keySet()) {
            // Every key must be a String; any other key type fails this cast with a
            // ClassCastException, which is not caught. A value that JSONObject.put rejects, such
            // as a non-finite double, is skipped after a stack trace is printed.
            String key = (String) obj;

            try {
                jsonObject.put(key, keyValue.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonObject;
    }

    /**
     * Convert to json object from list.
     *
     * @param list the string list
     * @return the json object
     */
    public static JSONArray listToJson(List<String> list) {
        // A null list gives an empty array rather than null.
        JSONArray jsonArray = new JSONArray();

        if (null == list) {
            return jsonArray;
        }

        for (String string : list) {
            jsonArray.put(string);
        }

        return jsonArray;
    }

    /**
     * Start nc activity.
     * Create NcActivity and initialize it using the Fragment passed
     *
     * @param <T>           the fragment
     * @param applicationContext the activity
     * @param fragmentClass the fragment class
     */
    public static <T extends Fragment> void startNcActivity(Activity applicationContext, Class<T> fragmentClass) {
        // Delegates with no extra data, so the intent carries only the fragment class name.
        startNcActivity(applicationContext, fragmentClass, null);
    }

    /**
     * Start nc activity.
     * Create NcActivity and initialize it using the Fragment passed
     *
     * @param <T>           the fragment
     * @param applicationContext the activity
     * @param fragmentClass the fragment class
     * @param data          the data
     */
    public static <T extends Fragment> void startNcActivity(Activity applicationContext, Class<T> fragmentClass, Bundle data) {
        // Only the fragment's class name travels in the intent, under extra_fragment_name. The
        // Bundle goes under extra_fragment_data and is left out entirely when null.
        Intent intent = new Intent(applicationContext, NcActivity.class);
        intent.putExtra("extra_fragment_name", fragmentClass.getName());
        if (data != null) {
            intent.putExtra("extra_fragment_data", data);
        }
        applicationContext.startActivity(intent);
        // Called right after startActivity so that this transition runs with no enter or exit
        // animation.
        applicationContext.overridePendingTransition(0, 0);
    }

    /**
     * Start nc activity.
     * Create NcSingleTopActivity and initialize it using the Fragment passed
     *
     * @param <T>           the fragment
     * @param applicationContext the activity
     * @param fragmentClass the fragment class
     * @param data          the data
     */
    public static <T extends Fragment> void startNcSingleTopActivity(Activity applicationContext, Class<T> fragmentClass,
                                                                     Bundle data) {
        // Uses the same two extra keys and the same zero-animation transition as startNcActivity,
        // but targets NcSingleTopActivity.
        Intent intent = new Intent(applicationContext, NcSingleTopActivity.class);
        intent.putExtra("extra_fragment_name", fragmentClass.getName());
        if (data != null) {
            intent.putExtra("extra_fragment_data", data);
        }
        applicationContext.startActivity(intent);
        applicationContext.overridePendingTransition(0, 0);
    }

    /**
     * Remove all cookies from cookie manager.
     */
    public static void removeAllCookies() {
        try {
            // The sync-manager instance is created and synced before CookieManager removes all
            // cookies. Any exception from either step is only logged.
            CookieSyncManager.createInstance(NcPlatformSdk.getApplicationContext()).sync();
            CookieManager.getInstance().removeAllCookie();
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception : ", e);
        }
    }

    /**
     * Print long message.
     *
     * @param message the message
     */
    public static void printLongMessage(String message) {
        // A null message is logged as the text "null" instead of failing.
        if (null == message) {
            message = "null";
        }

        // Splits the message into 300-character chunks by recursion. A 700-character message logs
        // characters 0–299, then 300–599, then 600–699, and the recursion depth grows with message
        // length.
        if (message.length() > 300) {
            LogUtils.d(TAG, message.substring(0, 300));
            printLongMessage(message.substring(300, message.length()));
        } else {
            LogUtils.d(TAG, message);
        }
    }

    /**
     * Removing cookies for the specified domain.
     *
     * @param domainUrl url
     */
    public static void clearCookiesForDomain(String domainUrl) {
        // Unlike removeAllCookies, nothing here catches exceptions, so a failure reaches the
        // caller.
        CookieSyncManager.createInstance(NcPlatformSdk.getApplicationContext()).sync();
        CookieManager cookieManager = CookieManager.getInstance();
        String cookieString = cookieManager.getCookie(domainUrl);
        if (cookieString == null) {
            return;
        }

        // Cookie text such as "a=1; b=2" is split on ";" and then on "=", yielding the names a and
        // b. Each name is written back with an empty value and an expiry in the past.
        String[] cookies = cookieString.split(";");
        for (String singleCookeString : cookies) {
            String[] parts = singleCookeString.split("=");
            if (parts.length > 0) {
                cookieManager.setCookie(domainUrl, parts[0].trim() + "=" + ";expires=Sat, 1 Jan 2000 00:00:01 UTC;");
            }
        }
        // The rewritten cookies have now expired, and this call purges them from the store.
        cookieManager.removeExpiredCookie();
    }

    /**
     * get meta-data.
     *
     * @param context Context
     * @param key     meta-data key
     * @return meta-data value
     */
    public static String getMetaDataFromManifest(Context context, String key) {
        String result = null;
        try {
            // GET_META_DATA is needed for ApplicationInfo.metaData to be filled in.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object privateKey = info.metaData.get(key);
                if (privateKey != null) {
                    // String.valueOf turns numeric or boolean meta-data into text, so an integer
                    // value 5 comes back as "5". A missing key leaves null.
                    result = String.valueOf(privateKey);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        return result;
    }

    /**
     * This method will returns a composed string.
     *
     * @param url        the url
     * @param parameters the parameters
     * @return string with ? or & + parameter
     */
    public static String addParameterToUrl(String url, Map<String, String> parameters) {
        // Converts the map through mapToJson, so a null or empty map leaves the URL unchanged.
        return addParameterToUrl(url, mapToJson(parameters));
    }

    /**
     * url?key=value1&key=value2
     *
     * @param url        the url
     * @param parameters the parameters
     * @return string with ? or & + parameter
     */
    public static String addParameterToUrl(String url, JSONObject parameters) {
        String result = url;
        // With nothing to add, the original string is returned as is, with no separator appended.
        if (null == parameters || parameters.length() == 0) {
            return url;
        }

        StringBuffer sb = new StringBuffer(url);
        Uri uri = Uri.parse(url);
        // A URL without a query part gets "?". One that has a query gets "&" unless it already
        // ends in "&" or "?", so no empty pair is produced.
        if (null == uri.getQuery()) {
            sb.append("?");
        } else {
            char lastChar = sb.toString().charAt(sb.toString().length() - 1);
            if (lastChar != '&' && lastChar != '?') {
                sb.append("&");
            }
        }

        // The count and the index put "&" between pairs but not after the last one.
        int paramsCount = parameters.length();
        int index = 0;

        Iterator<String> iterator = parameters.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                sb.append(key).append("=").append(URLEncoder.encode(parameters.optString(key), "UTF-8"));
                if (index < paramsCount - 1) {
                    sb.append("&");
                }
            } catch (UnsupportedEncodingException e) {
                LogUtils.e(TAG, "UnsupportedEncodingException : ", e);
            }
            index++;
        }
        result = sb.toString();

        return result;
    }

    /**
     * Check used foreground or background.
     *
     * @param context the context
     * @return true or false
     */
    public static boolean isAppIsInBackground(Context context) {
        // Starts as true and flips only when a process with foreground importance lists this
        // package. Any exception, including one from a null process list, leaves the result true.
        boolean isInBackground = true;
        try {

            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "isAppIsInBackground Exception", e);
        }

        return isInBackground;
    }

    /**
     * format to hh:MM:ss
     *
     * @param millis the millis
     * @return the string
     */
    public static String formatDuration(long millis) {
        // Each unit is the total minus the part already counted in the next larger unit. For
        // 3725000 ms, hours are 1, minutes are 62 - 60 = 2 and seconds are 3725 - 3720 = 5, giving
        // 01:02:05.
        long durationSeconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
        long durationMinutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis));
        // Hours are not wrapped at 24, so 90000000 ms gives 25:00:00.
        long durationHours = TimeUnit.MILLISECONDS.toHours(millis);

        String strDuration;

        // Zero becomes "00" and single digits get a leading zero; 100 hours or more print with all
        // their digits.
        strDuration = durationHours == 0 ? "00" : durationHours < 10 ? String.valueOf("0" + durationHours) : String.valueOf(durationHours);
        strDuration += ":";
        strDuration += durationMinutes == 0 ? "00" : durationMinutes < 10 ? String.valueOf("0" + durationMinutes) : String.valueOf(durationMinutes);
        strDuration += ":";
        strDuration += durationSeconds == 0 ? "00" : durationSeconds < 10 ? String.valueOf("0" + durationSeconds) : String.valueOf(durationSeconds);

        return strDuration;
    }

    /**
     * Join string array.
     *
     * @param str       the string array
     * @param delimiter the delimiter
     * @return the string
     */
    public static String joinStringArray(String[] str, String delimiter) {
        // A null array returns null and an empty array returns an empty string. Null elements, and
        // a null delimiter, are appended as the text "null". For example, {"a","b","c"} with ","
        // gives "a,b,c".
        if (str == null) return null;
        try {
            StringBuilder builder = new StringBuilder();
            final int length = str.length;
            for (int i = 0; i < length; i++) {
                builder.append(str[i]);
                if (i < length - 1) {
                    builder.append(delimiter);
                }
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Show App Store window.
     *
     * @param activity the Activity
     */
    public static void showAppStore(Activity activity) {
        // Uses the calling activity's own package as the store entry to open.
        showAppStore(activity, activity.getPackageName());
    }

    /**
     * Show App Store window.
     *
     * @param activity    the Activity
     * @param packageName the package name
     */
    public static void showAppStore(Activity activity, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // Builds both a market-scheme link and a web link to the same package, so the web page can
        // serve as the fallback.
        final String marketUrl = "market://details?id=" + packageName;
        final String storeUrl = "https://play.google.com/store/apps/details?id=" + packageName;
        showAppStoreInternal(activity, marketUrl, storeUrl);
    }

    /**
     * Show App Store window.
     *
     * @param activity   the Activity
     * @param marketUrl  the market url
     * @param webStoreUrl the web store url
     */
    public static void showAppStore(Activity activity, String marketUrl, String webStoreUrl) {
        // When both URLs are empty, this falls back to the store page of the calling app itself.
        if (TextUtils.isEmpty(marketUrl) && TextUtils.isEmpty(webStoreUrl)) {
            showAppStore(activity);
        } else {
            showAppStoreInternal(activity, marketUrl, webStoreUrl);
        }
    }

    private static void showAppStoreInternal(Activity activity, String marketUrl, String webStoreUrl) {
        // At least one of the two URLs must be non-empty; otherwise nothing is started.
        if (TextUtils.isEmpty(marketUrl) && TextUtils.isEmpty(webStoreUrl)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK opens the store in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // The market link is tried first when it is present; an empty market link goes
            // straight to the web link.
            if (!TextUtils.isEmpty(marketUrl)) {
                intent.setData(Uri.parse(marketUrl));
            } else {
                intent.setData(Uri.parse(webStoreUrl));
            }

            activity.startActivity(intent);
        } catch (Exception e) {
            // If the first start throws, for example because no app handles the market scheme, the
            // web link is tried once. A second failure is only logged.
            try {
                intent.setData(Uri.parse(webStoreUrl));
                activity.startActivity(intent);
            } catch (Exception e2) {
                LogUtils.e(TAG, "Exception ", e2);
            }
        }
    }

    /**
     * To md 5 string.
     *
     * @param str the str
     * @return the string
     */
    public static String toMD5(String str) {
        String result = null;
        try {
            // The string is encoded with the platform default charset, so the same text can hash
            // differently under different defaults. A null input is caught and returns null.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes());
            byte[] bytes = messageDigest.digest();

            StringBuffer hashstr = new StringBuffer();

            for (int i = 0; i < bytes.length; i++) {
                // Adding 0x100 forces three hex digits, and substring(1) keeps the last two, so
                // byte 0x0a becomes "10a" and then "0a". The result has two lowercase hex
                // characters per digest byte, 32 for MD5.
                hashstr.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
            }
            result = hashstr.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * To sha 256 string.
     *
     * @param str the str
     * @return the string
     */
    public static String toSHA256(String str) {
        String result = null;
        try {
            // Follows the same steps as toMD5 but with SHA-256, giving 64 lowercase hex
            // characters; a null input returns null.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(str.getBytes());
            byte[] bytes = messageDigest.digest();

            StringBuffer hashstr = new StringBuffer();

            for (int i = 0; i < bytes.length; i++) {
                hashstr.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
            }
            result = hashstr.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Gets country code.
     *
     * @param context the context
     * @return the country code
     */
    public static String getCountryCode(Context context) {
        if (context == null) {
            return null;
        }

        String countryCode = null;
        try {
            // The network country is used only when a SIM is present and its state is known. An
            // absent or unknown SIM leaves null here, so the locale is used below.
            TelephonyManager telephonyManager = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE));
            if (telephonyManager != null) {
                int simState = telephonyManager.getSimState();
                if (simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN) {
                    countryCode = telephonyManager.getNetworkCountryIso();
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getCountryCode Exception : ", e);
        }

        try {
            if (TextUtils.isEmpty(countryCode)) {
                // Falls back to the system locale's country, then uppercases whichever value was
                // found, so "us" becomes "US".
                countryCode = Resources.getSystem().getConfiguration().locale.getCountry();
            }

            countryCode = countryCode.toUpperCase();
        } catch (Exception e) {
            LogUtils.e(TAG, "getCountryCode Exception : ", e);
        }

        return countryCode;
    }

    /**
     * getIpAddress
     *
     * @param context Context
     * @return ipAddress
     */
    public static String getIpAddress(Context context) {
        if (context == null) {
            return null;
        }

        try {
            ConnectivityManager connManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Wi-Fi availability decides the branch even when mobile data is also up; mobile is
            // checked only when Wi-Fi is unavailable.
            if (mWifi.isAvailable()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = mWifiManager.getConnectionInfo();

                    // Formatter.formatIpAddress turns the packed int from WifiInfo into dotted
                    // text.
                    return Formatter.formatIpAddress(wifiInfo.getIpAddress());
                } else {
                    // On API S and later the address comes from the active network's link
                    // properties, and that network need not be Wi-Fi. The first non-loopback IPv4
                    // address wins; if there is none, the result is null.
                    Network activeNetwork = connManager.getActiveNetwork();
                    LinkProperties props = connManager.getLinkProperties(activeNetwork);
                    for (int i = 0; i < props.getLinkAddresses().size(); i++) {
                        InetAddress iPv4Addr = props.getLinkAddresses().get(i).getAddress();
                        if (!iPv4Addr.isLoopbackAddress() && iPv4Addr instanceof Inet4Address) {
                            return iPv4Addr.getHostAddress();
                        }
                    }
                    return null;
                }
            } else {
                if (mMobile.isAvailable()) {
                    // The mobile branch returns the first non-loopback IPv4 address across all
                    // interfaces.
                    return Utils.getLocalIpAddress();
                }
            }
        } catch (Exception e) {
            // Any exception, including one from a null NetworkInfo for a missing transport, is
            // logged and yields null.
            LogUtils.e(TAG, "getIpAddress Exception : ", e);
        }

        return null;
    }

    /**
     * getMacAddress
     *
     * @param context          Context
     * @param hasHexSeperators boolean
     * @return realMacAddress
     */
    public static String getMacAddress(Context context, boolean hasHexSeperators) {
        String realMacAddress = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // On M and later only interfaces named wlan0 or eth0, in any letter case, are
                // read. When both match, the later one in the enumeration wins.
                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {

                    if (!networkInterface.getName().matches("(?i)wlan0|eth0")) {
                        continue;
                    }

                    byte[] macBytes = networkInterface.getHardwareAddress();
                    if (macBytes == null) {
                        // A matching interface with no hardware address returns null at once,
                        // skipping any later interfaces and the separator handling.
                        return null;
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte prints as two uppercase hex digits plus a colon. The trailing
                        // colon is then dropped and the text lowercased, so bytes AA BB give
                        // aa:bb.
                        res1.append(String.format("%02X:", b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    realMacAddress = res1.toString().toLowerCase();
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "getMacAddress Exception : ", e);
            }
        } else {
            try {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifiManager == null) {
                    return null;
                }

                WifiInfo wInfo = wifiManager.getConnectionInfo();
                if (wInfo == null) {
                    return null;
                }

                // Before M the address comes from the Wi-Fi connection info; a null manager or
                // null info returns null directly.
                realMacAddress = wInfo.getMacAddress().toLowerCase();
            } catch (Exception e) {
                LogUtils.e(TAG, "getMacAddress WifiManager Exception : ", e);
            }
        }
        // Without separators, every non-alphanumeric character is removed, so aa:bb:cc:dd:ee:ff
        // becomes aabbccddeeff.
        if (hasHexSeperators == false && realMacAddress != null) {
            realMacAddress = realMacAddress.replaceAll("[^a-zA-Z0-9]", "");
        }
        LogUtils.d(TAG, "getMacAddress result : %s", realMacAddress);

        return realMacAddress;
    }

    /**
     * Convert utc time to date object.
     *
     * @param utcTime utc time string
     * @return the date
     */
    public static synchronized Date convertUtcToDate(String utcTime) {
        // Expects text in the form yyyy-MM-dd'T'HH:mm:ss.SSS followed by a numeric zone such as
        // +0900. Any parse failure, including one from a null input, is logged and returns null.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        Date date = null;
        try {
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            date = df.parse(utcTime);
        } catch (Exception e) {
            LogUtils.e(TAG, "convertUtcToDate Exception : ", e);
        }

        return date;
    }

    /**
     * Convert RFC1123 to date.
     *
     * @param rfc1123Time the rfc 1123 time
     * @return the date
     */
    public static synchronized Date convertRFC1123ToDate(String rfc1123Time) {
        // Locale.US lets English day and month names parse whatever the device language; parse
        // failures return null.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        Date date = null;
        try {
            date = dateFormat.parse(rfc1123Time);
        } catch (Exception e) {
            LogUtils.e(TAG, "convertRFC1123ToDate Exception : ", e);
        }

        return date;
    }

    /**
     * Convert string to date date.
     *
     * @param timeString the date string
     * @param datePattern for example, "yyyy-MM-dd HH:mm:ss.SSSZ".
     * @return the date
     */
    public static synchronized Date convertStringToDate(String timeString, String datePattern) {
        // Unless the pattern itself has a zone field, the text is read as GMT. Day and month names
        // follow the default locale, and failures, including a null input, give null.
        SimpleDateFormat df = new SimpleDateFormat(datePattern);
        Date date = null;
        try {
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            date = df.parse(timeString);
        } catch (Exception e) {
            LogUtils.e(TAG, "convertStringToDate Exception : ", e);
        }

        return date;
    }

    /**
     * Returns a date string in the specified format string(datePattern).
     *
     * @param date        the date.
     * @param datePattern for example, "yyyy-MM-dd HH:mm:ss.SSS".
     * @return time string
     */
    public static synchronized String convertDateFormat(Date date, String datePattern) {
        // Unlike convertStringToDate, this formats in the device's default time zone and locale.
        SimpleDateFormat df = new SimpleDateFormat(datePattern);
        return df.format(date);
    }

    /**
     * URL encoder
     *
     * @param str URL string
     * @return endcode String
     */
    public static String UrlEncode(String str) {
        String result = null;

        try {
            // Uses form encoding: spaces become "+" and reserved characters become %XX of their
            // UTF-8 bytes, so "a b&c" gives "a+b%26c".
            result = URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(TAG, "UrlEncode UnsupportedEncodingException : ", e);
        }
        return result;
    }

    /**
     * To HMACSHA 256.
     *
     * @param strSource the str source
     * @param strKeyStr the str key str
     * @return the string
     */
    public static String toHmacSHA256(String strSource, String strKeyStr) {
        String strReturnMac = null;
        try {
            // The key is taken as UTF-8 bytes, but the message is encoded as ASCII, where
            // characters outside ASCII turn into the charset's replacement byte.
            SecretKeySpec key = new SecretKeySpec((strKeyStr).getBytes("UTF-8"), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(key);

            byte[] rawHmac = mac.doFinal(strSource.getBytes("ASCII"));
            StringBuffer hashstr = new StringBuffer();
            for (int i = 0; i < rawHmac.length; ++i) {
                // Single hex digits get a leading zero, so each byte always yields two characters
                // and the whole MAC is 64 characters.
                String hex = Integer.toHexString(rawHmac[i] & 0xFF);
                if (hex.length() == 1) {
                    hashstr.append('0');
                }
                hashstr.append(hex);
            }
            strReturnMac = hashstr.toString().toLowerCase();
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(TAG, "UnsupportedEncodingException", e);
        } catch (InvalidKeyException e) {
            LogUtils.e(TAG, "InvalidKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e(TAG, "NoSuchAlgorithmException", e);
        }

        return strReturnMac;
    }

    /**
     * Gets device model.
     * ex> SM-N950N
     *
     * @return the device model
     */
    public static String getDeviceModel() {
        return android.os.Build.MODEL;

    }

    /**
     * cursor loader
     *
     * @param context android.content.Context
     * @param uri     android.net.Uri
     * @return realPath
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        String realPath = null;
        // loadInBackground runs the query on the calling thread, so this call blocks until the
        // provider answers.
        CursorLoader loader = new CursorLoader(context, uri, null, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (cursor != null) {
            try {
                // Reads the DATA column of the first row. A provider without that column throws;
                // the exception is logged and null is returned. The cursor is closed in every
                // case.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                realPath = cursor.getString(column_index);
            } catch (Exception e) {
                LogUtils.e(TAG, "Cursor Exception: ", e);
            } finally {
                cursor.close();
            }
        }
        return realPath;
    }

    /**
     * Gets mime type.
     *
     * @param url URL
     * @return mimeType
     */
    public static String getMimeType(String url) {
        // An unknown or missing extension leaves the generic binary type as the result.
        String type = "application/octet-stream";
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);

        if (extension != null) {
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mimeType != null) {
                type = mimeType;
            }
        }
        return type;
    }

    /**
     * convert CurrencySymbol with value
     *
     * @param currencyString the currencyString
     * @param value          the value
     * @return the currency value
     */
    public static String convertCurrencySymbolWithAmount(String currencyString, String value) {
        String currencyValue = null;
        // value is a whole amount in millionths of a unit and must parse as a long, or a
        // NumberFormatException reaches the caller. currencyString must be a code that
        // Currency.getInstance accepts.
        BigDecimal bd = new BigDecimal(value);
        int divideDivisor = 1000000;
        BigDecimal divideAmount = new BigDecimal(String.valueOf(divideDivisor));
        BigDecimal currencyAmount;

        // Whole amounts keep scale 0, so "3000000" prints as 3 with no decimals. Other amounts are
        // rounded up to two places, so "1234567" becomes 1.24.
        if (Long.parseLong(value) % divideDivisor == 0) {
            currencyAmount = bd.divide(divideAmount, BigDecimal.ROUND_UP);
        } else {
            currencyAmount = bd.divide(divideAmount, 2, BigDecimal.ROUND_UP);
        }
        Locale deviceLocale = Locale.getDefault();
        NumberFormat nf = NumberFormat.getCurrencyInstance(deviceLocale);
        Currency currency = Currency.getInstance(currencyString);
        nf.setCurrency(currency);
        // The minimum number of fraction digits follows the computed scale, so whole amounts show
        // no decimals. Symbol placement and separators follow the device locale.
        nf.setMinimumFractionDigits(currencyAmount.scale());
        currencyValue = nf.format(currencyAmount);

        return currencyValue;
    }

    /**
     * JSON escaped String
     *
     * @param object the object
     * @return json escaped string
     */
    public static String getJsonEscapedString(Object object) {

        String escapedJson = null;

        if (object == null) {
            return null;
        }

        // Maps, lists and Bundles are first converted to JSON text. In every JSON case only double
        // quotes are prefixed with a backslash, so {"a":1} becomes {\"a\":1}.
        if (object instanceof Map) {
            Map map = (Map) object;
            JSONObject json = new JSONObject(map);
            escapedJson = json.toString().replace("\"", "\\\"");
        } else if (object instanceof List) {
            List list = (List) object;
            JSONArray json = new JSONArray(list);
            escapedJson = json.toString().replace("\"", "\\\"");
        } else if (object instanceof JSONObject) {
            escapedJson = object.toString().replace("\"", "\\\"");
        } else if (object instanceof JSONArray) {
            escapedJson = object.toString().replace("\"", "\\\"");
        } else if (object instanceof Bundle) {
            JSONObject json = new JSONObject();
            Bundle bundle = (Bundle) object;
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                try {
                    // A Bundle entry whose value JSONObject.put rejects is dropped instead of
                    // failing the whole conversion.
                    json.put(key, bundle.get(key));
                } catch (JSONException e) {
                    continue;
                }
            }
            escapedJson = json.toString().replace("\"", "\\\"");
        } else {
            // Any other type is returned as its String.valueOf text, with no escaping.
            escapedJson = String.valueOf(object);
        }

        return escapedJson;
    }

    /**
     * get host address from specified url
     *
     * @param url the url
     * @return the host address
     */
    public static String getHost(String url) {
        String host = null;
        try {
            // Text that java.net.URL cannot parse, for example one with no known protocol, throws
            // MalformedURLException and yields null.
            URL endpoint = new URL(url);
            host = endpoint.getHost();
        } catch (MalformedURLException e) {
            LogUtils.d(TAG, "getHost Exception : %s", e.getMessage());
        }
        return host;
    }

    /**
     * Get network operator name (SK telecom, KT, LGU+, etc).
     *
     * @param context Context
     * @return networkOperator name
     */
    public static String getNetworkOperatorName(Context context) {
        if (context == null) {
            LogUtils.d(TAG, "Context cannot not be null.");
            return null;
        }

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return null;
            }

            String networkOperator = telephonyManager.getNetworkOperatorName();
            // Surrounding whitespace is trimmed; a telephony exception is logged and yields null.
            return (networkOperator != null) ? networkOperator.trim() : networkOperator;
        } catch (Exception e) {
            LogUtils.e(TAG, "getNetworkOperatorName Exception : ", e);
        }
        return null;
    }

    /**
     * Is valid email boolean.
     *
     * @param target the target
     * @return the boolean
     */
    public static boolean isValidEmail(CharSequence target) {
        // Requires non-empty text that fully matches Patterns.EMAIL_ADDRESS; an address found
        // inside longer text does not count.
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Gets random hex string.
     *
     * @param numchars the numchars
     * @return the random hex string
     */
    public static String getRandomHexString(int numchars) {
        Random r = new Random();
        StringBuilder sb = new StringBuilder();
        // Each random int adds one to eight hex digits, because Integer.toHexString drops leading
        // zeros. The loop runs until the length is reached, and the surplus is cut off; numchars 0
        // returns an empty string.
        while (sb.length() < numchars) {
            sb.append(Integer.toHexString(r.nextInt()));
        }

        return sb.toString().substring(0, numchars).toLowerCase();
    }

    /**
     * Converts dp to pixels.
     *
     * @param context  the context
     * @param dipValue the value in dp
     * @return the value in pixels
     */
    public static int dpToPx(Context context, float dipValue) {
        // The density comes from the display metrics of the locale-adjusted context, and the
        // result is rounded; at density 2.0, 16 dp gives 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                ResourceUtils.getLocaleContext(context).getResources().getDisplayMetrics()));
    }

    /**
     * masking id(email)
     *
     * @param id the email
     * @return the masked email
     */
    public static String maskingEmail(String id) {
        int atIndex = id.indexOf('@');
        String userId = id.substring(0, atIndex);
        String email = id.substring(atIndex);

        return masking(userId) + email;
    }

    /**
     * @param id the id to mask
     * @return the masked id
     */
    public static String masking(String id) {
        // Masks up to three characters of the account part; the part from @ on is kept as is.
        final StringBuilder sb = new StringBuilder(id);
        final int length = id.length();
        // A string shorter than two characters is returned unmasked.
        if (length > 1) {
            switch (length) {
                // For five characters, indices 1 to 3 are masked, so abcde becomes a***e.
                case 5:
                    sb.setCharAt(3, '*');
                    sb.setCharAt(2, '*');
                    sb.setCharAt(1, '*');
                    break;
                // For four characters, indices 1 and 2 are masked, so abcd becomes a**d.
                case 4:
                    sb.setCharAt(2, '*');
                    sb.setCharAt(1, '*');
                    break;
                // For two or three characters only index 1 is masked, so abc becomes a*c and ab
                // becomes a*.
                case 3:
                case 2:
                    sb.setCharAt(1, '*');
                    break;
                default:
                    // For six or more characters, the three characters just before the last two
                    // are masked; with abcdefg (length 7) that is indices 2 to 4, giving ab***fg.
                    sb.setCharAt(length - 3, '*');
                    sb.setCharAt(length - 4, '*');
                    sb.setCharAt(length - 5, '*');
            }
        }
        return sb.toString();
    }

    /**
     * 노치 디바이스 대응을 위한 설정
     *
     * @param window the window
     */
    public static void setNotchScreen(Window window) {
        // A null window is ignored.
        if (window == null) {
            return;
        }
        // Cutout mode exists only from API P; earlier versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // When the environment reports a notch, content is kept out of the cutout area.
            // Otherwise the window may extend into cutouts on the short edges.
            if (NcEnvironment.get().isNotchScreen()) {
                window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            } else {
                window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        }
    }

    /**
     * 하부 네비게이션 바 숨김, 상태바 숨김 처리
     */
    public static void setSystemUI(Window window, boolean visibility) {
        if (null == window) {
            return;
        }
        // true hides the status and navigation bars; false brings them back.
        if (visibility) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // R버전 이상일 때 (안드로이드 11)
                window.setDecorFitsSystemWindows(false);
                WindowInsetsController controller = window.getInsetsController();
                if (null != controller) {
                    controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    // Hidden bars reappear for a moment on a swipe and then hide again.
                    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            } else {
                // R버전 미만일 때
                final View decorView = window.peekDecorView();
                if (null != decorView) {
                    int uiOptions = decorView.getSystemUiVisibility();
                    // The new flags are OR'd into the current ones, so other flags already set
                    // stay set.
                    uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION             // 네비게이션바 숨김
                            | View.SYSTEM_UI_FLAG_FULLSCREEN                       // 상태바 숨김
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    decorView.setSystemUiVisibility(uiOptions);
                }
            }
            // The transparent background is applied whichever API branch hid the bars.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // R버전 이상일 때 (안드로이드 11)
                window.setDecorFitsSystemWindows(true);
                WindowInsetsController controller = window.getInsetsController();
                if (null != controller) {
                    controller.show(WindowInsets.Type.systemBars());
                }
            } else {
                // R버전 미만일 때
                final View decorView = window.peekDecorView();
                if (null != decorView) {
                    int uiOptions = decorView.getSystemUiVisibility();
                    // The current flags are kept, and only the two layout flags are added to them.
                    uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    decorView.setSystemUiVisibility(uiOptions);
                }
            }
        }
    }

    static void hasAdidPermission(Context context, final NcCallback callback) {
        // The advertising-id query blocks, so it runs on the thread pool, and onPostExecute
        // delivers the result on the main thread.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                boolean result = false;
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    LogUtils.d(TAG, "isLimitAdTrackingEnabled = " + info.isLimitAdTrackingEnabled());
                    // true : disable , false : enable
                    result = (!info.isLimitAdTrackingEnabled());
                } catch (IOException e) {
                    LogUtils.w(TAG, "IOException : ", e);
                } catch (GooglePlayServicesNotAvailableException e) {
                    LogUtils.w(TAG, "GooglePlayServicesNotAvailableException : ", e);
                } catch (GooglePlayServicesRepairableException e) {
                    LogUtils.w(TAG, "GooglePlayServicesRepairableException : ", e);
                } catch (Exception e) {
                    LogUtils.w(TAG, "Exception : ", e);
                }
                // Any failure, including missing Play services, leaves false, so the callback
                // reports no permission rather than an error.
                return result;
            }

            @Override
            protected void onPostExecute(Boolean hasPermission) {
                // The callback always receives a success result; has_adid_permission is true only
                // when the query succeeded and limit-ad-tracking is off.
                if (callback != null) {
                    final NcJSONObject data = new NcJSONObject();
                    data.put("has_adid_permission", hasPermission);
                    callback.onCompleted(NcResultBuilder.buildSuccess(data));
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    static synchronized boolean checkApiStatusBusy(final NcDomain domain, NcCallback callback) {
        // The class-level lock makes concurrent checks run one at a time. Only a second value
        // equal to Boolean.FALSE counts as busy; in that case the callback gets a TOO_BUSY error
        // naming pair.first, and true is returned so the caller stops.
        Pair<NcDomain, Boolean> pair = ApiStatus.tryLock(domain);

        if (Boolean.FALSE.equals(pair.second)) {
            LogUtils.d(TAG, "checkApiStatusBusy Warning : Api is running.");

            if (callback != null) {
                NcResult result = NcResultBuilder.buildError(
                        domain.getCode(), NcError.Error.TOO_BUSY, pair.first.name() + " is too busy.");
                callback.onCompleted(result);
            }

            return true;
        }


        // false tells the caller to go ahead. The caller then passes its callback through
        // wrapForReleaseApiStatusBusy so that ApiStatus.releaseLock runs for this domain on
        // completion.
        return false;
    }

    static NcCallback wrapForReleaseApiStatusBusy(final NcDomain domain, final NcCallback callback) {

        return new NcCallback() {
            @Override
            public void onCompleted(NcResult result) {
                // The lock is released before the original callback runs, so that callback can
                // start another call for the same domain; the lock is released even when the
                // callback is null.
                ApiStatus.releaseLock(domain);

                if (callback != null) {
                    callback.onCompleted(result);
                }
            }
        };
    }

    public static int getStatusBarHeight(Context context){
        int result = 0;
        // Looks up the framework dimension by name in the android package; if no id is found, the
        // height is 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0){
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * get Device Memory Size
     * @param context the context
     * @return the total memory size in bytes
     */
    public static long getDeviceMemorySize(Context context){
        ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills outInfo, and totalMem is the device's total memory in bytes.
        actManager.getMemoryInfo(outInfo);

        return outInfo.totalMem;
    }

    /**
     * convert Size To ReducedSize String
     * converts to Kilobytes, Megabytes, Gigabytes
     * @param size the size in bytes
     * @return the reduced size string
     */
    public static String convertSizeToReducedSizeString(long size) {
        String reducedSizeString = String.valueOf(size);

        // Integer division truncates, so 1536 gives 1KB and 5000000 gives 4MB. Exactly 1024 falls
        // to the last branch and prints 1024B, as do zero and negative sizes.
        if (size > 1024 && size < 1048576) {
            reducedSizeString = size / 1024 + "KB";
        } else if (size >= 1048576 && size < 1073741824) {
            reducedSizeString = size / 1024 / 1024 + "MB";
        } else if (size >= 1073741824) {
            reducedSizeString = size / 1024 / 1024 / 1024 + "GB";
        } else {
            reducedSizeString += "B";
        }

        return reducedSizeString;
    }

    /**
     * get Mobile Network Strength
     * @param context the context
     * @return the signal strength
     */
    public static String getMobileNetworkStrength(Context context){
        String networkStrength = "0";

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        try {
            // Below API P no reading is taken and "0" is returned. On P and later the result is
            // the GSM signal strength as text, and a missing TelephonyManager is caught and
            // logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                SignalStrength signalStrength = telephonyManager.getSignalStrength();
                if (signalStrength != null) {
                    networkStrength = String.valueOf(signalStrength.getGsmSignalStrength());
                }
            }
        } catch (Exception ex) {
            LogUtils.e(TAG, "getMobileNetworkStrength exception: ", ex);
        }

        return networkStrength;
    }

    /**
     * get Previous Sdk Version
     */
    public static String getPreviousSdkVersion() {
        // LongSparseArray keeps entries sorted by key in ascending order, so index size - 2 holds
        // the value with the second-highest key. Fewer than two entries give null.
        LongSparseArray<String> arrSdkVersionHistory = NcPreference.getSdkVersionHistory();

        if (arrSdkVersionHistory.size() > 1) {
            return arrSdkVersionHistory.valueAt(arrSdkVersionHistory.size() - 2);
        }

        return null;
    }

    public static String getCurrentAndHistorySdkVersion() {
        // The history is printed through LongSparseArray.toString, in the form {key=value, ...}.
        return "CurrentSdkVersion: " + NcPreference.getCurrentSdkVersion() + "\n"
                + "SdkVersionHistory: " + NcPreference.getSdkVersionHistory();
    }

    /**
     * Converts a JSONArray to a list.
     */
    public static List<Object> transformJsonArrayToList(JSONArray jsonArray) throws JSONException {
        // Delegates to JsonUtils.INSTANCE; a JSONException reaches the caller.
        return JsonUtils.INSTANCE.toList(jsonArray);
    }

    /**
     * Converts a JSONObject to a map.
     */
    public static Map<String, Object> transformJsonObjectToMap(JSONObject jsonObject) throws JSONException {
        // Delegates to JsonUtils.INSTANCE; a JSONException reaches the caller.
        return JsonUtils.INSTANCE.toMap(jsonObject);
    }
}
