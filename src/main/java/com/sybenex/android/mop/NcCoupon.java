package com.sybenex.android.mop;

import android.app.Activity;

import com.sybenex.android.mop.internal.validate.NotEmptyValidator;
import com.sybenex.android.mop.internal.validate.NotNullValidator;
import com.sybenex.android.mop.internal.validate.RangeValidator;
import com.sybenex.android.mop.internal.validate.Validate;

import java.util.Map;

/**
 * 쿠폰 소진 및 리워드 요청을 위한 API를 모아 놓은 클래스입니다.
 */
public class NcCoupon {
	private static final String TAG = NcCoupon.class.getSimpleName();
	
	/**
	 * 소진인증 키와 대상 캐릭터 정보(캐릭터 인증키, 캐릭터 명)를 가지고
	 * 쿠폰소진을 요청합니다.
	 * @param couponKey 소진인증 키
	 * @param gameServerId 게임서버 아이디
	 * @param characterKey 캐릭터 인증키	
	 * @param characterName 캐릭터 이름
	 * @param callback 쿠폰 소진 결과가 반환되는 콜백 객체
	 */
	public static void consumeCoupon(
		String couponKey, 
		Short gameServerId, 
		String characterKey, 
		String characterName, 
		final NcCallback callback) {
		consumeCoupon(couponKey, gameServerId, characterKey, characterName, callback, null);
	}

	/**
	 * 소진인증 키와 대상 캐릭터 정보(캐릭터 인증키, 캐릭터 명)를 가지고 
	 * 쿠폰소진을 요청합니다.
	 * @param couponKey 소진인증 키
	 * @param gameServerId 게임서버 아이디
	 * @param characterKey 캐릭터 인증키	
	 * @param characterName 캐릭터 이름
	 * @param callback 쿠폰 소진 결과가 반환되는 콜백 객체
	 * @param metaData 유저 정의 데이터
	 */
	public static void consumeCoupon(
		String couponKey, 
		Short gameServerId, 
		String characterKey, 
		String characterName, 
		final NcCallback callback, 
		final MetaData metaData) {
		// The metadata is built and the callback wrapped before validation, so a validation
		// failure is also reported through the logged callback.
		final MetaData newMetaData = MetaData.get(metaData).setApiInfo(TAG, "consumeCoupon", NcDomain.NcCoupon_ConsumeCoupon);
		final NcCallback newCallback = ApiLogHelper.wrap(callback, newMetaData);
		
		Validate validate = new Validate(newCallback, newMetaData);
		// The other arguments are only logged. Only couponKey is checked, so gameServerId,
		// characterKey and characterName reach CouponManager even when null.
		validate.setLog("gameServerId=%s, characterKey=%s, characterName=%s", gameServerId, characterKey, characterName);
		validate.addValidator(new NotEmptyValidator("couponKey", couponKey));
		if (!validate.isValid()) {
			return;
		}
		
		CouponManager.get().consumeCoupon(couponKey, gameServerId, characterKey, characterName, newCallback, newMetaData);
	}

	/**
	 * 사용자가 지정한 페이지에 해당하는 소진된 쿠폰 목록을 요청합니다.
	 * @param pageIndex 사용자가 요청하고자 하는 페이지 번호
	 * @param pageSize 사용자가 지정하고자 하는 페이지별 항목갯수
	 * @param callback 요청결과가 전달되어 오기 위한 콜백
	 */
	public static void getConsumedCoupons(int pageIndex, int pageSize, final NcCallback callback) {
		getConsumedCoupons(pageIndex, pageSize, callback, null);
	}

	/**
	 * 사용자가 지정한 페이지에 해당하는 소진된 쿠폰 목록을 요청합니다.
	 * @param pageIndex 사용자가 요청하고자 하는 페이지 번호
	 * @param pageSize 사용자가 지정하고자 하는 페이지별 항목갯수
	 * @param callback 요청결과가 전달되어 오기 위한 콜백
	 * @param metaData 유저 정의 데이터
	 */
	public static void getConsumedCoupons(int pageIndex, int pageSize, final NcCallback callback, final MetaData metaData) {
		final MetaData newMetaData = MetaData.get(metaData).setApiInfo(TAG, "getConsumedCoupons", NcDomain.NcCoupon_GetConsumedCoupons);
		final NcCallback newCallback = ApiLogHelper.wrap(callback, newMetaData);
		
		Validate validate = new Validate(newCallback, newMetaData);
		// Pages start at 1, so a pageIndex of 0 is rejected. Neither value has an upper bound.
		validate.addValidator(new RangeValidator("pageIndex", pageIndex).setMin(1));
		validate.addValidator(new RangeValidator("pageSize", pageSize).setMin(1));
		if (!validate.isValid()) {
			return;
		}

		CouponManager.get().getConsumedCoupons(pageIndex, pageSize, newCallback, newMetaData);
	}

	/**
	 * 쿠폰 NFC 태그를 읽기 위한 NFC 리더기를 띄우고, 소진을 시작합니다.
	 * @param activity NFC 리더기를 실행하는 activity
	 * @param extraData 추가적인 정보
	 * @param callback NFC 리더기를 통해 소진이 이루어진 후 소진결과가 전달되어 오는 콜백
	 */
	public static void showNfcReaderForConsumption(Activity activity, Map<String, Object> extraData, final NcCallback callback) {
		showNfcReaderForConsumption(activity, extraData, callback, null);
	}

	/**
	 * 쿠폰 NFC 태그를 읽기 위한 NFC 리더기를 띄우고, 소진을 시작합니다.
	 * @param activity NFC 리더기를 실행하는 activity
	 * @param extraData 추가적인 정보
	 * @param callback NFC 리더기를 통해 소진이 이루어진 후 소진결과가 전달되어 오는 콜백
	 * @param metaData 유저 정의 데이터
	 */
	public static void showNfcReaderForConsumption(Activity activity, Map<String, Object> extraData, final NcCallback callback, final MetaData metaData) {
		final MetaData newMetaData = MetaData.get(metaData).setApiInfo(TAG, "showNfcReaderForConsumption", NcDomain.NcCoupon_ShowNfcReaderForConsumption);
		final NcCallback newCallback = ApiLogHelper.wrap(callback, newMetaData);
		
		Validate validate = new Validate(newCallback, newMetaData);
		validate.setLog("extraData=%s", extraData);
		validate.addValidator(new NotNullValidator("activity", activity));
		if (!validate.isValid()) {
			return;
		}

		// The domain comes back from the name stored by setApiInfo. valueOf throws
		// IllegalArgumentException for a string that isn't an NcDomain constant.
		NcDomain domain = NcDomain.valueOf(newMetaData.getApiDomain());
		// If this domain is already busy, the call stops here and newCallback is passed to the
		// busy check.
		if (Utils.checkApiStatusBusy(domain, newCallback)) {
			return;
		}
		// Wrapping happens only after the busy check passes, so a rejected call cannot release the
		// busy state held by the call in progress. The domain is freed only when wrappedCallback
		// is invoked.
		final NcCallback wrappedCallback = Utils.wrapForReleaseApiStatusBusy(domain, newCallback);
		
		CouponManager.get().showNfcReaderForConsumption(activity, extraData, wrappedCallback, newMetaData);
	}
}
