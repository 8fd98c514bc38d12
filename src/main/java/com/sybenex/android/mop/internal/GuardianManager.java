/*
 * Sends five kinds of server request through GuardianRequest (getPolicies, meetAgeLimit,
 * sendEmail, verifyEmail and agree) and reports each outcome to an NcCallback. Every method builds
 * its request with an anonymous listener and executes it with the caller's MetaData. A response
 * becomes a success result wrapping its data, and an error becomes an error result built from the
 * MetaData's API domain and the response. Apart from the singleton instance the class keeps no
 * state, so calls are independent and may be issued in any order.
 */
package com.sybenex.android.mop.internal;

import com.sybenex.android.mop.MetaData;
import com.sybenex.android.mop.NcCallback;
import com.sybenex.android.mop.NcPlatformSdk;
import com.sybenex.android.mop.apigate.BaseHttpRequest;
import com.sybenex.android.mop.apigate.HttpResponse;
import com.sybenex.android.mop.apigate.NcJSONObject;
import com.sybenex.android.mop.apigate.requests.GuardianRequest;
import com.sybenex.android.mop.utils.NcResultBuilder;

class GuardianManager {
	
	private static final String TAG = "GuardianManager";
	
	/**
	 * Set during class initialization by calling get(), so later get() calls find it non-null and
	 * return it without entering the lock.
	 */
	private static GuardianManager mInstance = GuardianManager.get();
	
	private GuardianManager() {};
	
	public static GuardianManager get() {
		if (mInstance == null) {
			synchronized (GuardianManager.class) {
				if (mInstance == null) {
					mInstance = new GuardianManager();
				}
			}
		}
		return mInstance;
	}
	
	/**
	 * Every wrapper below follows this pattern. A null callback still lets the request run, but
	 * its result is discarded on both success and error.
	 */
	void getPolicies(final NcCallback callback, final MetaData meta) {
		GuardianRequest.getPolicies(new BaseHttpRequest.Listener() {
			@Override
			public void onResponse(HttpResponse res) {
				NcJSONObject data = res.getData();
				if (callback != null) callback.onCompleted(NcResultBuilder.buildSuccess(data));
			}

			@Override
			public void onError(HttpResponse res) {
				// The listener captures meta and reads it again here to name the API domain in the
				// error result.
				if (callback != null) callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), res));
			}
		}).execute(meta);
	}
	
	/**
	 * ncPasswordHex is forwarded to the request unchanged; no encoding or checking happens here.
	 */
	void meetAgeLimit(String ncPasswordHex, final NcCallback callback, final MetaData meta) {
		GuardianRequest.meetAgeLimit(ncPasswordHex, new BaseHttpRequest.Listener() {
			@Override
			public void onResponse(HttpResponse res) {
				NcJSONObject data = res.getData();
				if (callback != null) callback.onCompleted(NcResultBuilder.buildSuccess(data));
			}

			@Override
			public void onError(HttpResponse res) {
				if (callback != null) callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), res));
			}
		}).execute(meta);
	}

	void sendEmail(String guardEmail, String auth_type, final NcCallback callback, final MetaData meta) {
		// The language code is read at call time, so the request carries whatever language the SDK
		// reports when sendEmail runs.
		String language = NcPlatformSdk.getLanguageCodeInternal();
		GuardianRequest.sendEmail(guardEmail, language, auth_type, new BaseHttpRequest.Listener() {
			@Override
			public void onResponse(HttpResponse res) {
				NcJSONObject data = res.getData();
				if (callback != null) callback.onCompleted(NcResultBuilder.buildSuccess(data));
			}

			@Override
			public void onError(HttpResponse res) {
				if (callback != null) callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), res));
			}
		}).execute(meta);
	}
	
	/**
	 * Delegates to GuardianRequest.verifyEmail, passing the id, the code and the auth type in that
	 * order.
	 */
	void verifyCode(String guardId, String verifyCode, String authType, final NcCallback callback, final MetaData meta) {
		GuardianRequest.verifyEmail(guardId, verifyCode, authType, new BaseHttpRequest.Listener() {
			@Override
			public void onResponse(HttpResponse res) {
				NcJSONObject data = res.getData();
				if (callback != null) callback.onCompleted(NcResultBuilder.buildSuccess(data));
			}

			@Override
			public void onError(HttpResponse res) {
				if (callback != null) callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), res));
			}
		}).execute(meta);
	}
	
	void agree(String guardId, String param, final NcCallback callback, final MetaData meta) {
		GuardianRequest.agree(guardId, param, new BaseHttpRequest.Listener() {
			@Override
			public void onResponse(HttpResponse res) {
				NcJSONObject data = res.getData();
				if (callback != null) callback.onCompleted(NcResultBuilder.buildSuccess(data));
			}

			@Override
			public void onError(HttpResponse res) {
				if (callback != null) callback.onCompleted(NcResultBuilder.buildError(meta.getApiDomain(), res));
			}
		}).execute(meta);
	}
}
