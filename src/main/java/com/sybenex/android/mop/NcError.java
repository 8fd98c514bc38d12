package com.sybenex.android.mop;

import android.text.TextUtils;

import com.sybenex.android.mop.apigate.NcJSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the SDK's error code tables and static helpers that turn an error into a JSON payload, a
 * display string or a yes/no check. Server codes live in NP and client codes in Error; the two
 * ranges are separate, so NP.USER_CANCELED (1) and Error.USER_CANCELED (100108) are different
 * values.
 */
public class NcError {
	public static final String KEY_ERROR = "error";
	public static final String KEY_HTTP_STATUS = "http_status";
	public static final String KEY_TEXT = "text";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_DOMAIN = "domain";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Used when an error has no HTTP response. 0 is outside 400..599, so
     * isHttpStatusError(DEFAULT_HTTP_STATUS) is false.
     */
    public static final int DEFAULT_HTTP_STATUS = 0;

    /**
     * Raw codes as returned by the server. Switch statements can use them as case labels because
     * they are compile-time constants. Codes from the Error enum must not be compared against
     * these.
     */
    public interface NP {
		/*****************************************************************************************/
		/***** NCAuthentication *****/
		/*****************************************************************************************/
		// auth
		int USER_CANCELED = 1;            /**< user cancel request */
		int FAILED_TO_CONNECT_TO_THE_SERVER = 26;            /**< An error occurs when processing an authentication requests */
		int FAILED_TO_CONNECTION_TIMED_OUT = 42;            /**< authentication requests timed out, the retrial is required */
		int INVALID_PASSWORD = 11;            /**< user password is not valid */
		int NO_AUTHORIZATION = 49;            /**< user does not have authorization */
		int SYSTEM_IS_UNDER_MAINTENANCE = 167;            /**< system is under maintenance for service */
		// api
		int SESSION_TIMEOUT = 3100;            /**< session is not valid */
		int TOKEN_NOT_FOUND = 3301;
		int TOKEN_INVALID = 3303;
		int SESSION_INVALID = 3101;
		int SESSION_NOT_FOUND = 3102;
		int CLIENT_NOT_FOUND = 3018;
		int TENTATIVE_USER = 3765;
		int USER_OF_WITHDRAWAL = 3764;
		int DORMANT_USER = 3766;
		int ACCOUNT_NOT_FOUND = 3002;// 웹로그인을 Facebook으로 시도했을 경우
		int BANNED = 3719;
		int LIMITED_AGE = 3717;
		int IDENTICAL_USER = 3780;
		int DOUBLE_LOGIN = 3716;                            /**< Other device is connected with same user account */
		int ACCS_PERMISSION_DENIED = 3713;
		int ACCS_PERMISSION_BANNED = 3746;
		int APP_NOT_ALLOWED_IP = 3790;
		int ACCS_PERMISSION_NOT_SERVICED_COUNTRY = 3799;
		int GAME_ACCOUNT_NOT_CHANGEABLE = 3802;

		/*****************************************************************************************/
		/***** NCAuthentication *****/
		/*****************************************************************************************/
		// Network
		int DISCONNECTED = 7;									/**< Network disconnected **/

		/*****************************************************************************************/
		/***** NCChannel *****/
		/*****************************************************************************************/
		int CHANNEL_NOT_FOUND = 3008;                            /**< 존재하지 않는 채널 */
		int CHANNEL_ALREADY_EXISTS = 9201;                            /**< 이미 존재하는 채널 */
		int CHANNEL_INVALID_PARAMETER = 9203;                            /**< 채널 정보 파라미터 오류 */
		int CHANNEL_MEMBER_NOT_FOUND = 9204;                            /**< 채널 멤버가 없음 */
		int CHANNEL_MEMBER_EXISTS = 3005;                            /**< 이미 채널에 가입되어있음 */
		int CHANNEL_MEMBER_BANNED = 9205;                            /**< 밴 당한 유저 */
		int CHANNEL_TOO_MANY_MEMBER = 9206;                            /**< 채널 가입 멤버 수 초과 */
		int CHANNEL_INVALID_SCOPE = 9207;                            /**< 채널 입장 권한이 없음 */
		int CHANNEL_LISTENER_NOT_EXISTS = 9212;                            /**< 리스너 없음 */
		int CHANNEL_INVALID_INVITE_TOKEN = 9209;							/**< 만료된 초대토큰 */
		int CHANNEL_INVALID_GROUP_TOKEN = 9303;							/**< 만료된 그룹토큰 */
		int CHANNEL_PERMISSION_DENIED = 9210;							/**< 권한 없음 */
		int CHANNEL_INVALID_PASSWORD = 9208;							/**< 틀린 패스워드 */
		int CHANNEL_MSG_FLOODING = 9213;							/**< 채널 플러딩 */
		int CHANNEL_USER_MSG_FLOODING = 9214;							/**< 유저 플러딩 */
		int CHANNEL_INVALID_REQUEST = 9202;                            /**< 채널 요청 실패 */
		int CHANNEL_INVALID_APPID = 9304;

