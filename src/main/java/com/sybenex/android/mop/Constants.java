/*
 * Collects the shared constants of the mop package: integer codes for results, receivers, request
 * modules, notification and account types, and login actions; string identifiers for login types
 * and stores; keys for intent extras and URL query parameters; REST path templates; and numeric
 * IDs for device factors. Apart from getConfigPrivateKey, which hands off to BaseNdk on each call,
 * nothing here holds state or runs logic, so callers read the values directly. Several nested
 * groups are package-private, so only classes inside com.sybenex.android.mop can reach them.
 */
package com.sybenex.android.mop;

import com.sybenex.android.mop.ndk.BaseNdk;

public class Constants {

    /**
     * Charset name as a string, the form taken by APIs such as String.getBytes(String) and
     * URLEncoder.encode(String, String).
     */
    public static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * Boolean results written as ints, 0 for false and 1 for true, for places where an int is
     * passed instead of a boolean.
     */
    public static final int RESULT_FALSE = 0;
    public static final int RESULT_TRUE = 1;

    /**
     * The two receiver kinds are 0 and 1 and must stay distinct, since the int alone tells them
     * apart.
     */
    public static final int RECEIVER_WEB_VEIW = 0;
    public static final int RECEIVER_CAMPAIGN = 1;

    /**
     * Returns whatever BaseNdk.getConfigPrivateKey yields, with no caching or checks here, so each
     * call reaches BaseNdk again and a null or an exception from it passes straight to the caller.
     */
    public static String getConfigPrivateKey() {
        return BaseNdk.getConfigPrivateKey();
    }

    /**
     * request module type
     */
    public static final int MODULE_GOOGLE_AUTH_LOGIN = 20001;
    /**
     * Request module codes are grouped by provider in blocks of ten thousand (2xxxx through
     * 6xxxx), so integer division gives the group, e.g. 30004 / 10000 = 3; a new code should stay
     * inside its provider's block and reuse no existing value.
     */
    public static final int MODULE_GOOGLE_AUTH_LOGOUT = 20002;
    public static final int MODULE_GOOGLE_AUTH_ASSOCIATE_ACCOUNT = 20003;

    public static final int MODULE_GOOGLE_AUTH_LOGIN_GOOGLE = 20005;
    public static final int MODULE_GOOGLE_AUTH_GET_GOOGLE_AUTHN_TOKEN = 20006;
    public static final int MODULE_GOOGLE_PLAY_GAME_LOGOUT = 20007;

    public static final int MODULE_BEANFUN_AUTH_LOGIN = 30001;
    public static final int MODULE_BEANFUN_AUTH_LOGOUT = 30002;
    public static final int MODULE_BEANFUN_AUTH_LOGIN_BEANFUN = 30003;
    public static final int MODULE_BEANFUN_AUTH_GET_BEANFUN_AUTHN_TOKEN = 30004;

    public static final int MODULE_TWITTER_AUTH_LOGIN = 40001;
    public static final int MODULE_TWITTER_AUTH_LOGOUT = 40002;
    public static final int MODULE_TWITTER_AUTH_GET_TWITTER_AUTH_TOKEN = 40003;
    public static final int MODULE_TWITTER_AUTH_LOGIN_TWITTER = 40004;
    public static final int MODULE_TWITTER_AUTH_GET_TWITTER_AUTHN_TOKEN = 40005;

    public static final int MODULE_LINE_AUTH_LOGIN = 50001;
    public static final int MODULE_LINE_AUTH_LOGOUT = 50002;
    public static final int MODULE_LINE_AUTH_LOGIN_LINE = 50003;

    public static final int MODULE_APPLE_AUTH_LOGIN = 60001;
    public static final int MODULE_APPLE_AUTH_LOGOUT = 60002;
    public static final int MODULE_APPLE_AUTH_LOGIN_APPLE = 60003;
    public static final int MODULE_APPLE_AUTH_GET_APPLE_AUTHN_TOKEN = 60004;

