/*
 * Gives each named operation a fixed integer code and lets callers convert between the two in both
 * directions. Every constant passes its code to the constructor, and getCode returns it.
 * valueOf(int) maps a code back to its constant through a static map. That map is filled once,
 * when the enum class is initialized, by walking values() in declaration order, so callers need no
 * setup call before looking codes up. Constants under each section comment share the same leading
 * digits, and the last two digits number the operation within that section.
 */
package com.sybenex.android.mop;

import java.util.HashMap;
import java.util.Map;

/**
 * Enum to present domain codes.
 */
public enum NcDomain {
    /**
     * Undefined carries code 0, so valueOf(0) returns this constant rather than null; it sits
     * outside every numbered section.
     */
    Undefined(0),

    // Auth

    NcAuth_CreateSession(1101),
    NcAuth_CreateTransferCode(1102),
    NcAuth_GetAppleGameCenterAuthnToken(1103),
    NcAuth_GetAppleGameCenterLoginState(1104),
    NcAuth_GetAuthnToken(1105),
    NcAuth_GetGameAccountIdMovableState(1106),
    NcAuth_GetGameAccountInfoByTransferCode(1107),
    NcAuth_GetLastLoggedInAuthProviderCode(1108),
    NcAuth_LoginAppleGameCenter(1110),
    NcAuth_LoginForTransferAccount(1111),
    NcAuth_LoginPlaync(1112),
    NcAuth_LoginViaAppleGameCenter(1113),
    NcAuth_LoginViaAuthProviderCode(1114),
    NcAuth_LoginViaGuest(1115),
    NcAuth_LoginViaPlaync(1116),
    NcAuth_Logout(1117),
    NcAuth_LogoutAll(1118),
    NcAuth_MoveGameAccountId(1119),
    NcAuth_MoveGameAccountIdByTransferCode(1120),
    NcAuth_RemoveGuestToken(1121),
    NcAuth_ShowAccountPageInAppleGameCenterApp(1122),
    NcAuth_ShowLogin(1123),
    NcAuth_TransferAccount(1124),
    NcAuth_UpdateSession(1125),
    NcAuth_VerifySession(1126),
    NcAuth_TokenLogin(1127),
    NcAuth_RegisterWebLogoutCallback(1128),
    NcAuth_UnregisterWebLogoutCallback(1129),
    NcAuth_GetCurrentSession(1130),
    NcAuth_ShowAppleGameCenter(1131),
    NcAuth_LoginAuthProvider(1132),
    NcAuth_LogoutAuthProvider(1133),
    NcAuth_ShowSimpleLogin(1134),
    NcAuth_LoginViaPlayncForDev(1135),
    NcAuth_LoginByAuthnToken(1136),
    NcAuth_GetLastLoggedInLoginType(1137),
    NcAuth_Login(1138),
    NcAuth_Ping(1139),
    NcAuth_LoginByAuthnTokenForDev(1140),
    /**
     * The last two Auth entries take 1198 and 1199 at the top of the block instead of following
     * 1140, so 1141 to 1197 belong to no constant; BackupAuth (1298, 1299) and Payment (3798,
     * 3799) place entries the same way.
     */
    NcAuth_RefreshSession(1198),
    NcAuth_OauthToken(1199),

    // BackupAuth

    NcBackupAuth_FinishBackupAuthAuthentication(1201),
    NcBackupAuth_FinishBackupAuthRegistration(1202),
    NcBackupAuth_GetAuthTypeInfo(1203),
    NcBackupAuth_GetAuthTypes(1204),
    NcBackupAuth_StartBackupAuthAuthentication(1205),
    NcBackupAuth_StartBackupAuthRegistration(1206),
    /**
     * These two names start with a lowercase letter after the underscore; name() and the inherited
     * valueOf(String) are case-sensitive, so any lookup by name must use this exact spelling.
     */
    NcBackupAuth_startBackupAuthUnregistration(1298),
    NcBackupAuth_finishBackupAuthUnregistration(1299),