		/*****************************************************************************************/
		/***** NCGroup *****/
		/*****************************************************************************************/
		int GROUP_NOT_FOUND = 3019;
		int GROUP_INVALID_TOKEN = 9301;
		int GROUP_INVALID_PARAMETER = 9302;

		/*****************************************************************************************/
		/***** NCProfile *****/
		/*****************************************************************************************/
		int PROFILE_CONTACT_NOT_FOUND = 6413;

		/*****************************************************************************************/
		/***** NCParking *****/
		/*****************************************************************************************/
		int NEED_GAME_AGREEMENT = 3718;                    /**< Need game EULA agreement. */
		int NOT_ALLOWED_IP = 3721;                    /**< local memberID, not supported IP */
		int GAME_BANNED = 3720;                    /**< game baned */
		int KEY_NOT_FOUND = 3010;                    /**< Local Key not found. (for re-game) */
		// 3320 는 Parking loadUser 유저가 이메일 인증 안하고 parking을 시도했을 때 error code
		int NEED_EMAIL_VALIDATED = 3320;                    /**< Email authentication is needed. */
		// 3329 는 회원연동(facebook)시 이미 연동된 이메일일때 error code
		int EXTERNAL_ASSOCIATION_EXISTS = 3329;
		// 3330 는 (facebook)accessToken과 연동된 회원정보가 없을 때 error code
		int EXTERNAL_ASSOCIATION_NOT_FOUND = 3330;
		// 3325 는 Parking loadUser 유저가 임시회원에서 정회원 되어야 함.
		int SESSION_PERSISTENT = 3325;
		int HOME_DC_LOGIN_REQUIRED = 3349;
		// 추가적인 core api 에러
		int NEED_SIGNUP = 24900;
		int NEED_GUARDIAN_AGREEMENT = 24902;

		/*****************************************************************************************/
		/***** NCGuardian *****/
		/*****************************************************************************************/
		int GUARDIAN_EXCEED_SEND_EMAIL_LIMIT = 25908;			/**< 이메일 발송 횟수 초과 */
		int GUARDIAN_EXCEED_VERIFY_EMAIL_LIMIT = 25909;			/**< 이메일 코드 확인 대기 시간 초과 */

		/*****************************************************************************************/
		/***** Manager Error *****/
		/*****************************************************************************************/
		int XBOX_LOGIN_FAIL_PROFILE_NOT_FOUND = 20502;            /**< XBox 프로파일 정보를 찾지 못함 */
		int XBOX_LOGIN_FAIL_AGE_INFO_NOT_FOUND = 20503;            /**< XBox 유저 나이 정보를 찾지 못함 */

		/*****************************************************************************************/
		/***** Device Auth *****/
		/*****************************************************************************************/
		int DEVICEAUTH_INVALID_DEVICE = 9004;
		int DEVICEAUTH_NEED_FACTOR_UPDATE = 9005;

		/*****************************************************************************************/
		/***** Profile API *****/
		/*****************************************************************************************/
		int MEMBER_UNDER_AGE_14 = 8802;                    /**< 14세 미만 회원의 개인정보 수정 시도 */
		int CREDENTIAL_DUPLICATED = 7604;
		int APP_DUPLICATED = 7605;
		int USER_EMAIL_NOT_FOUND = 6416;

		/*****************************************************************************************/
		/***** NcPay Error *****/
		/*****************************************************************************************/
		int NCPAYMENT_INVALID_PARAM = 6800;
		int NCPAYMENT_DATA_MISMATCH = 6801;
		int NCPAYMENT_PAYMENT_ID_NOT_EXIST = 6805;
		int NCPAYMENT_GOOGLE_PURCHASE_STATUS_PENDING = 6820;