    /**
     * Remote is 1 and local is 2, so an int of 0 matches neither type.
     */
    public static class NotificationType {
        public static final int REMOTE = 1;
        public static final int LOCAL = 2;
    }

    /**
     * Holds int account kinds 0 to 5 next to email domain suffixes; the suffix strings are linked
     * to the ints only by sitting in the same class, not by any code.
     */
    public static class AccountType {

        public static final int EMAIL_ACCOUNT = 0;
        /**
         * Each suffix begins with '@' and the first suffix's domain is the parent of the other
         * two, so an endsWith check on the first does not match addresses in the other two
         * domains, where the text before the parent domain is a dot, not '@'.
         */
        public static final String EMAIL_PLAYNC = "@plaync.co.kr";
        public static final String EMAIL_LINEAGE = "@lineage.plaync.co.kr";
        public static final String EMAIL_LINEAGE2 = "@lineage2.plaync.co.kr";

        public static final int GP_ACCOUNT = 1;
        public static final int LINEAGE_ACCOUNT = 2;
        public static final int LINEAGE2_ACCOUNT = 3;
        public static final int GLOBAL_NCT_ACCOUNT = 4;
        public static final int GLOBAL_NCJ_ACCOUNT = 5;
    }

    /**
     * Lowercase sign-in identifiers; compared with String.equals, matching is case-sensitive, so
     * "Google" would not equal GOOGLE.
     */
    public static class LoginTypes {
        public static final String APPLEID = "appleid";
        public static final String PLAYNC = "plaync";
        public static final String FACEBOOK = "facebook";
        public static final String TWITTER = "twitter";
        public static final String GAMANIA = "gamania";
        public static final String GUEST = "guest";
        public static final String LINE = "line";
        public static final String GOOGLE_PLAY_GAME = "google_play_game";
        public static final String NP_PHONE = "np_phone";
        public static final String NP_EMAIL = "np_email";
        public static final String GOOGLE = "google";
        public static final String VK = "vk";
    }

    /**
     * GOOGLE here has the same value, "google", as LoginTypes.GOOGLE, so a bare string cannot tell
     * a store code from a login type and must be read in its context.
     */
    public static class StoreCodes {
        public static final String ONE = "one";
        public static final String GOOGLE = "google";
    }

    /**
     * 특정 액티비티에서 WebView를 열 때 인텐트에 설정하는 정보
     */
    public static class WebView {

        /**
         * Public key names for entries of the WebView parameters, reachable from any package,
         * unlike the package-private extra and action keys below.
         */
        public static final String EXTRA_PARAMS_KEY_APPID = "appId";
        public static final String EXTRA_PARAMS_KEY_APPVERSION = "appVersion";
        public static final String EXTRA_PARAMS_KEY_ADID = "adid";
        public static final String EXTRA_PARAMS_KEY_LOCALE = "locale";
        public static final String EXTRA_PARAMS_KEY_OS = "os";
        public static final String EXTRA_PARAMS_KEY_SDK = "sdk";
        public static final String EXTRA_PARAMS_KEY_VERSION = "version";
        public static final String EXTRA_PARAMS_KEY_THEME = "theme";

        /**
         * Intent extra names for the action code and its parameters; package-private, so only
         * classes in com.sybenex.android.mop can use them.
         */
        static final String EXTRA_ACTION = "extra_action";
        static final String EXTRA_PARAMS = "extra_params";

        static final String EXTRA_KEY_IS_TRANSFER = "extra_key_is_transfer";
        static final String EXTRA_KEY_LOGIN_DATA = "extra_key_login_data";
        static final String EXTRA_KEY_LOGIN_TYPE = "extra_key_login_type";

