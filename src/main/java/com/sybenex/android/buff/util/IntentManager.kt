/*
 * Starts outside activities from a Context: Custom Tabs for web links, store pages, email
 * composers and share sheets. The target store is chosen by comparing the string resource
 * app_store_target with two store names. linkToBuffStore and shareInviteMessage both branch this
 * way and fall back to the third store for any other value. Every share helper builds its message
 * text and then goes through sendTextContent.
 */
package com.sybenex.android.buff.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

import com.sybenex.android.buff.R

import kotlin.text.Charsets

/**
 * Intent 전환 데이터 전달 작업
 */
object IntentManager {
    /**
     * 지정 URL 호출.<br></br> Chrome Custom Tabs 사용
     *
     * @param context 현재 Context
     * @param url      호출 Url
     */
    fun linkToUrl(context: Context?, url: String?) {
        // Sharing is off, the URL bar stays visible while scrolling, and the page title is shown.
        // A null context skips the launch after the intent is built.
        val intentBuilder = CustomTabsIntent.Builder()
        intentBuilder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        intentBuilder.setUrlBarHidingEnabled(false)
        intentBuilder.setShowTitle(true)
        val customTabsIntent = intentBuilder.build()
        if (context != null) {
            customTabsIntent.launchUrl(context, Uri.parse(url))
        }
    }

    /**
     * 므프 원스토어 링크
     *
     * @param context 현재 Context
     */
    fun linkToTStore(context: Context) {
        try {
            val _Intent = Intent()
            _Intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // The component is explicit. The package name comes from app_tstore_fullid, and the
            // class name is that package plus "." plus app_tstore_shortid, all read from
            // resources.
            _Intent.setClassName(context.getString(R.string.app_tstore_fullid), context.getString(R.string.app_tstore_fullid) + "." + context.getString(R.string.app_tstore_shortid))
            _Intent.setAction("COLLAB_ACTION")
            // The extra holds the UTF-8 bytes of "PRODUCT_VIEW/" + app_tstore_prodid + "/0".
            _Intent.putExtra("com.skt.skaf.COL.URI", ("PRODUCT_VIEW/" + context.getString(R.string.app_tstore_prodid) + "/0").toByteArray(Charsets.UTF_8))
            _Intent.putExtra("com.skt.skaf.COL.REQUESTER", context.getString(R.string.app_tstore_shortid))
            context.startActivity(_Intent)
        } catch (exception: ActivityNotFoundException) {
            // When that component is not installed, the store's web page opens in a Custom Tab
            // instead.
            linkToUrl(context, context.getString(R.string.link_tstore_buff))
        }

    }

    /**
     * 므프 스토어 링크 (대상 스토어에 따라 원스토어, 갤럭시 앱스, 구글 플레이)
     *
     * @param context
     */
    fun linkToBuffStore(context: Context) {
        if (context.getString(R.string.app_store_target) == context.getString(R.string.app_store_tstore)) {
            IntentManager.linkToTStore(context)
        } else if (context.getString(R.string.app_store_target) == context.getString(R.string.app_store_galaxyapps)) {
            linkToBuffGalaxyApps(context)
        } else {
            linkToBuffGooglePlay(context)
        }
    }

    fun linkToBuffGalaxyApps(context: Context) {
        val _Intent = Intent(Intent.ACTION_VIEW)
        _Intent.data = Uri.parse(context.getString(R.string.link_buff_galaxy_apps))
        // There is no catch here, so ActivityNotFoundException reaches the caller when no app
        // handles the link.
        context.startActivity(_Intent)
    }

    fun linkToBuffGooglePlay(context: Context) {
        val _Intent = Intent(Intent.ACTION_VIEW)
        _Intent.data = Uri.parse(context.getString(R.string.link_buff_googleplay))
        context.startActivity(_Intent)
    }

    /**
     * 므프 개발 개발자에게 문의하기
     *
     * @param context
     */
    fun mailToBuff(context: Context) {
        // SENDTO with a mailto URI limits the chooser to apps that handle email.
        val email = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", context.getString(R.string.mail_buff), null))
        context.startActivity(Intent.createChooser(email, context.getString(R.string.txt_feedback)))
    }

    /**
     * 문의하기
     *
     * @param context
     * @param mailAddress 받는 메일 주소
     */
    fun mailTo(context: Context, mailAddress: String?) {
        val email = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mailAddress, null))
        context.startActivity(Intent.createChooser(email, context.getString(R.string.txt_mail_to_scheme)))
    }

    /**
     * 므프 친구초대 : 모든 SNS 채널 이용 가능.<br></br> `shareInviteMessage(Context, String)`에 므프 기본 공유 텍스트 적용.
     *
     * @param context
     */
    fun shareInviteMessage(context: Context) {
        shareInviteMessage(context, context.getString(R.string.txt_sns_invite_message))
    }

    /**
     * 므프 친구초대 : 모든 SNS 채널 이용 가능.
     *
     * @param context
     * @param message  초대 메시지
     */
    fun shareInviteMessage(context: Context, message: String) {
        var shareMessage = message
        // A single space separates the message from the store link, so "Hi" becomes "Hi " followed
        // by the target store's link.
        shareMessage += " "
        if (context.getString(R.string.app_store_target) == context.getString(R.string.app_store_tstore)) {
            shareMessage += context.getString(R.string.link_tstore_buff)
        } else if (context.getString(R.string.app_store_target) == context.getString(R.string.app_store_galaxyapps)) {
            shareMessage += context.getString(R.string.link_galaxyapps_buff)
        } else {
            shareMessage += context.getString(R.string.link_googleplay_buff)
        }
        sendTextContent(context, shareMessage)
    }

    fun sendTextContent(context: Context, text: String?) {
        val _Intent = Intent(Intent.ACTION_SEND)
        _Intent.type = "text/plain"
        _Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
        _Intent.putExtra(Intent.EXTRA_TEXT, text)
        // The plain-text SEND intent is wrapped in a chooser, so the user picks the app each time.
        context.startActivity(Intent.createChooser(_Intent, context.getString(R.string.txt_appshare)))
    }

    fun sendSchemeShareMessage(context: Context?, title: String?, url: String) {
        var _Msg = url
        if (title != null) {
            // Title and URL are joined by a space, and a null title shares the URL alone. A null
            // context throws NullPointerException at context!!.
            _Msg = title + " " + url
        }
        IntentManager.sendTextContent(context!!, _Msg)
    }
}