    // BeanfunAuth

    NcBeanfunAuth_GetBeanfunAccessToken(1301),
    NcBeanfunAuth_GetBeanfunAuthnToken(1302),
    NcBeanfunAuth_LoginBeanfun(1303),
    NcBeanfunAuth_LoginViaBeanfun(1304),
    NcBeanfunAuth_LogoutBeanfun(1305),

    // BeanfunSdk

    NcBeanfunSdk_Initialize(1401),

    // Campaign

    NcCampaign_PrefetchCampaigns(1501),
    NcCampaign_ShowWebTypeCampaignOrGetNativeTypeCampaignData(1502),
    NcCampaign_SetOnCampaignEventListener(1503),
    NcCampaign_CloseCampaign(1504),
    NcCampaign_ShowCampaigns(1505),

    // Channel

    NcChannel_Connect(1601),
    NcChannel_CreateChannel(1602),
    NcChannel_DisablePush(1603),
    NcChannel_Disconnect(1604),
    NcChannel_EnablePush(1605),
    NcChannel_GeneralWhisper(1606),
    NcChannel_GetChannelInfo(1607),
    NcChannel_GetChannelMembers(1608),
    NcChannel_GetChannelMessages(1609),
    NcChannel_GetFileUploadUrl(1610),
    NcChannel_Initialize(1611),
    NcChannel_Invite(1612),
    NcChannel_JoinChannel(1613),
    NcChannel_JoinGroupChannel(1614),
    NcChannel_LeaveChannel(1615),
    NcChannel_LogoutChannel(1616),
    NcChannel_SetChannelInfo(1617),
    NcChannel_SetPermission(1618),
    NcChannel_Talk(1619),
    NcChannel_UnsetPermission(1620),
    NcChannel_Whisper(1621),

    // Configuration

    NcConfiguration_GetConfiguration(1701),
    NcConfiguration_GetConfigurationServerUrl(1702),
    NcConfiguration_GetMaintenanceInfo(1703),
    NcConfiguration_SetConfigurationServerUrl(1704),
    NcConfiguration_ShowMaintenanceInfo(1705),
    NcConfiguration_LoadConfiguration(1706),

    // Coupon

    NcCoupon_ConsumeCoupon(1801),
    NcCoupon_GetConsumedCoupons(1802),
    NcCoupon_ShowNfcReaderForConsumption(1803),

    // Extra

    NcExtra_GetReportingState(1901),
    NcExtra_Report(1902),
    NcExtra_ShowGoodReviews(1903),
    NcExtra_GetGeoLocation(1904),
    NcExtra_SendDeviceFactor(1905),

    // GoogleAchievement

    NcGoogleAchievement_IncreaseStep(2701),
    NcGoogleAchievement_ShowAchievements(2702),
    NcGoogleAchievement_UnlockAchievement(2703),

    // GoogleAuth

    NcGoogleAuth_GetGoogleAuthnToken(2801),
    NcGoogleAuth_GetGoogleLoginState(2802),
    NcGoogleAuth_GetGooglePlayGameAuthnToken(2803),
    NcGoogleAuth_GetGooglePlayGameLoginState(2804),
    NcGoogleAuth_LoginGoogle(2805),
    NcGoogleAuth_LoginGooglePlayGame(2806),
    NcGoogleAuth_LoginViaGoogle(2807),
    NcGoogleAuth_LoginViaGooglePlayGame(2808),
    NcGoogleAuth_LogoutGoogle(2809),
    NcGoogleAuth_LogoutGooglePlayGame(2810),

    // GoogleLeaderboard

    NcGoogleLeaderboard_ShowLeaderboard(2901),
    NcGoogleLeaderboard_ShowLeaderboards(2902),
    NcGoogleLeaderboard_SubmitScore(2903),

    // GoogleSdk