		/**
		 * Arrays.asList returns a fixed-size list, so add or remove throws
		 * UnsupportedOperationException. Membership must be tested with contains(), which compares
		 * boxed Integers by equals. 6808 is not in the list, and 6800, 6801 and 6805 repeat the
		 * named constants above.
		 */
		List<Integer> NCPAYMENT_PURCHASE_ERROR_LIST = Arrays
				.asList(6800, 6801, 6802, 6803, 6804, 6805
						, 6806, 6807, 6809
						, 6880, 6881, 6882, 6883, 6884
						, 6885, 6886, 6887, 6888, 6889);

		/**
		 * Fixed-size list like the one above. Only 80001..80012 and 80033 are members;
		 * 80013..80032 are not.
		 */
		List<Integer> NCLOGGER_MAP_LOG_ERROR_LIST = Arrays
				.asList(80001, 80002, 80003, 80004
						, 80005, 80006, 80007, 80008
						, 80009, 80010, 80011, 80012
						, 80033);
	}

	/**
	 * Client-side error codes. All are in the 100xxx..103xxx range except NOT_ERROR, which is 0.
	 * Each code must stay unique, because getError maps a code back by the first match.
	 */
	public enum Error {
	    /** 성공시 설정하기 위한 값 */
		NOT_ERROR(0),

		/** 알수 없는 에러 */
		UNKNOWN(100100),

		/** Mobage SDK를 초기화을 하지 않았을 경우 */
		NOT_INITIALIZED(100101),

		/** Mobage SDK를 초기화할때 유효하지 않는 appId나 appSignature를 사용하였을 경우 */
		EMPTY_APP_ID_OR_APP_SIGNATURE(100102),

		/** Mobage server가 불가능한 상태일 경우 */
		UNAVAILABLE_SERVER(100103),

		/** 네트워크에 연결되어 있지 않을 경우 */
		NETWORK_NO_CONNECTION(100104),

		/** 네크워크 타임아웃이 일어날 경우 */
		NETWORK_TIMEOUT(100105),

		/** 서버에서 받은 응답이 JSON 형식이 아닐경우 */
		INVALID_JSON_DATA(100106),

		/** 클라이언트에서 order() 나 report() 등을 호출할때 유효하지 않은 파라메터를 설정하였을 경우 */
		INVALID_PARAMETER(100107),

		/** 유저가 로그인을 취소하였을 경우 */
		USER_CANCELED(100108),

		/** 서버에서 받은 응답이 유효하지 않을 경우 */
		INVALID_RESPONSE_DATA(100109),

		/** 구글 Oauth2를 이용해서 Google Account를 사용할 때, Mobage에 연결되지 않은 Google Account인 경우 */
		NOT_FOUND_GOOGLE_ACCOUNT(100110),

		/** 세션정보가 일치하는 날짜 정보가 없어, 비정상적인 종료시로 판단하는 경우 (Last run status (value: crashed) */
		ABNORMAL_TERMINATED(100111),

		/** 네트워크 관련 기타 모든 에러 */
		NETWORK_ERROR(100112),

		/** 구글 서비스는 이용할 수 없는 상태에서 구글 계정 로그인 시도시 */
		GOOGLE_PLAY_SERVICES_NOT_AVAILABLE(100113),

		/** 로그인 하지 않았는데, 로그인이 필요한 interface를 호출한 경우 */
		NOT_LOGGED_IN(100114),

		/** Application의 권한이 필요한데, 권한 설정이 이루어지지 않은 경우 */
		INVALID_PERMISSION(100115),

		/** 서버에서 too busy 에러가 발생 할 경우 */
		TOO_BUSY(100116),

		/** 서버 응답 값은 정상이지만 처리할 데이터가 없는 경우 */
		NO_DATA(100117),

		/** 서버의 URL이 설정되지 않은 경우 */
		NOT_SET_SERVER_URL(100118),

		/** 디바이스의 OS 버전이 맞지 않는 경우 */
		OS_VERSION_NOT_SUPPORTED(100119),

		/** 추가 로그인하려는 계정의 앱이 아직 설치되지 않은 경우 */
		APPLICATION_NOT_INSTALLED(100120),

