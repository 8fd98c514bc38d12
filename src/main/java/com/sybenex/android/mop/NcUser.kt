/*
 * Exposes user-account operations as static entry points that all follow one pipeline: the
 * optional MetaData is filled with the API name and domain, the callback (if any) is wrapped by
 * ApiLogHelper, a Validate is built with NotEmptyValidator checks, and the call returns early when
 * validation fails. Calls that pass validation are delegated to UserManager with the same wrapped
 * callback and metaData. MetaData must be prepared first because both the wrapper and Validate
 * take it. The two synchronous getters return values directly and close their log entry with
 * ApiLogManager themselves.
 */
package com.sybenex.android.mop

import com.sybenex.android.mop.internal.validate.NotEmptyValidator
import com.sybenex.android.mop.internal.validate.Validate
import com.sybenex.android.mop.utils.LogUtils
import org.json.JSONException

object NcUser {

  /**
   * Passed to setApiInfo as the class part of each API record and used as the log tag, so every
   * method here is recorded under the same name.
   */
  private val TAG = "NcUser"

  /**
   * 현재 유저의 userId 를 반환합니다.
   *
   * @param metaData 트랙킹을 위한 문자열정보
   * @return userId
   */
  @JvmStatic
  @JvmOverloads
  fun getUserId(metaData: MetaData? = null): String? {
    // The parameter is shadowed by a local var so the result of MetaData.get(...).setApiInfo
    // replaces the caller's argument, and every later step sees the enriched value.
    var metaData = metaData
    metaData = MetaData.get(metaData).setApiInfo(TAG, "getUserId", NcDomain.NcUser_GetUserId)

    val validate = Validate(metaData)
    // A null return can mean failed validation as well as UserManager having no id, so callers
    // cannot tell the two apart from the result.
    if (!validate.isValid) {
      return null
    }

    val userId = UserManager.getUserId()
    LogUtils.d(TAG, "getUserId{userId=%s}", userId)
    // Synchronous getters have no callback to wrap, so the result is handed to
    // ApiLogManager.get().end explicitly with the same metaData.
    ApiLogManager.get().end(userId, metaData)
    return userId
  }

  /**
   * 현재 유저의 gameAccountId 를 반환합니다.
   *
   * @param metaData 트랙킹을 위한 문자열정보
   * @return gameAccountId
   */
  @JvmStatic
  @JvmOverloads
  fun getGameAccountId(metaData: MetaData? = null): String? {
    var metaData = metaData
    metaData = MetaData.get(metaData).setApiInfo(TAG, "getGameAccountId", NcDomain.NcUser_GetGameAccountId)

    val validate = Validate(metaData)
    if (!validate.isValid) {
      return null
    }

    // Read as a property, unlike the userId lookup, but the validate, log and end steps are the
    // same.
    val id = UserManager.gameAccountId
    LogUtils.d(TAG, "getGameAccountId{gameAccountId=%s}", id)
    ApiLogManager.get().end(id, metaData)
    return id
  }

  /**
   * 대표 프로필 이미지를 설정
   *
   * @param imageType 이미지 타입
   * @param imageKey  이미지 식별자
   * @param extraData 추가 데이터
   * @param callback        콜백
   */
  @JvmStatic
  @JvmOverloads
  fun setMyProfileImage(imageType: String?, imageKey: String?, extraData: Map<String, Any?>?, callback: NcCallback, metaData: MetaData? = null) {
    var metaData = metaData
    metaData = MetaData.get(metaData).setApiInfo(TAG, "setMyProfileImage", NcDomain.NcUser_SetMyProfileImage)

    var callback = callback
    // The wrapped callback, not the raw one, goes to both Validate and UserManager, so every
    // outcome passes through the same ApiLogHelper wrapper.
    callback = ApiLogHelper.wrap(callback, metaData)
    val validate = Validate(callback, metaData)
    // extraData is only attached to the log and never validated, so null or empty maps pass
    // through to UserManager unchanged.
    validate.setLog("extraData=%s", extraData)
    // Both checks must pass: for example imageType "" with imageKey "k1" makes isValid false and
    // the method returns before reaching UserManager.
    validate.addValidator(NotEmptyValidator("imageType", imageType))
    validate.addValidator(NotEmptyValidator("imageKey", imageKey))
    if (!validate.isValid) {
      return
    }

    // The !! assertions depend on the validators above having rejected null values; removing a
    // validator would turn a null argument into a NullPointerException here.
    UserManager.setMyProfileImage(imageType!!, imageKey!!, extraData, callback, metaData)
  }