    NcGoogleSdk_Initialize(3001),

    // Logger

    NcLogger_SendAbLog(3101),
    NcLogger_SendCampaignClickLog(3102),
    NcLogger_SendCampaignViewLog(3103),
    NcLogger_SendCustomLog(3104),
    NcLogger_SendEndLog(3105),
    NcLogger_SendInstallLog(3106),
    NcLogger_SendPurchaseLog(3107),
    NcLogger_SendStartLog(3108),
    NcLogger_SetAbInfo(3109),
    NcLogger_SetConfiguration(3110),
    NcLogger_SetReferrer(3111),
    NcLogger_SetStore(3112),
    NcLogger_SetUserGroup(3113),
    NcLogger_SetUserId(3114),
    NcLogger_SetUserLevel(3115),
    NcLogger_SendPushLog(3116),
    NcLogger_SendLatencyLog(3117),

    // PlatformSdk

    NcPlatformSdk_CheckRuntimePermissions(3201),
    NcPlatformSdk_GetAppId(3202),
    NcPlatformSdk_GetAppSignature(3203),
    NcPlatformSdk_GetAppVersion(3204),
    NcPlatformSdk_GetConfiguration(3205),
    NcPlatformSdk_GetConfigurationServerUrl(3206),
    NcPlatformSdk_GetCountryCode(3207),
    NcPlatformSdk_GetDeviceId(3208),
    NcPlatformSdk_GetDeviceLanguageCode(3209),
    NcPlatformSdk_GetEnvironment(3210),
    NcPlatformSdk_GetLanguageCode(3211),
    NcPlatformSdk_GetMaintenanceInfo(3212),
    NcPlatformSdk_GetMobileCountryCode(3213),
    NcPlatformSdk_GetPluginVersion(3214),
    NcPlatformSdk_GetSdkVersion(3215),
    NcPlatformSdk_GetSimCountryCode(3216),
    NcPlatformSdk_GetTimeZoneOffset(3217),
    NcPlatformSdk_Initialize(3218),
    NcPlatformSdk_IsSmsAvailable(3219),
    NcPlatformSdk_OpenWebView(3220),
    NcPlatformSdk_RefreshCountryCode(3221),
    NcPlatformSdk_SetAddress(3222),
    NcPlatformSdk_SetConfigurationServerUrl(3223),
    NcPlatformSdk_SetEnableLog(3224),
    NcPlatformSdk_SetEnableMapLog(3225),
    NcPlatformSdk_SetEnvironment(3226),
    NcPlatformSdk_SetLanguageCode(3227),
    NcPlatformSdk_SetRegion(3228),
    NcPlatformSdk_SetSmsReceptionEnabled(3229),
    NcPlatformSdk_ShowAgreement(3230),
    NcPlatformSdk_ShowMaintenanceInfo(3231),
    NcPlatformSdk_UpdateAppVersion(3232),
    NcPlatformSdk_SetApplicationContext(3233),
    NcPlatformSdk_CheckRuntimePermission(3234),
    NcPlatformSdk_SetOnWebViewEventListener(3235),
    NcPlatformSdk_CallApi(3236),
    NcPlatformSdk_SaveData(3237),
    NcPlatformSdk_LoadData(3238),
    NcPlatformSdk_GetTheme(3239),
    NcPlatformSdk_SetTheme(3240),
    NcPlatformSdk_GenerateSsoUrl(3241),

    // MobileStock

    NcMobileStock_CheckSaleLimit(3301),
    NcMobileStock_GetMyPurchasedItems(3302),
    NcMobileStock_GetMySellingItems(3303),
    NcMobileStock_GetMyUndeliveredItems(3304),
    NcMobileStock_GetPolicyInfo(3305),
    NcMobileStock_GetSalesData(3306),

    // MobileTrade

