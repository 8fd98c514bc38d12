/*
 * Gathers device, system-setting and environment facts and returns each as a primitive or a
 * printable string, mostly list-style text such as "[a, b]" built with List.toString. The getters
 * don't depend on each other and can be called in any order. Most of them reach the platform
 * through the application context from NcPlatformSdk, so that context must be available before any
 * of them is called. A few run shell commands through executeShellCommand and parse the text it
 * returns. getCanvasInfo draws a fixed scene off-screen and returns it as a Base64 PNG data
 * string. When a settings lookup fails, the error is logged and a zero-based default is returned
 * instead.
 */
package com.sybenex.android.mop;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.location.LocationManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sybenex.android.mop.utils.LogUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no per-call state: the only fields are the log tag, the lazy singleton and the constant
 * circle radius.
 */
public class FactorHelper {
    private static final String TAG = FactorHelper.class.getSimpleName();

    private static volatile FactorHelper instance;

    private FactorHelper() {
    }

    /**
     * Double-checked locking on the volatile field means only one instance is created even under
     * concurrent first calls, and later calls skip the lock.
     */
    public static FactorHelper get() {
        if (instance == null) {
            synchronized (FactorHelper.class) {
                if (instance == null) {
                    instance = new FactorHelper();
                }
            }
        }

        return instance;
    }

    public String getPlatform() {
        return "AOS";
    }

    /**
     * Maps a missing stored tag to "" so callers never see null.
     */
    String getDeviceTag() {
        String deviceTag = NcPreference.getDeviceTag();
        return (deviceTag == null) ? "" : deviceTag;
    }

    String getDeviceModel() {
        return Utils.getDeviceModel();
    }