        /**
         * 플레이엔씨 로그인
         */
        static final int ACTION_PLAYNC_LOGIN = 1;
        /**
         * 페이스북 로그인
         */
        static final int ACTION_FACEBOOK_LOGIN = 2;
        /**
         * 구글 로그인
         */
        static final int ACTION_GOOGLE_LOGIN = 3;
        /**
         * 트위터 로그인
         */
        static final int ACTION_TWITTER_LOGIN = 4;
        /**
         * 라인 로그인
         */
        static final int ACTION_LINE_LOGIN = 5;
        /**
         * 애플 아이디 로그인
         */
        static final int ACTION_APPLEID_LOGIN = 6;
        /**
         * 플레이엔씨 로그인 (휴대폰)
         */
        static final int ACTION_PLAYNC_LOGIN_PHONE = 7;
        /**
         * 플레이엔씨 로그인 (이메일)
         */
        static final int ACTION_PLAYNC_LOGIN_EMAIL = 8;
        /**
         * VK 로그인
         */
        static final int ACTION_VK_LOGIN = 9;
        /**
         * NCT 로그인
         */
        static final int ACTION_NCT_LOGIN = 10;
        /**
         * NCJ 로그인
         */
        static final int ACTION_NCJ_LOGIN = 11;
        /**
         * PlayStation 로그인
         */
        static final int ACTION_PLAY_STATION_LOGIN = 12;
        /**
         * XBOX 로그인
         */
        static final int ACTION_XBOX_LOGIN = 13;
        /**
         * Steam 로그인
         */
        static final int ACTION_STEAM_LOGIN = 14;

        /**
         * 계정 오류 액션
         */
        static final int ACTION_ACCOUNT_ERROR = 99;
        /**
         * 클라이언트에서 특정 커스텀 유알엘로 이동할 때 사용하는 액션
         */
        static final int ACTION_CUSTOM_URL = 50;

    }

    // Request(Login) Behavior

    /**
     * Client
     */
    public static final int LOGIN_BEHAVIOR_CLIENT = 1;
    /**
     * Web
     */
    public static final int LOGIN_BEHAVIOR_WEB = 2;
    /**
     * Login Select View
     */
    public static final int LOGIN_BEHAVIOR_LOGIN_SELECT_VIEW = 3;
    /**
     * In Progress
     */
    public static final int LOGIN_BEHAVIOR_IN_PROGRESS = 4;

    static class ThirdPartyAuthWeb {

        static final String QUERY_KEY_APP_ID = "app_id";
        static final String QUERY_KEY_CALLBACK_TYPE = "callback_type";
        static final String QUERY_KEY_CUSTOM_PARAMS = "custom_params";

        static final String QUERY_KEY_CUSTOM_SCHEME = "custom_scheme";
        static final String QUERY_KEY_RETURN_URI = "return_uri";

        /**
         * The scheme is kept apart from "://" so it can be compared alone, e.g. with Android's
         * Uri.getScheme(), which returns the scheme without the delimiter.
         */
        static final String RETURN_URL_SCHEME = "ncmop";
        static final String RETURN_URL_SCHEME_DELIMITER = "://";

        static final String RETURN_URL_HOST = "nc_authn_token";
        static final String RETURN_URL_COUNTRY_SELECTION = "select_country";
        static final String RETURN_URL_GUEST_LOGIN = "guest_login";

        static final String URL_GET_AUTHNTOKEN = "/login/authntoken";

        /**
         * The query key "authn_token" differs from the return host "nc_authn_token", so the two
         * constants cannot stand in for each other.
         */
        static final String CALLBACK_QUERY_KEY_AUTHNTOKEN = "authn_token";
    }

    // Storage 관련
    public static final String STORAGE_BUCKET_MAINTENANCE_POSTFIX = ".Android";
    /**
     * Object name in the maintenance storage bucket, whose bucket name takes the ".Android"
     * postfix above; a base bucket name "app" plus the postfix gives "app.Android".
     */
    public static final String STORAGE_BUCKET_MAINTENANCE_OBJECT_NAME = "common";