    NcMobileTrade_CheckSaleLimit(3401),
    NcMobileTrade_GetAverageSalePriceInfo(3402),
    NcMobileTrade_GetDeliveredEarnings(3403),
    NcMobileTrade_GetMySellingItems(3404),
    NcMobileTrade_GetPolicyInfo(3405),
    NcMobileTrade_GetSellingItems(3406),
    NcMobileTrade_GetSellingItemStates(3407),
    NcMobileTrade_GetUndeliveredEarnings(3408),

    // OneStorePayment

    NcOneStorePayment_CreateOrder(3501),
    NcOneStorePayment_GetItemQuotas(3502),
    NcOneStorePayment_GetItems(3503),
    NcOneStorePayment_GetUnfinishedOrders(3504),
    NcOneStorePayment_Purchase(3505),

    // OneStorePaymentV2

    NcOneStorePaymentV2_GetItemQuotas(3601),
    NcOneStorePaymentV2_GetItems(3602),
    NcOneStorePaymentV2_GetMyWarehouseItems(3603),
    NcOneStorePaymentV2_Purchase(3604),
    NcOneStorePaymentV2_Restore(3605),
    /**
     * 3696, 3698 and 3699 sit at the top of the block, and 3697 is skipped, so valueOf(3697)
     * returns null.
     */
    NcOneStorePaymentV2_CreateOrder(3696),
    NcOneStorePaymentV2_GetUnfinishedOrders(3698),
    NcOneStorePaymentV2_FinishOrder(3699),

    // Payment

    NcPayment_CreateOrder(3701),
    NcPayment_FinishOrder(3702),
    NcPayment_GetAbnormalRefundPolicyInfo(3703),
    NcPayment_GetItemQuotas(3704),
    NcPayment_GetItems(3705),
    NcPayment_GetMyWarehouseItems(3706),
    NcPayment_GetUnfinishedOrders(3707),
    NcPayment_Purchase(3708),
    NcPayment_PurchaseLostOrder(3709),
    NcPayment_ShowAbnormalRefund(3710),
    NcPayment_ShowAbnormalRefundAlert(3711),
    NcPayment_ShowAbnormalRefundRestriction(3712),
    NcPayment_GetItem(3713),
    NcPayment_GetAbnormalRefunds(3798),
    NcPayment_CreateAbnormalRefundOrder(3799),

    // PaymentV2

    NcPaymentV2_GetAbnormalRefundPolicyInfo(3801),
    NcPaymentV2_GetItemQuotas(3802),
    NcPaymentV2_GetItems(3803),
    NcPaymentV2_GetMyWarehouseItems(3804),
    NcPaymentV2_Purchase(3805),
    NcPaymentV2_Restore(3806),
    NcPaymentV2_ShowAbnormalRefund(3807),
    NcPaymentV2_ShowAbnormalRefundAlert(3808),
    NcPaymentV2_ShowAbnormalRefundRestriction(3809),
    NcPaymentV2_GetMyLimit(3810),
    NcPaymentV2_RegisterMyLimit(3811),
    NcPaymentV2_GetLimits(3812),
    NcPaymentV2_RestoreForApple(3813),

    // Push

    NcPush_GetDeviceToken(3901),
    NcPush_GetDeviceTokenInfo(3902),
    NcPush_PopNotifications(3903),
    NcPush_RegisterDeviceToken(3904),
    NcPush_RegisterLocalNotificationWithCalendar(3905),
    NcPush_RegisterLocalNotificationWithInterval(3906),
    NcPush_UnregisterDeviceToken(3907),
    NcPush_UnregisterLocalNotification(3908),
    NcPush_UpdateDeviceTokenOptions(3909),
    NcPush_ShowNotification(3910),
    NcPush_MediaAttachement(3911),
    NcPush_ShowPushAgreement(3913),
    NcPush_AssignDeviceTopics(3914),
    /**
     * SendPushMessage takes 3999, the last slot of the Push block, well apart from 3914; 3912 is
     * also skipped.
     */
    NcPush_SendPushMessage(3999),