		/** 유저가 거래 내역을 조회했을때, transaction Id가 Null 인 경우 */
		TRANSACTION_ID_NOT_FOUND(100121),

		/** 쿠키가 중복된 값을 가진 경우  */
		DUPLICATED_KEY(100122),

		/** 로그기록 비활성화의 경우  */
		DISABLE_LOG(100123),

		/** 게임 계정이 필요한 경우 */
		GAME_ACCOUNT_ID_NOT_FOUND(100124),

		/** Decryption시에 실패한 경우 */
		DECRYPTION_FAIL(100125),

		/** Crypto Key 가 없는 경우 */
		CRYPTO_KEY_NOT_FOUND(100126),

		/** 서비스 사용 불가능 상태 */
		SERVICE_UNAVAILABLE(100128),

		/** Circuit Breaking */
		CIRCUIT_BREAKING(100129),

		/** Request Timeout */
		GATEWAY_TIMEOUT(100130),

		/** Not Found Page */
		PAGE_NOT_FOUND(100131),

		/** 이벤트 구매 매장이 런칭되지 않거나, 스토어 매장별로 구분되는(구글, 오뎅) 이벤트 등의 API 를 호출했을때,
		 * 해당 API를 직접 호출할 수 없는 경우에서 사용하는 에러 코드 */
		UNVAILABLE_API(100133),

		/** 로그인 매니저, User Manager 쪽에서 300대 에러가 발생했을 경우 핸들링 되지 않은 경우, 에러 코드 출력을 위한
		 * HttpStatus 상태 코드 */
		UNHANDLED_HTTP_STATUS_CODE(100199),

		/** 유효하지 않은 세션정보 */
		INVALID_SESSION(100201),

		/** GooglePlus로 로그인 했지만 Authentication 창에서 여러 Google Account가 있을 경우 연결된 계정이 없는 경우 */
		ACCOUNT_NOT_ASSOCIATED(100202),

		/** 로그인한 서비스 계정과 저장된 서비스 계정이 일치 하지 않는 경우 (ex:구글 -> 페북) */
		ACCOUNT_MISMATCHED(100203),

		/** Google Play Service를 호출 했지만 실패한 경우 */
		GOOGLE_LOGIN_FAIL(100205),

		/** Google Play Service를 호출 했지만 로그인에 실패한 경우 */
		PLAYNC_LOGIN_FAIL(100206),

		/** iOS 7 이하 버전에서 iTunes Connect를 이용해서 만든 앱을 실행했을 때나 Sandbox 계정 로그인에 실패했을 때 */
		NOT_AVAILABLE_APPLE_GAME_CENTER(100207),

		/** GooglePlus SignIn 실패시 */
		GOOGLE_SIGN_IN_FAIL(100208),

		/** Core API - POST /sessions 호출이 실패할 경우 */
		SESSION_NOT_CREATED(100209),

		/** SDK가 이관 처리 중일 때 세션이 유효하지 않을 경우 */
		MOVE_ACCOUNT_INVALID_SESSION(100210),

		/** Twitter login fail */
		TWITTER_FAIL(100212),

		/** 빈펀 연동에서, 로그인 요청에 대한 빈펀 서버의 응답값에 에러 값 포함시 */
		BEANFUN_LOGIN_FAIL(100213),

		/** 빈펀 연동에서, 빈펀 SDK 자체의 에러 발생시 */
		BEANFUN_SDK_FAIL(100214),

		/** Logout 시, 이관 전 Game Account Id와 이관 후 변경된 Game Account Id의 값이 일치할 경우 */
		GAME_ACCOUNT_ID_ARE_THE_SAME(100215),

		/** 가디언 연동에서, 가디언이 호환되지 않는 정책일 경우 */
		FAILED_GUARDIAN_POLICY(100217),

		/** 가디언 연동에서, 가디언이 구현 되어있지 않은 경우 */
		NOT_IMPLEMENTATION_POLICY(100218),

		LINE_FAIL(100219),

		NOT_SUPPORTED_LOGIN_TYPE(100222),

		INVALID_ACCOUNT_COUNTRY_CODE(100223),

		/** 결제/재화 관련 서비스 요청에 대한 IAP 서버의 응답값이 PG별 Error Code를 포함 시킬 경우 */
		INVALID_ITEM_TYPE(100301),