  /**
   * 대표 프로필 이미지 조회
   *
   * @param gameAccountId gameAccountId
   * @param extraData     추가 데이터
   * @param callback            콜백
   */
  @JvmStatic
  @JvmOverloads
  fun getProfileImage(gameAccountId: String?, extraData: Map<String, Any?>?, callback: NcCallback, metaData: MetaData? = null) {
    var metaData = metaData
    metaData = MetaData.get(metaData).setApiInfo(TAG, "getProfileImage", NcDomain.NcUser_GetProfileImage)

    var callback = callback
    callback = ApiLogHelper.wrap(callback, metaData)
    val validate = Validate(callback, metaData)
    validate.setLog("extraData=%s", extraData)
    validate.addValidator(NotEmptyValidator("gameAccountId", gameAccountId))
    if (!validate.isValid) {
      return
    }

    UserManager.getProfileImage(gameAccountId!!, extraData, callback, metaData)
  }

  /**
   * gameCode 에 해당하는 계정 조회
   *
   * @param gameCode 게임코드
   * @param callback       콜백
   */
  @JvmStatic
  @JvmOverloads
  fun getAccountsByGameCode(gameCode: String?, callback: NcCallback?, metaData: MetaData? = null) {
    var metaData = metaData
    metaData = MetaData.get(metaData).setApiInfo(TAG, "getAccountsByGameCode", NcDomain.NcUser_GetAccountsByGameCode)

    // Here the callback parameter is nullable and is wrapped as is, so a null callback still goes
    // through validation and delegation.
    val wrapped = ApiLogHelper.wrap(callback, metaData)
    val validate = Validate(wrapped, metaData)
    validate.addValidator(NotEmptyValidator("gameCode", gameCode))
    if (!validate.isValid) {
      return
    }

    UserManager.getAccountsByGameCode(gameCode!!, wrapped, metaData)
  }

  /**
   * 프로필 이미지 등록
   *
   * @param image     이미지 사진 정보
   * @param extraData 추가 데이터
   * @param callback        콜백
   */
  @JvmStatic
  @JvmOverloads
  @Throws(JSONException::class)
  fun uploadMyProfileImage(image: String?, extraData: Map<String, Any?>?, callback: NcCallback?, metaData: MetaData? = null) {
    // @Throws exposes JSONException to Java callers as a checked exception; the body itself only
    // validates and delegates.
    var metaData = metaData
    metaData = MetaData.get(metaData).setApiInfo(TAG, "uploadMyProfileImage", NcDomain.NcUser_UploadMyProfileImage)

    val wrapped = ApiLogHelper.wrap(callback, metaData)
    val validate = Validate(wrapped, metaData)
    validate.setLog("extraData=%s", extraData)
    validate.addValidator(NotEmptyValidator("image", image))
    if (!validate.isValid) {
      return
    }

    UserManager.uploadMyProfileImage(image!!, extraData, wrapped, metaData)
  }

  /**
   * 프로필 이미지 삭제
   *
   * @param extraData 추가 데이터
   * @param callback        콜백
   */
  @JvmStatic
  @JvmOverloads
  fun removeMyProfileImage(extraData: Map<String, Any?>?, callback: NcCallback?, metaData: MetaData? = null) {
    var metaData = metaData
    metaData = MetaData.get(metaData).setApiInfo(TAG, "removeMyProfileImage", NcDomain.NcUser_RemoveMyProfileImage)

    val wrapped = ApiLogHelper.wrap(callback, metaData)
    val validate = Validate(wrapped, metaData)
    validate.setLog("extraData=%s", extraData)
    // No validators are added, so the outcome depends only on the checks Validate performs on its
    // own.
    if (!validate.isValid) {
      return
    }

    UserManager.removeMyProfileImage(extraData, wrapped, metaData)
  }

  /**
   * 내 프로필 조회
   *
   * @param callback 콜백
   */
  @JvmStatic
  @JvmOverloads
  fun getMyProfile(callback: NcCallback?, metaData: MetaData? = null) {
    var metaData = metaData
    metaData = MetaData.get(metaData).setApiInfo(TAG, "getMyProfile", NcDomain.NcUser_GetMyProfile)

    val wrapped = ApiLogHelper.wrap(callback, metaData)
    val validate = Validate(wrapped, metaData)
    if (!validate.isValid) {
      return
    }

    // With no arguments to check, control reaches UserManager whenever Validate accepts the
    // wrapped callback and metaData.
    UserManager.getMyProfile(wrapped, metaData)
  }

  /**
   * 로그인한 계정정보 획득
   *
   * @param callback 콜백
   */
  @JvmStatic
  @JvmOverloads
  fun getAccountInfo(callback: NcCallback?, metaData: MetaData? = null) {
    var metaData = metaData
    metaData = MetaData.get(metaData).setApiInfo(TAG, "getAccountInfo", NcDomain.NcUser_GetAccountInfo)

    val wrapped = ApiLogHelper.wrap(callback, metaData)
    val validate = Validate(wrapped, metaData)
    if (!validate.isValid) {
      return
    }

    // Same pattern as getMyProfile: the account details arrive later through the wrapped callback.
    UserManager.getAccountInfo(wrapped, metaData)
  }
}