    // SecondaryAuth

    NcSecondaryAuth_AuthenticateDevice(4001),
    NcSecondaryAuth_FinishSecondaryAuthAuthentication(4002),
    NcSecondaryAuth_GetDeviceId(4003),
    NcSecondaryAuth_GetDevices(4004),
    NcSecondaryAuth_RegisterDevice(4005),
    NcSecondaryAuth_StartSecondaryAuthAuthentication(4006),
    NcSecondaryAuth_UnregisterDevice(4007),
    NcSecondaryAuth_UpdateDeviceAlias(4008),
    NcSecondaryAuth_GenerateSignature(4009),
    NcSecondaryAuth_SetAuthNonce(4010),

    // Storage

    NcStorage_GetBucket(4201),
    NcStorage_GetBucketObject(4202),
    /**
     * 4203 and 4204 are skipped, so Storage codes jump from 4202 to 4205.
     */
    NcStorage_GetMultipleBucketObjects(4205),
    NcStorage_AddBucketObject(4206),
    NcStorage_UpdateBucketObject(4207),
    NcStorage_RemoveBucketObject(4208),
    NcStorage_AddBucket(4209),
    NcStorage_RemoveBucket(4210),

    // User

    NcUser_GetAssociatedAccountInfo(4601),
    NcUser_GetAssociatedAuthProviders(4602),
    NcUser_GetGameAccountId(4603),
    NcUser_GetProfileImage(4604),
    NcUser_GetUserId(4605),
    NcUser_SetMyProfileImage(4606),
    NcUser_GetAccountsByGameCode(4607),
    NcUser_UploadMyProfileImage(4608),
    NcUser_RemoveMyProfileImage(4609),
    NcUser_GetMyProfile(4610),
    NcUser_GetAccountInfo(4611),

    // Util

    NcUtil_GetAdvertisingId(4701),
    NcUtil_GetDeviceModelName(4702),
    NcUtil_GetTimeZoneOffset(4703),
    NcUtil_CheckAndroidEmulator(4704),
    NcUtil_GetDeviceResource(4705),
    NcUtil_OpenAppSettings(4706),
    NcUtil_GetUniqueId(4707),

    // Console

    NcConsole_Initialize(4801),
    NcConsole_Activate(4802),
    NcConsole_Deactivate(4803),

    // SamsungPayment

    NcSamsungPayment_GetItemQuotas(4901),
    NcSamsungPayment_GetItems(4902),
    NcSamsungPayment_GetMyWarehouseItems(4903),
    NcSamsungPayment_Purchase(4904),
    NcSamsungPayment_Restore(4905),

    // DailyStamp

    NcDailyStamp_GetPolicyInfo(5001),
    NcDailyStamp_GetMyDashboards(5002),
    NcDailyStamp_TakeRewards(5003),

    // NcMobileTradeV2
    NcMobileTradeV2_CheckSaleLimit(5101),
    NcMobileTradeV2_GetAverageSalePriceInfo(5102),
    NcMobileTradeV2_GetDeliveredEarnings(5103),
    NcMobileTradeV2_GetMySellingItems(5104),
    NcMobileTradeV2_GetPolicyInfo(5105),
    NcMobileTradeV2_GetSellingItems(5106),
    NcMobileTradeV2_GetSellingItemStates(5107),
    NcMobileTradeV2_GetUndeliveredEarnings(5108),
    NcMobileTradeV2_GetSalesChart(5109),
    NcMobileTradeV2_GetMyFavorites(5110),
    NcMobileTradeV2_RegisterMyFavorites(5111),
    NcMobileTradeV2_RemoveMyFavorites(5112),