		/** inapp API 사용 중 유효하지 않은 Item ID를 사용할 경우 */
		INVALID_ITEM_INFO(100302),

		/** 구글이나 One Store에서 구매 이력 중 INCOMPLETE/PENDING이 존재하면 purchase를 막는다. */
		NOT_EXIST_INCOMPLETED_PAYMENTS(100306),

		/** broadcast caller 의 구현 문제 등의 이유로 감지해야 하는 SetupFinishedListener 콜백이 동작하지 않을 경우 */
		IAB_SETUP(100307),

		/** IAB queryInventoryAsync 호출 후 실패시 Toast message 안내를 하기 위한 에러 코드. SDK 내부 로그에는 해당 에러 메세지로 설정되지 않고
		 * 원래 발생한 exception 이 throw 된다. */
		IAB_QUERY_INVENTORY_FAIL(100308),

		/** IAB payment 시도가 실패한 경우 */
		IAB_PURCHASE_FAIL(100309),

		/** 이미 소유하고 있는 아이템임을 moplus 서버에 요청하여 받은 에러 코드 */
		IAB_ITEM_ALREADY_OWNED(100310),

		/** IAB Inventory Server에서 유효하지 않은 SKU(productId) 외부로 Exception을 던져야 하는 에러 */
		IAB_INVALID_GOODS_KEY(100311),

		/** IAB Purchase API 로 재화 소유에 대한 결과를 성공적으로 받았지만, 해당 상품이 결제 시도가 중지 되었거나, 환불된 상태인 경우 */
		IAB_INVALID_PURCHASE_STATE(100312),

		/** IAB consumeItemAsync에서 purchaseToken에 대한 유효성 검증이 실패한 경우 */
		IAB_CONSUMING_ITEM(100313),

		/** IAB 사용중 지원하지 않는 API 버전에 대해 호출을 시도하는 경우 */
		NOT_SUPPORTED_BILLING_API_VERSION(100319),

		/** 결제 시나 Restore 진행시 단말 스토어에서의 지원이 가능하지 않은 경우 */
		NOT_SUPPORTED_STORE(100320),

		/** 결제 취소를 하기 위해 요청하는 결제 정보 데이터가 유효하지 않을 경우 */
		INVALID_PAYMENT_ID(100323),

		/** mapp에서 이미 구매 한 상품에 대해 결제를 시도하고자 할 경우 (IOS용) */
		ITEM_ALREADY_OWNED(100325),

		/** Refund 초기화 에러 */
		REFUND_INIT_ERROR(100326),

		/** 이전에 미처리 된 결제정보가 존재하지만 해당 데이터를 처리하지 않고 새 결제를 시도하고자 할 경우 */
		EXIST_UNFINISHED_ORDER_DATA(100327),

		/** 유효하지 않은 SKU(productId)로 결제를 시도할 경우 (IOS용) */
		INVALID_PG_ID(100328),

		/** 구글 결제에서 사용중인 IAB API version이 구버전일 경우 다른 로그로 구분하기 위해사용 */
		IAB_DEVELOPER_ERROR(100329),

		/** 해당 단말에서 지원하지 않는 기능을 호출하는 경우 */
		NOT_SUPPORTED_FEATURE(100330),

		/** IAB java.medium 라이브러리에서 오뎅 임의의 productId로 결제를 요청해서 RESULT_ITEM_NOT_OWNED 에러가 발생하는 경우 */
		IAB_ITEM_NOT_OWNED(100331),

		/** IAB java.medium 라이브러리에서 sdk 자체적으로는 시도 가능한 상품이라고 판단하고 결제를 시도하였지만 스토어의 응답값이
		 * RESULT_ITEM_UNAVAILABLE 로 돌아오는 경우 */
		IAB_ITEM_UNAVAILABLE(100332),

		/** NSubs, 단말에서 개별 구독상품에 대해 지원하지 않는 경우 */
		ITEM_TYPE_NOT_SUPPORTED(100333),

		/** NSubs, Extra API 호출 에러 */
		SUBS_EXTRA_ERROR(100334),

		/** NSubs, 이미 다른 스토어에 존재하는 IAP계정으로 결제를 시도하는 경우 */
		SUBS_PURCHASE_AT_DIFF_STORE(100335),