    /**
     * Relative REST paths, each beginning with '/' and carrying no host. Entries with %s are
     * String.format templates whose arguments fill in order, e.g. String.format(ACCESS_TOKEN,
     * "abc") gives "/sessions/v1.0/abc/access_token"; STORAGE_GET_BUCKET_OBJECT needs two, bucket
     * then object. Too few arguments make String.format throw MissingFormatArgumentException.
     */
    static class ApiUri {

        // 세션 생성
        static final String GUEST_TOKEN = "/sessions/v1.0/guest_token";
        static final String ACCESS_TOKEN = "/sessions/v1.0/%s/access_token";
        static final String SESSIONS = "/sessions/v1.0/%s";
        //OAuth
        static final String OAUTH_TOKEN = "/oauth2/v1.0/token";
        //Users
        static final String USERS_ME = "/users/v1.0/me";
        static final String USERS_ME_EXTERNAL_ACCOUNT_LINK = "/users/v1.0/me/external_account/link";
        /**
         * The ";start", ";end" and ";check" endings are literal path text, kept in the string
         * exactly as written.
         */
        static final String START_MOVING_GAME_ACCOUNT_ID = "/users/v1.0/me/game_accounts/move;start";
        static final String FINISH_MOVING_GAME_ACCOUNT_ID = "/users/v1.0/me/game_accounts/move;end";
        static final String GET_GAME_ACCOUNT_INFO_BY_TRANSFER_CODE = "/users/v1.0/me/game_accounts/%s";
        static final String GET_GAME_ACCOUNT_ID_MOVABLE_STATE = "/users/v1.0/me/game_accounts/move;check";

        //Storage
        static final String STORAGE_GET_BUCKET = "/storage/v1.0/buckets/%s";
        static final String STORAGE_GET_BUCKET_OBJECT = "/storage/v1.0/buckets/%s/objects/%s";
        /**
         * Ends in '?', so query parameters are appended directly, e.g. "a=1" gives
         * ".../objects;multi?a=1"; it has no %s and needs no formatting.
         */
        static final String STORAGE_GET_MULTIPLE_BUCKET_OBJECTS = "/storage/v1.0/buckets/objects;multi?";

        //로그
        static final String MAP = "/logs/v1.0/%s/logs";
        static final String SCV_SERVER_SEND = "/scvlog/v1.0/producer/message/%s/send";

        //캠페인
        static final String CAMPAIGNS = "/campaigns/v1.0/";

        //Push
        static final String SEND_PUSH_WITH_NP = "/users/v1.0/user/device/message";
        /**
         * The device and devices paths differ only by the trailing 's', and either one forms a
         * valid-looking path, so the choice must be checked by name.
         */
        static final String USERS_DEVICE = "/mobile_push/v1.0/device";
        static final String USERS_DEVICES = "/mobile_push/v1.0/devices";

        //MOBILEBIZ
        static final String MOBILEBIZ_USERS_PROFILE_IMAGE = "/mobilebiz/v1.0/users/%s/profile_image";
        static final String MOBILEBIZ_MY_PROFILE_IMAGE = "/mobilebiz/v1.0/my/profile_image";
        static final String MOBILEBIZ_MY_PROFILE_IMAGES = "/mobilebiz/v1.0/my/profile_images";
        static final String GET_PROFILE_IMAGE = "/profileimage/v1.0/game_profile_images/%s";
        static final String SET_PROFILE_IMAGE = "/profileimage/v1.0/my/game_profile_images/%s";