    String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * 기기 해상도</br>
     * 기기 스크린의 해상도를 JSON Array 형태의 String 으로 리턴한다.</br>
     * 예) [기기 가로길이(Physical), 기기 세로길이(Physical)]
     *
     * @return 기기 해상도
     */
    String getScreenInfo() {
        List<Integer> screenInfo = new ArrayList<>();

        Context applicationContext = NcPlatformSdk.getApplicationContext();
        Resources resources = applicationContext.getResources();
        DisplayMetrics dms = resources.getDisplayMetrics();

        // These are the display metrics of the application context, so the numbers follow the
        // current orientation, e.g. 1080 and 2220 give "[1080, 2220]".
        int width = dms.widthPixels;
        int height = dms.heightPixels;

        screenInfo.add(width);
        screenInfo.add(height);

        return screenInfo.toString();
    }

    /**
     * Returns whole megabytes, truncated. For example, a block size of 4096 with 1,000,000 blocks
     * is 4,096,000,000 bytes, which gives 3906.
     */
    int getTotalInternalStorageSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSizeLong = statFs.getBlockSizeLong();
        long blockCounts = statFs.getBlockCountLong();
        return (int) (blockSizeLong * blockCounts / 1024 / 1024);
    }

    int getTotalExternalStorageSize() {
        String state = Environment.getExternalStorageState();

        // Any state other than mounted, including read-only, reports 0 and never touches StatFs.
        if (state.equals(Environment.MEDIA_MOUNTED) == false) {
            return 0;
        }

        File externalStorageDir = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(externalStorageDir.getPath());
        long blockSizeLong = statFs.getBlockSizeLong();
        long blockCounts = statFs.getBlockCountLong();
        return (int) (blockSizeLong * blockCounts / 1024 / 1024);
    }

    String getKernelInfo() {
        StringBuilder sb = new StringBuilder();
        String kernelVersion = getKernelVersion();
        String kernelName = getKernelName();
        String kernelArch = getKernelArch();
        // Joins version, name and arch with "_". A missing property appends the text "null"
        // instead of failing.
        sb.append(kernelVersion).append("_").append(kernelName).append("_").append(kernelArch);
        return sb.toString();
    }

    private String getKernelVersion() {
        return System.getProperty("os.version");
    }

    private String getKernelName() {
        return System.getProperty("os.name");
    }

    private String getKernelArch() {
        return System.getProperty("os.arch");
    }

    String getOsName() {
        return "Android " + android.os.Build.VERSION.RELEASE;
    }

    /**
     * Builds a throwaway WebView only to read its default user agent, then destroys it. WebView
     * construction generally has to run on the UI thread.
     */
    String getUserAgentStringInHttp() {
        Context context = NcPlatformSdk.getApplicationContext();
        WebView web = new WebView(context);
        WebSettings settings = web.getSettings();
        String userAgent = settings.getUserAgentString();
        web.destroy();
        return userAgent;
    }

    String getStructureOfSystemStorage() {
        String deviceStorage = executeShellCommand("df");
        List<String> pathTokens = new ArrayList<>();
        // The first line of df output is a header, so it is skipped. Every remaining line
        // contributes its first space-separated field, e.g. "/dev/block/dm-0 5.0G ..." gives
        // "/dev/block/dm-0". If the command fails, the output is empty and the result is "[]".
        StringTokenizer multiToken = new StringTokenizer(deviceStorage, "\n");
        if (multiToken.hasMoreTokens()) {
            multiToken.nextToken();
        }
        while (multiToken.hasMoreTokens()) {
            String token = multiToken.nextToken();
            String[] splited = token.split(" ");
            pathTokens.add(splited[0]);
        }
        return pathTokens.toString();
    }

    /**
     * Returns minutes with the sign inverted from the raw offset, which ignores daylight saving.
     * UTC+9 is 32,400,000 ms, which is 540 minutes, so the method returns -540.
     */
    int getTimezone() {
        TimeZone localTime = TimeZone.getDefault();
        int rawOffset = localTime.getRawOffset();
        int offset = rawOffset / 1000 / 60;
        return offset * -1;
    }

    String getFormatOfHour() {
        Context context = NcPlatformSdk.getApplicationContext();
        return android.text.format.DateFormat.is24HourFormat(context) ? "24" : "12";
    }

    String getFormatOfDate() {
        Context context = NcPlatformSdk.getApplicationContext();
        java.text.DateFormat defaultFormat = android.text.format.DateFormat.getDateFormat(context);
        // Only a SimpleDateFormat exposes a pattern string, such as "M/d/yy". Any other DateFormat
        // yields "".
        return defaultFormat instanceof SimpleDateFormat ? ((SimpleDateFormat) defaultFormat).toPattern() : "";
    }

    /**
     * If the read fails, autoTime stays 0, so a missing or unreadable setting reports false rather
     * than throwing.
     */
    boolean isAutoTimeSync() {
        int autoTime = 0;

        try {
            autoTime = Settings.System.getInt(NcPlatformSdk.getApplicationContext().getContentResolver(), Settings.Global.AUTO_TIME);
        } catch (Settings.SettingNotFoundException sEx) {
            LogUtils.e(TAG, sEx.getMessage());
        } catch (Exception ex) {
            LogUtils.e(TAG, ex.getMessage());
        }

        return (autoTime != 0);
    }

    boolean isAutoTimezone() {
        int autoTimezone = 0;
        try {
            autoTimezone = Settings.System.getInt(NcPlatformSdk.getApplicationContext().getContentResolver(), Settings.Global.AUTO_TIME_ZONE);
        } catch (Settings.SettingNotFoundException sEx) {
            LogUtils.e(TAG, sEx.getMessage());
        } catch (Exception ex) {
            LogUtils.e(TAG, ex.getMessage());
        }

        return (autoTimezone != 0);
    }

    /**
     * The setting is in milliseconds and is converted to whole seconds, so 30000 becomes 30. A
     * failed read returns 0.
     */
    int getScreenOffTimeout() {
        int screenOffTimeout = 0;
        try {
            screenOffTimeout = Settings.System.getInt(NcPlatformSdk.getApplicationContext().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException sEx) {
            LogUtils.e(TAG, sEx.getMessage());
        } catch (Exception ex) {
            LogUtils.e(TAG, ex.getMessage());
        }
        return screenOffTimeout / 1000;
    }

    /**
     * Returns the raw integer stored for the policy. A failed read gives 0, which looks the same
     * as a stored 0.
     */
    int getWifiSleepPolicy() {
        int wifiSleepPolicy = 0;
        try {
            wifiSleepPolicy = Settings.System.getInt(NcPlatformSdk.getApplicationContext().getContentResolver(), Settings.Global.WIFI_SLEEP_POLICY);
        } catch (Settings.SettingNotFoundException sEx) {
            LogUtils.e(TAG, sEx.getMessage());
        } catch (Exception ex) {
            LogUtils.e(TAG, ex.getMessage());
        }
        return wifiSleepPolicy;
    }

    boolean isGpsProviderEnabled() {
        LocationManager locationManager = (LocationManager) NcPlatformSdk.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return false;
    }

    /**
     * Collects each enabled input method's service class name. If the manager is unavailable, the
     * result is "[]".
     */
    String getEnabledInputMethodList() {
        InputMethodManager imManager = (InputMethodManager) NcPlatformSdk.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        List<String> inuputMethodNames = new ArrayList<>();
        if (imManager != null) {
            List<InputMethodInfo> inputs = imManager.getEnabledInputMethodList();
            for (InputMethodInfo input : inputs) {
                inuputMethodNames.add(input.getServiceName());
            }
        }
        return inuputMethodNames.toString();
    }

    /**
     * Joins language and country with "-", e.g. "ko-KR". With no country set, the result ends in a
     * bare "-", as in "en-".
     */
    String getSystemLanguage() {
        String country = Locale.getDefault().getCountry();
        StringBuilder sb = new StringBuilder();
        sb.append(Locale.getDefault().getLanguage()).append("-").append(country);
        return sb.toString();
    }

    /**
     * The checks run from cheapest to costliest, and the first positive one returns true:
     * test-keys build tags, then a Superuser APK under /system/app, then whether an "su" process
     * can start, then whether a specific busybox package is installed.
     */
    boolean isRootedDevice() {
        // get from build info
        String buildTags = android.os.Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }

        // check if /system/app/Superuser.apk is present
        try {
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                return true;
            }
        } catch (Throwable e) {
        }

        // try executing commands
        try {
            // Any su that starts counts as rooted. The process is neither read nor waited on, and is
            // destroyed at once.
            Process suProcess = Runtime.getRuntime().exec("su");
            suProcess.destroy();
            return true;
        } catch (IOException iEx) {
            // check if Busybox is present
            Context context = NcPlatformSdk.getApplicationContext();
            // This is reached only when exec threw an IOException, which typically means no su
            // binary was found. It falls back to the package lookup, and an absent package means
            // false.
            PackageManager pm = context.getPackageManager();
            try {
                pm.getPackageInfo("stericson.busybox", PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }

    float getFontSize() {
        Context context = NcPlatformSdk.getApplicationContext();
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        return config.fontScale;
    }

    String getFontList() {
        String fontList = executeShellCommand("ls -act /system/fonts");
        List<String> processedFontList = new ArrayList<>();

        StringTokenizer multiToken = new StringTokenizer(fontList);
        // The output is split on any whitespace and capped at 50 font files. Directory headers and
        // other entries are dropped by isFontFile.
        while (multiToken.hasMoreTokens()
                && processedFontList.size() < 50) {
            String token = multiToken.nextToken();
            if (isFontFile(token)) {
                processedFontList.add(token);
            }
        }
        return processedFontList.toString();
    }

    /**
     * The token is lowercased before matching, so "Roboto-Regular.TTF" counts. The pattern
     * requires at least one non-space character before the extension. It is compiled again on
     * every call.
     */
    private boolean isFontFile(String token) {
        String patternStr = "^\\S+\\.(ttf|otf)$";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher match = pattern.matcher(token.toLowerCase());
        return match.matches();
    }

    String getUserPackageList() {
        PackageManager pm = NcPlatformSdk.getApplicationContext().getPackageManager();
        List<ApplicationInfo> appList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        List<String> userPackageList = new ArrayList<>();

        for (ApplicationInfo app : appList) {
            // FLAG_SYSTEM clear means user-installed. getSystemPackageList uses the opposite test,
            // so the two lists split the installed set between them.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                userPackageList.add(app.packageName);
            }
        }

        return userPackageList.toString();
    }

    String getSystemPackageList() {
        PackageManager pm = NcPlatformSdk.getApplicationContext().getPackageManager();
        List<ApplicationInfo> appList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        List<String> systemPackageList = new ArrayList<>();

        for (ApplicationInfo app : appList) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                systemPackageList.add(app.packageName);
            }
        }

        return systemPackageList.toString();
    }

    /**
     * Resolves the default ringtone URI and returns the display title of the sound it points to.
     * getAlarm and getNotification do the same for their own types.
     */
    String getRingtone() {
        Uri notification = RingtoneManager.getActualDefaultRingtoneUri(NcPlatformSdk.getApplicationContext(), RingtoneManager.TYPE_RINGTONE);
        Ringtone r = RingtoneManager.getRingtone(NcPlatformSdk.getApplicationContext(), notification);
        return r.getTitle(NcPlatformSdk.getApplicationContext());
    }

    String getAlarm() {
        Uri notification = RingtoneManager.getActualDefaultRingtoneUri(NcPlatformSdk.getApplicationContext(), RingtoneManager.TYPE_ALARM);
        Ringtone r = RingtoneManager.getRingtone(NcPlatformSdk.getApplicationContext(), notification);
        return r.getTitle(NcPlatformSdk.getApplicationContext());
    }

    String getNotification() {
        Uri notification = RingtoneManager.getActualDefaultRingtoneUri(NcPlatformSdk.getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(NcPlatformSdk.getApplicationContext(), notification);
        return r.getTitle(NcPlatformSdk.getApplicationContext());
    }

    boolean isSoundEffectsEnabled() {
        ContentResolver contentResolver = NcPlatformSdk.getApplicationContext().getContentResolver();
        // Uses the defaulting overload, so a missing setting reads as 0 (disabled) without an
        // exception.
        int result = Settings.System.getInt(contentResolver, Settings.System.SOUND_EFFECTS_ENABLED, 0);
        return result != 0;
    }

    int getScreenBrightnessMode() {
        int screenBrightnessMode = 0;
        try {
            screenBrightnessMode = Settings.System.getInt(NcPlatformSdk.getApplicationContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Settings.SettingNotFoundException sEx) {
            LogUtils.e(TAG, sEx.getMessage());
        } catch (Exception ex) {
            LogUtils.e(TAG, ex.getMessage());
        }
        return screenBrightnessMode;
    }

    boolean isAutomaticRotationScreen() {
        int screenRotation = 0;
        try {
            screenRotation = Settings.System.getInt(NcPlatformSdk.getApplicationContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException sEx) {
            LogUtils.e(TAG, sEx.getMessage());
        } catch (Exception ex) {
            LogUtils.e(TAG, ex.getMessage());
        }
        return (screenRotation != 0);
    }

    String getAndroidId() {
        ContentResolver contentResolver = NcPlatformSdk.getApplicationContext().getContentResolver();
        return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
    }

    String getDeviceId() {
        Context context = NcPlatformSdk.getApplicationContext();
        return Utils.getDeviceGuid(context);
    }

    String getAppId() {
        return NcPlatformSdk.getAppId();
    }

    String getCanvasInfo() {
        Bitmap customBitmap = getCustomBitamp();
        // Produces "canvas winding:yes~canvas fp:data:image/png;base64," followed by the encoded
        // PNG. If the bitmap were null the result would be "".
        return (customBitmap != null) ? ("canvas winding:yes~canvas fp:data:image/png;base64," + getEncodedStringFromBitmap(customBitmap)) : "";
    }

    String getUniqueId() {
        return MapManager.get().getMapDeviceId();
    }

    // Radius of the circles drawn for the canvas info
    private static final int CANVAS_INFO_GRAPHIC_RADIUS = 50;

    /**
     * Draws on a 2000x200 ARGB canvas, in order: a filled rect, two text lines at different sizes
     * and alpha, three overlapping colored circles combined with DARKEN, and an even-odd ring. The
     * result is then scaled to half size, 1000x100, with filtering.
     */
    private Bitmap getCustomBitamp() {
        int width = 1000 * 2;
        int height = 100 * 2;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // Text size is given in points, so the pixel size depends on the display density.
        paint.setTextSize(convertPtToPixel(NcPlatformSdk.getApplicationContext(), 11));
        String unusualBgColor = "#f60";
        // The short hex form is expanded first, e.g. "#f60" becomes "#ff6600".
        paint.setColor(Color.parseColor(convertHexCode3to6(unusualBgColor)));
        canvas.drawRect(125, 1, 62, 20 + 1 - 1, paint);
        String unusualBgText_1 = "#069";
        paint.setColor(Color.parseColor(convertHexCode3to6(unusualBgText_1)));
        canvas.drawText("Cwm fjordbank glyphs vext quiz, \ud83d\ude03", 1 + 1, 15, paint);
        // 51 is the alpha component on the 0-255 scale, so this second text line is drawn mostly
        // transparent.
        paint.setARGB(convertAlphaUnit(), 102, 204, 0);
        int unusualBgText_2_size = 18;
        paint.setTextSize(convertPtToPixel(NcPlatformSdk.getApplicationContext(), unusualBgText_2_size));
        canvas.drawText("ud83d Cwm fjordbank glyphs vext quiz, \ud83d\ude03", 2 + 2, 15 * 3, paint);

        int graphicRadius = CANVAS_INFO_GRAPHIC_RADIUS;
        Bitmap magentaBitmap = getCircleBitmap(Color.rgb(255, 0, 255));
        Bitmap cyanBitmap = getCircleBitmap(Color.rgb(0, 255, 255));
        Bitmap yellowBitmap = getCircleBitmap(Color.rgb(255, 255, 0));

        Paint colorPaint = new Paint();
        colorPaint.setFilterBitmap(false);
        colorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));

        // Each circle bitmap is 100x100. Placed at (0,0), (50,0) and (25,50), they overlap, and
        // DARKEN keeps the darker channel values where they meet.
        canvas.drawBitmap(magentaBitmap, 0, 0, colorPaint);

        canvas.drawBitmap(cyanBitmap, graphicRadius, 0, colorPaint);
        canvas.drawBitmap(yellowBitmap, (graphicRadius / 2), graphicRadius, colorPaint);

        colorPaint.setXfermode(null);

        Path path = new Path();
        // Both circles share the center (75,75), with radii 75 and 25. The EVEN_ODD fill leaves
        // the inner disc unfilled, so a ring is drawn.
        path.addCircle(graphicRadius + (graphicRadius / 2), graphicRadius + (graphicRadius / 2), graphicRadius + (graphicRadius / 2), Path.Direction.CCW);
        int smallerRadius = graphicRadius / 2;
        path.addCircle(graphicRadius + (graphicRadius / 2), graphicRadius + (graphicRadius / 2), smallerRadius, Path.Direction.CCW);

        path.setFillType(Path.FillType.EVEN_ODD);

        colorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));

        Paint drawPath = new Paint();
        drawPath.setColor(Color.rgb(255, 0, 255));

        canvas.drawPath(path, drawPath);

        // Scaling by 0.5 truncates to int, so 2000x200 becomes 1000x100.
        int bitmapWidth = (int) (bitmap.getWidth() * 0.5);
        int bitmapHeight = (int) (bitmap.getHeight() * 0.5);
        return Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true);
    }

    private String getEncodedStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 0 has no effect. NO_WRAP keeps the Base64 on
        // one line for embedding in the data string.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        byte[] byteArray = stream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }

    private float convertPtToPixel(Context context, int ptUnit) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, ptUnit, context.getResources().getDisplayMetrics());
    }

    /**
     * Any "#" followed by three hex digits has each digit doubled. Input that doesn't match is
     * returned unchanged.
     */
    private String convertHexCode3to6(String hex3) {
        String regularExpressionForHex6 = "#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])";
        return hex3.replaceAll(regularExpressionForHex6, "#$1$1$2$2$3$3");
    }

    /**
     * Returns a 100x100 bitmap that is transparent except for a filled circle of radius 50
     * centered in it.
     */
    private Bitmap getCircleBitmap(int color) {
        int mapSize = 100;
        Bitmap colorBitmap = Bitmap.createBitmap(mapSize, mapSize, Bitmap.Config.ARGB_8888);
        Canvas colorCanvas = new Canvas(colorBitmap);
        colorCanvas.drawColor(Color.TRANSPARENT);

        Paint colorPaint = new Paint();
        colorPaint.setColor(color);

        Path path = new Path();
        int centerPoint = mapSize / 2;
        path.addCircle(centerPoint, centerPoint, centerPoint, Path.Direction.CCW);

        colorCanvas.drawPath(path, colorPaint);
        return colorBitmap;
    }

    /**
     * Reads all of stdout, adding '\n' after each line, and only then waits for the process. Any
     * failure is logged, and whatever was read so far is returned, possibly "".
     */
    private static String executeShellCommand(String command) {
        StringBuilder builder = new StringBuilder();
        try {
            Process process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            reader.close();
            process.waitFor();
        } catch (InterruptedException ex) {
            LogUtils.e(TAG, ex.getMessage());
        } catch (Exception ex) {
            LogUtils.e(TAG, ex.getMessage());
        }
        return builder.toString();
    }

    /**
     * The alpha value used for the second text line in getCustomBitamp.
     */
    private int convertAlphaUnit() {
        return 51;
    }
}