		/** NSubs, 이미 같은 상품이 결제 완료된 상태일 경우 */
		SUBS_PURCHASE_SAME_SUBS(100336),

		/** NSubs, 같은 스토어 계정이나 다른 게임 계정으로 같은 상품을 결제를 시도할 경우 */
		SUBS_DIFF_GAME_ACCOUNT_PURCHASED_SAME_SUBS(100337),

		/** NSubs, 같은 스토어 계정이나 다른 게임 계정으로 같은 구독그룹에 속한 구독상품을 결제를 시도할 경우 */
		SUBS_DIFF_GAME_ACCOUNT_PURCHASED_GROUP_SUBS(100338),

		/** NSubs, 유효하지 않은 구글의 subscription Token */
		SUBS_INVALID_PURCHASE_TOKEN(100339),

		/** NSubs, 잘못된 PG에 결제한 상태를 찾았을 경우 */
		SUBS_PG_NOT_OWN_PURCHASE_TOKEN(100340),

		/** NSubs, 처리할 수 없는 Account Hold 상태값을 찾았을 경우 */
		SUBS_GROUP_CONTAINS_ACCOUNT_HOLD(100341),

		/** NSubs, 환불과 프로모션 어뷰징 가능성이 높을 경우 */
		SUBS_PROMOTION_REFUND_ABUSED(100342),

		/** Google Gcm connection 초기화시 필요한 senderId를 제대로 등록하지 않을 경우 */
		EMPTY_SENDER_ID(100501),

		/** Google Gcm connection 초기화시 필요한 device token을 제대로 등록하지 않을 경우 */
		EMPTY_DEVICE_TOKEN(100502),

		/** Google Gcm connection 초기화시 파라메터 options 가 빈 값인 경우 */
		EMPTY_OPTIONS(100503),

		/** 이미 push token 이 등록되어 있지만 다시 등록을 시도하는 경우 */
		ALREADY_REGISTERED_DEVICE_TOKEN(100504),

		/** 국가코드 정보가 비어있는 경우 */
		EMPTY_ACCOUNT_COUNTRY_TOPIC(100505),

		/**  중복되는 작업을 처리하고자 할 경우 */
		DUPLICATED_EXECUTION(100701),

		/** NCLocationClient 초기화 시 Latency URL이 null 일 경우 */
		NOT_SET_LATENCY_SERVER_URL(100702),

		/** NCLocationClient.getUserLocation() 호출시 먼저 받아야 하는 Server 별 location 값이 필요한 경우 */
		NOT_FOUND_LOCATION(100703),

		/** 알 수 없는 에러 발생 시 */
		INQUIRY_UNKNOWN(100901),

		/** Inquiry 파일 서버 에러 시 */
		INQUIRY_FILESERVER_ERROR(100902),

		/** Inquiry 토큰이 잘못된 경우 */
		INQUIRY_INVALID_TOKEN(100903),

		/** Inquiry 토큰이 만료된 경우 */
		INQUIRY_EXPIRED_TOKEN(100904),

		/** 업로드된 첨부파일 수가 최대를 넘는 경우 */
		INQUIRY_EXCEED_MAX_UPLOAD(100905),

		/** 첨부파일이 너무 큰 경우 */
		INQUIRY_EXCEED_FILE_SIZE(100906),

		/** 허용하지 않는 파일 형식인 경우 */
		INQUIRY_INVALID_FILE_TYPE(100907),

		/** 잘못된 요청인 경우 */
		INQUIRY_INVALID_REQUEST(100908),

		/** 유효하지 않은 channel 인 경우 */
		INQUIRY_INVALID_CHANNEL(100909),

		/** inquiry에서 특정 파일 찾는 에러 발생시 */
		INQUIRY_CANNOT_FIND_FILE(100910),

		/** Inquiry에서 Browser가 단말에 설치되어 있지 않은 경우 */
		BROWSER_NOT_FOUND(100911),

		/** 디바이스 Id 가 유효하지 않은 경우 */
		DEVICE_ID_NOT_FOUND(101701),

		/** 빌드 Sign을 구하지 못한 경우 */
		DEVICE_SIGNATURE_EXTRACTION_FAILED(101702),

		/** 결제 매장이 OneStore이고, OneStore API 호출 시 실패한 경우 */
		ONE_STORE_FAIL(101901),