        // MobileTrade
        static final String MOBILE_TRADE_GET_POLICY_INFO = "/mobile_trade/v1.0/policies";
        static final String MOBILE_TRADE_GET_SELLING_ITEMS = "/mobile_trade/v1.0/sales";
        static final String MOBILE_TRADE_GET_MY_SELLING_ITEMS = "/mobile_trade/v1.0/%s/sales";
        static final String MOBILE_TRADE_CHECK_SALE_LIMIT = "/mobile_trade/v1.0/%s/sales/limit";
        static final String MOBILE_TRADE_GET_AVERAGE_SALE_PRICE_INFO = "/mobile_trade/v1.0/average_sale_price";
        static final String MOBILE_TRADE_GET_SELLING_ITEM_STATES = "/mobile_trade/v1.0/sales/current_state";
        /**
         * Delivered and undelivered earnings share the "/deliveries/earnings" prefix and the same
         * %s spot; only the delivered one adds "/changes".
         */
        static final String MOBILE_TRADE_GET_DELIVERED_EARNINGS = "/mobile_trade/v1.0/%s/deliveries/earnings/changes";
        static final String MOBILE_TRADE_GET_UNDELIVERED_EARNINGS = "/mobile_trade/v1.0/%s/deliveries/earnings";

        // MobileStock
        static final String MOBILE_STOCK_GET_POLICY_INFO = "/mobile_stock/v1.0/policies";
        static final String MOBILE_STOCK_GET_MY_SELLING_ITEMS = "/mobile_stock/v1.0/my/sales";
        static final String MOBILE_STOCK_GET_SALES_DATA = "/mobile_stock/v1.0/items";
        static final String MOBILE_STOCK_GET_MY_PURCHASED_ITEMS = "/mobile_stock/v1.0/my/purchases";
        static final String MOBILE_STOCK_GET_MY_UNDELIVERED_ITEMS = "/mobile_stock/v1.0/my/deliveries";
        static final String MOBILE_STOCK_CHECK_SALE_LIMIT = "/mobile_stock/v1.0/my/check_sale";

        //Payment
        static final String ONESTORE_PAYMENTS_TRY = "/mpay/v1.0/payments/try";
        static final String ONESTORE_PAY_COMPLETE = "/mpay/v1.0/payment/complete/onestore";
        static final String GOOGLE_PAY_COMPLETE = "/mpay/v1.0/payment/complete/google";
        static final String PAY_PROMO_COMPLETE = "/mpay/v1.0/google/promocode/complete";
        static final String PAY_TRY = "/mpay/v1.0/payment";
        /**
         * PAY_FAIL puts its argument between "payment/" and "/fail", while PAY_TRY is the same
         * base path with no argument.
         */
        static final String PAY_FAIL = "/mpay/v1.0/payment/%s/fail";
        static final String GET_PAY_TRY_INFO = "/mpay/v1.0/payment/try";
        static final String GET_REBILLING = "/mpay/v1.0/payments/rebilling";
        static final String GET_REBILLING_COUNT = "/mpay/v1.0/payments/rebilling/count";

        //Device Auth
        static final String DEVICE_AUTH_MY_DEVICES = "/device_auth/v1.0/my/devices";
        /**
         * Start and finish put their single argument at the same spot, before "auth;start" or
         * "auth;finish", so both are formatted from the same value.
         */
        static final String DEVICE_AUTH_START = "/device_auth/v1.0/my/devices/%s/auth;start";
        static final String DEVICE_AUTH_FINISH = "/device_auth/v1.0/my/devices/%s/auth;finish";
        static final String DEVICE_AUTH_MY_DEVICE_DESCRIPTION = "/device_auth/v1.0/my/devices/%s/description";

        // Secondary Auth
        static final String SECONDARY_AUTH_AUTH_START = "/secondary_auth/v1.0/my/auth;start";
        static final String SECONDARY_AUTH_AUTH_FINISH = "/secondary_auth/v1.0/my/auth;finish";
        /**
         * Registration start takes no argument, while registration finish, verify start and
         * finish, and unregister each take one %s.
         */
        static final String SECONDARY_AUTH_REGISTER_DEVICE_START = "/secondary_auth/v1.0/my/devices/register;start";
        static final String SECONDARY_AUTH_REGISTER_DEVICE_FINISH = "/secondary_auth/v1.0/my/devices/%s/register;finish";
        static final String SECONDARY_AUTH_VERIFY_DEVICE_START = "/secondary_auth/v1.0/my/devices/%s/verify;start";
        static final String SECONDARY_AUTH_VERIFY_DEVICE_FINISH = "/secondary_auth/v1.0/my/devices/%s/verify;finish";
        static final String SECONDARY_AUTH_UNREGISTER_DEVICE = "/secondary_auth/v1.0/my/devices/%s/unregister";