    // NcShop
    NcShop_GetAbnormalRefundPolicyInfo(5301),
    NcShop_ShowAbnormalRefundAlert(5302),
    NcShop_ShowAbnormalRefundRestriction(5303),
    NcShop_GetMyWarehouseItems(5304),
    NcShop_GetMyLimit(5305),
    NcShop_RegisterMyLimit(5306),
    NcShop_GetLimits(5307),
    NcShop_GetPaymentGoodsQuotas(5308),
    NcShop_GetGameGoodsQuotas(5309),
    NcShop_GetGameGoodsListForDisplay(5310),
    NcShop_GetMySubscriptions(5311),
    NcShop_GetSubscriptions(5312),
    NcShop_GetPgId(5313),
    NcShop_GetMarketGoods(5314),
    NcShop_GetGameGoodsList(5315),
    NcShop_GetMyGameGoodsPolicy(5316),

    // GoogleReward
    NcGoogleReward_ShowYoutubeReward(5901),
    // Nlp
    NcNlp_TranslateText(6001),
    NcNlp_CheckHealth(6002),
    NcNlp_TransliterateCharacterName(6003),

    // TwoFactorAuth
    NcTwoFactorAuth_GetActiveStatus(6101),
    NcTwoFactorAuth_ShowRegister(6102),
    NcTwoFactorAuth_Authenticate(6103),
    NcTwoFactorAuth_ShowDeviceManager(6104),

    // Scouter
    NcScouter_Launch(6201),
    NcScouter_GetStatus(6202),

    // OneStoreAuth
    NcOneStoreAuth_LoginOneStore(6301),
    NcOneStoreAuth_GetOneStoreAccessToken(6302),

    // Scv
    NcScv_Initialize(6401),

    // Report

    NcReport_Report(6601),
    NcReport_GetReportForm(6602),
    NcReport_UploadAttachmentFile(6603),
    NcReport_GetMyDailyReportLimits(6604),

    // SdkPreference

    NcSdkPreference_SetMarketingInfo(7301),
    NcSdkPreference_ClearMarketingInfo(7302),
    NcSdkPreference_GetMarketingInfo(7303),

    //Android only
    Android_BuildResult(9901),
    /**
     * This semicolon ends the constant list; Java requires it because fields, a constructor and
     * methods follow.
     */
    ;


    /**
     * Reverse index from code to constant. It is a raw Map, so keys are Integer objects boxed from
     * each code, and lookups need the cast in valueOf. It cannot be filled from the constructor:
     * Java forbids an enum constructor from reading a non-constant static field, and the constants
     * are created before this field's initializer runs.
     */
    private static Map map = new HashMap<>();
    /**
     * Code given at declaration, separate from ordinal(): NcAuth_CreateSession has ordinal 1 but
     * code 1101, so reordering constants changes ordinals but not codes.
     */
    private int code;

    /**
     * Enum constructors are implicitly private, so only the constants declared above create
     * instances; it only records the code.
     */
    NcDomain(int code) {
        this.code = code;
    }

    static {
        // Runs once, after all constants exist and after map has been created, because static
        // initializers execute in textual order; values() yields the constants in declaration
        // order.
        for (NcDomain pageType : NcDomain.values()) {
            // put replaces any earlier entry with the same key, so if two constants shared a code,
            // valueOf would return the one declared later.
            map.put(pageType.code, pageType);
        }
    }

    /**
     * Overloads the compiler-generated valueOf(String) with a numeric lookup. For an unassigned
     * code it returns null instead of throwing, unlike valueOf(String), which throws
     * IllegalArgumentException for an unknown name. Example: valueOf(3708) returns
     * NcPayment_Purchase, while valueOf(1109) returns null, so callers must check the result
     * before using it.
     */
    public static NcDomain valueOf(int code) {
        // The int argument is boxed to Integer, matching the keys added in the static block, so
        // equal codes find the same entry; the cast is needed because the raw map returns Object.
        return (NcDomain) map.get(code);
    }

    /**
     * Inverse of valueOf(int): for each constant x, valueOf(x.getCode()) returns x, given that the
     * codes are unique.
     */
    public int getCode() {
        return this.code;
    }
}