		/** One Store Application Public Key(AID)가 설정되지 않은 경우 (누락 or 값이 없는 경우) */
		ONE_STORE_EMPTY_AID(101902),

		/** One Store iap_service App을 실행시키지 못한경우 (One Store full version 설치 유도) */
		ONE_STORE_NEED_UPDATE(101903),

		/** One Store App 서명이 일치하지 않아 결제 시도가 중지 된 경우 */
		ONE_STORE_SECURITY_ERROR(101904),

		/** Bind 시도에 대한 TimeOut */
		ONE_STORE_CANNOT_CONNECT(101905),

		/** Purchase 에러시 */
		ONE_STORE_PURCHASE_FAIL(101906),

		/** Purchase 결제 처리가 된 후, ConsumePurchase 시 트랜잭션 정보 없을 때 */
		ONE_STORE_ITEM_NOT_FOUND(101907),

		/** 컨슘 대상 상품이 없음 */
		ONE_STORE_NOT_EXIST_PURCHASE(101908),

		/** OneStore LicenseChecke 시 이미 로그인 된 상태에서 LicenseCheck 함수가 호출되었을 경우 */
		ONE_STORE_NEED_LOGIN(101909),

		/** 소유한 Product가 아닐 경우 */
		ONE_STORE_ITEM_NOT_OWNED(101910),

		/** 이미 구매하여 소지중인 아이템을 다시 구매할 경우 */
		ONE_STORE_ITEM_ALREADY_OWNED(101911),

		/** 개발자 에러로서 Api 호출시의 parameter를 확인 필요 */
		ONE_STORE_DEVELOPER_ERROR(101912),

		/** 해당 ProductId에 대해서 One상품이 아닌 경우 */
		ONE_STORE_ITEM_UNAVAILABLE(101913),

		/** One Store Client에서 여러 Return 값 사용하기 때문에 필요 */
		ONE_STORE_BILLING_UNAVAILABLE(101914),

		/** One Store 결제 서버 에러 */
		ONE_STORE_SERVICE_UNAVAILABLE(101915),

		/** 5점 미만 또는 Client에서 달라는 값만 주고 부가적인 데이터를 주지 않을때 해당 에러 보냄 */
		ONE_STORE_UNDEFINED(101916),

		/** One Store의 Api 호출시 오류 발생 */
		ONE_STORE_UNKNOWN(101917),

		/** App Uninstall 할때 Token 유효성 체크하는 Android에서 사용하는 권한 관련 Error */
		RESOURCE_DENY(102303),

		/** Moplus용 Camera API 호출 시 단말에서 해당 cameraId 에 해당하는 camera 가 유효하지 않다는 예외가 발생할 경우 */
		CAMERA_NOT_AVAILABLE(102304),

		/** 삼성 IAP, SProductInfo 조회 실패 */
		SAMSUNG_IAP_ITEM_NOT_FOUND(102501),

		/** 삼성 IAP, PurchaseId 조회 실패 */
		SAMSUNG_IAP_NOT_EXIST_PURCHASE(102502),

		/** 삼성 IAP */
		SAMSUNG_IAP_FAIL(102503),

		/** 프로필 이미지 변경 실패, 이미지 생성 에러 */
		PROFILE_IMAGE_CREATE_IMAGE_ERROR(102602),

		/** 프로필 이미지 변경 실패, 이미지 확인 에러 */
		PROFILE_IMAGE_CHECK_IMAGE_ERROR(102604),

		/** iOS moplus api 콜 exception */
		CALL_API_INVALID_PATH(102901),

		/** NFC 리더기를 사용할 수 없는 경우 */
		COUPON_NFC_READER_NOT_AVAILABLE(103001),

		/** NFC Tag 포맷이 지원되지 않는 경우 */
		COUPON_NFC_READER_UNSUPPORTED_FORMAT(103002),

		/** NFC 최대 대기 시간을 초과한 경우 */
		COUPON_NFC_READER_MAX_WAITING_TIME_EXCEEDED(103003),

		/** GooglePlay Games Services Reward 에러 코드 */
		/** 보상 아이템이 없을 경우 */
		GOOGLE_REWARD_NO_ITEM_TO_DELIVER(103100),

		/** 보상 아이템 지급 실패 */
		GOOGLE_REWARD_ITEM_DELIVER_FAILED(103101),