        // BackupAuth
        static final String BACKUP_AUTH_MY_AUTH_TYPES = "/backup_auth/v1.0/my/auth_types";
        /**
         * Every backup template after BACKUP_AUTH_MY_AUTH_TYPES takes one %s, always right after
         * "auth_types/".
         */
        static final String BACKUP_AUTH_REGISTER_START = "/backup_auth/v1.0/my/auth_types/%s/register;start";
        static final String BACKUP_AUTH_REGISTER_FINISH = "/backup_auth/v1.0/my/auth_types/%s/register;finish";
        static final String BACKUP_AUTH_START = "/backup_auth/v1.0/my/auth_types/%s/auth;start";
        static final String BACKUP_AUTH_FINISH = "/backup_auth/v1.0/my/auth_types/%s/auth;finish";
        static final String BACKUP_AUTH_DELETE_START = "/backup_auth/v1.0/my/auth_types/%s/unregister;start";
        static final String BACKUP_AUTH_DELETE_FINISH = "/backup_auth/v1.0/my/auth_types/%s/unregister;finish";
        static final String BACKUP_AUTH_GET_AUTH_TYPE_INFO = "/backup_auth/v1.0/my/auth_types/%s/info";

        // social account link
        static final String USERS_ME_ACCOUNT_CREDENTIALS = "/users/v1.0/me/account/credentials";
        static final String MOBILE_CONFIG_WHITE_LIST_CHECK = "/mobile_config/v1.0/whitelist/check";
        static final String ACCOUNT_SMS_OPTIN = "/account/v1.0/my/contacts/sms_optin";

    }

    /**
     * Declared without static, so it is an inner class; Java still allows its static fields
     * because each is a compile-time constant, and they are read through the class name with no
     * Constants instance.
     */
    class DeviceFactor {

        static final String KEY_DEVICE_TAG = "device_tag";// 디바이스 태그 키값
        static final String KEY_DEVICE_TOKEN = "device_token";// 디바이스 토큰 키값
        static final String KEY_DEVICE_FINGERPRINTING = "device_fingerprint";// 디바이스 지문 정보 키값

        // Android 플랫폼에서 사용하는 Identifier
        static final String PLATFORM_ANDROID_ID = "AOS";

        // Device Factors 필수
        static final int ELEMENT_REQUIRED_ID_DEVICE_TAG = 0;
        /**
         * Element IDs are listed by group, not in numeric order; the forty values in this class
         * are all distinct, so a new ID must be checked against every group, not only its
         * neighbours.
         */
        static final int ELEMENT_REQUIRED_ID_USER_AGENT_STRING = 1;// User-Agent String Properties 에 대한 값
        static final int ELEMENT_REQUIRED_ID_SCREEN_INFORMATION = 4;// 디바이스 화면 정보
        static final int ELEMENT_REQUIRED_ID_TIMEZONE = 5;// 디바이스 타임존 정보
        static final int ELEMENT_REQUIRED_ID_CANVAS_FACTOR = 9;// Canvas Fingerprint 정보
        static final int ELEMENT_REQUIRED_ID_SYSTEM_LANGUAGE = 10;// 시스템 언어 리스트 정보
        static final int ELEMENT_REQUIRED_ID_TYPEFACE_LIST = 11;// 서체 리스트 정보
        static final int ELEMENT_REQUIRED_ID_UNIQUE_ID = 107;// unique Id

        // Device Factors 선택

        // Platform
        static final int ELEMENT_REQUIRED_ID_PLATFORM = 8;// Platform (Android / iOS)
        static final int ELEMENT_REQUIRED_ID_APP_ID = 61;// Application Identifier

        //OS-Build-Informations
        static final int ELEMENT_REQUIRED_ID_OS_NAME = 41;// OS 이름

        // Device Property
        static final int ELEMENT_REQUIRED_ID_DEVICE_MODEL = 60;// DEVICE_MODEL
        static final int ELEMENT_REQUIRED_ID_GOOGLE_ADID = 62;// Google Ad. ID
        static final int ELEMENT_ID_AUTO_TIMEZONE = 70;// 자동 타임존 설정 여부
        static final int ELEMENT_ID_SCREEN_LOCKING_TIME = 71;// 스크린 락 시간
        static final int ELEMENT_ID_WIFI_SLEEPING_POLICY = 72;// 와이파이 슬리핑 정책
        static final int ELEMENT_ID_GPS_PROVIDER_ENABLED = 73;// GPS PROVIDER
        static final int ELEMENT_ID_NETWORK_PROVIDER_ENABLED = 74;// NETWORK PROVIDER
        static final int ELEMENT_ID_ANDROID_ID = 86; // ANDROID ID

        // Device Identifier
        static final int ELEMENT_ID_DEVICE_ID = 63;// IMEI, SERIAL 값
        static final int ELEMENT_ID_EXTERNAL_STORAGE_CAPACITY = 64;// 외장 스토리지 용량
        static final int ELEMENT_ID_KERNEL_INFORMATION = 65;// 커널 정보 - 커널 버젼
        static final int ELEMENT_ID_SYSTEM_STORAGE_STRUCTURE = 66;// 시스템 스토리지 정보
        static final int ELEMENT_ID_HOUR_FORMAT = 67;// 12 / 24 시간제 포맷
        static final int ELEMENT_ID_DATE_FORMAT = 68;// MM / dd / yyyy 날짜 포맷
        static final int ELEMENT_ID_AUTO_TIME_SYNC = 69;// 날짜/시각 자동 동기화 (네트워크 맞춤 설정)
        static final int ELEMENT_ID_ALARM_ALERT = 80;// 알람음 설정
        static final int ELEMENT_ID_NOTIFICATION = 81;// 알림음 설정
        static final int ELEMENT_ID_SOUND_EFFECTS_ENABLED = 82;// 사운드 이펙트 설정
        static final int ELEMENT_ID_SCREEN_BRIGHTNESS_MODE = 83;// 화면 밝기 모드
        static final int ELEMENT_ID_AUTO_SCREEN_ROTATION = 84;// 자동 화면 전환 설정
        static final int ELEMENT_ID_INSTANCE_ID = 85; // 앱 당 단말에 할당되는 고유 ID

        // Device Other
        static final int ELEMENT_ID_INPUT_METHODS = 75;// 입력 방법
        static final int ELEMENT_ID_IS_ROOTED = 76;// Rooting 시도 여부

        // Device Contents
        static final int ELEMENT_ID_DEVICE_MANUFACTURER = 102; // 단말 제조사/제조국
        static final int ELEMENT_ID_INTERNAL_STORAGE_CAPACITY = 103; // 내장 스토리지 용량
        static final int ELEMENT_ID_RINGTONE = 79;// 착신 벨소리
        static final int ELEMENT_ID_SYSTEM_PACKAGE_LIST = 78;// 시스템 어플리케이션 패키지 리스트
        static final int ELEMENT_ID_FONT_SIZE = 77;// FONT SIZE
        /**
         * With 59 here, every ID from 59 through 86 is taken across the groups, so 87 is the next
         * free value in that run, and above it only 102, 103 and 107 are used.
         */
        static final int ELEMENT_ID_USER_PACKAGE_LIST = 59;// USER PACKAGE LIST
    }

    /**
     * Two separate names, "values" and "custom_value"; they are different strings and not
     * interchangeable.
     */
    public static final String CUSTOM_VALUE_PARAMETER = "values";
    public static final String CUSTOM_VALUE_NAME = "custom_value";

}