		/** 보상 지급 요청됨 */
		GOOGLE_REWARD_ITEM_DELIVER_REQUESTED(103102),

		/** 유효하지 않은 clientInfo */
		GOOGLE_REWARD_INVALID_CLIENT_INFO(103103),

		/** 보상 지급을 위한 플레이어 정보 확인에 실패 */
		GOOGLE_REWARD_PLAYER_INFO_QUERY_FAILED(103104),

		/** 현재 디바이스가 등록된 디바이스가 아닌 경우 */
		TWO_FACTOR_AUTH_CURRENT_DEVICE_NOT_REGISTERED(103201);

		/**
		 * Set once in the constructor and never changed, so a constant's code is fixed for the
		 * life of the process.
		 */
		final int nativeInt;

		Error(int x) {
			nativeInt = x;
		}

		public int getErrorCode() {
			return nativeInt;
		}

		/**
		 * Linear scan over values(), which builds a new array on every call. An unmatched code
		 * returns UNKNOWN, never null, so callers cannot tell getError(100100) from
		 * getError(12345). If two constants ever shared a code, the one declared first would win.
		 */
		public static Error getError(int errorCode) {
			for (Error error : Error.values()) {
				if (error.getErrorCode() == errorCode) {
					return error;
				}
			}

			return UNKNOWN;
		}
	}

    /**
     * Same as the three-argument form with HTTP status 0, which marks the error as not coming from
     * an HTTP response.
     */
    public static NcJSONObject buildErrorJsonObject(Error error, String text) {
        return buildErrorJsonObject(error, DEFAULT_HTTP_STATUS, text);
	}

    /**
     * Produces {"error": code, "http_status": httpStatus, "text": ...}. A null or empty text falls
     * back to the enum constant's name, since Error does not override toString. For example,
     * (NETWORK_TIMEOUT, 504, null) gives error 100105, http_status 504, text "NETWORK_TIMEOUT". A
     * null error throws NullPointerException at getErrorCode.
     */
    public static NcJSONObject buildErrorJsonObject(Error error, int httpStatus, String text) {
		NcJSONObject resultJsonObj = new NcJSONObject();
        resultJsonObj.put(KEY_ERROR, error.getErrorCode());
		resultJsonObj.put(KEY_HTTP_STATUS, httpStatus);
		if (TextUtils.isEmpty(text)) {
			resultJsonObj.put(KEY_TEXT, error.toString());
		} else {
			resultJsonObj.put(KEY_TEXT, text);
		}

		return resultJsonObj;
	}

	/**
	 * With no sub-code the result is just the decimal code, e.g. 3100 gives "3100".
	 */
	public static String getDisplayError(int error) {
		return getDisplayError(error, 0);
	}

	/**
	 * A subError of 0 means "none" and gives only the main code. Otherwise the sub-code is
	 * zero-padded to at least three digits but never cut: (3100, 7) gives "3100:007" and (3100,
	 * 1234) gives "3100:1234". String.format uses the default locale, so the digit characters
	 * follow that locale.
	 */
	public static String getDisplayError(int error, int subError) {
		if (subError == 0) {
			return Integer.toString(error);
		} else {
			return String.format("%d:%03d", error, subError);
		}
	}

	/**
	 * Only these four server codes count. TOKEN_NOT_FOUND, TOKEN_INVALID and SESSION_PERSISTENT
	 * return false, and so does the client code Error.INVALID_SESSION (100201), because it lies in
	 * a different range.
	 */
	public static boolean isInvalidSession(int error) {
		return (error == NP.SESSION_INVALID
				|| error == NP.SESSION_NOT_FOUND
				|| error == NP.CLIENT_NOT_FOUND
                || error == NP.SESSION_TIMEOUT);
	}

	/**
	 * True only for 4xx and 5xx. 0 (the default), 3xx redirects and 600 return false.
	 */
	public static boolean isHttpStatusError(int httpStatus) {
		return (httpStatus >= 400 && httpStatus < 600);
	}

    /**
     * Only SESSION_PERSISTENT (3325) returns true. The codes accepted by isInvalidSession all
     * return false here, so the two checks never overlap. To add a code, add a case above default.
     */
    public static boolean shouldRefreshSession(int code) {
        switch (code) {
            case NP.SESSION_PERSISTENT:
                return true;
            default:
                return false;
        }
    }
}
