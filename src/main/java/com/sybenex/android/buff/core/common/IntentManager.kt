/*
 * Opens destinations outside the app: web pages in a Custom Tab, the app's store listing, mail
 * composers and the system share sheet. The store is chosen by comparing the app_store_target
 * string resource with app_store_tstore and app_store_galaxyapps. Any other value falls through to
 * the googleplay links. linkToBuffStore and shareInviteMessage repeat the same comparison, so both
 * take the same branch for one set of resources. All text sharing goes through sendTextContent.
 * Only linkToTStore catches ActivityNotFoundException; the other launches do not catch it.
 */
package com.sybenex.android.buff.core.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

import com.sybenex.android.buff.R

object IntentManager {
    //인앱콘텐츠 브라우져로 오픈하기
    fun linkToUrl(context: Context?, url: String?) {
        // The tab has its share menu off, a toolbar that stays visible on scroll, and the page
        // title shown.
        val builder = CustomTabsIntent.Builder()
        builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        builder.setUrlBarHidingEnabled(false)
        builder.setShowTitle(true)
        val customTabsIntent = builder.build()
        // With a null context the tab is still built, but nothing is launched and no error is
        // raised.
        context?.let {
            customTabsIntent.launchUrl(it, Uri.parse(url))
        }
    }

    //앱스토어 링크
    fun linkToBuffStore(context: Context) {
        // For example, if app_store_target equals the app_store_galaxyapps value, the first test
        // fails and the second branch runs.
        when {
            context.getString(R.string.app_store_target) ==
                    context.getString(R.string.app_store_tstore) -> {
                linkToTStore(context)
            }
            context.getString(R.string.app_store_target) ==
                    context.getString(R.string.app_store_galaxyapps) -> {
                linkToBuffGalaxyApps(context)
            }
            else -> {
                linkToBuffGooglePlay(context)
            }
        }
    }

    fun linkToTStore(context: Context) {
        try {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // The component is explicit: the package is app_tstore_fullid and the class is that
            // package plus "." plus app_tstore_shortid, so the system does not resolve it by
            // action.
            intent.setClassName(
                context.getString(R.string.app_tstore_fullid),
                context.getString(R.string.app_tstore_fullid) + "." + context.getString(R.string.app_tstore_shortid)
            )
            intent.action = "COLLAB_ACTION"
            val id: String =
                "PRODUCT_VIEW/" + context.getString(R.string.app_tstore_prodid) + "/0"
            // This extra is passed as the bytes of "PRODUCT_VIEW/<prodid>/0", not as a String.
            intent.putExtra("com.skt.skaf.COL.URI", id.toByteArray())
            intent.putExtra(
                "com.skt.skaf.COL.REQUESTER",
                context.getString(R.string.app_tstore_shortid)
            )
            context.startActivity(intent)
        } catch (anf: ActivityNotFoundException) {
            // Reached when the explicit activity is not installed; the same listing is opened as a
            // web page through linkToUrl instead.
            linkToUrl(context, context.getString(R.string.link_tstore_buff))
        }
    }

    //갤럭시 스토어 링크
    fun linkToBuffGalaxyApps(context: Context) {
        // The system picks a handler for the link; if none exists, startActivity throws, because
        // there is no catch here.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(context.getString(R.string.link_buff_galaxy_apps))
        context.startActivity(intent)
    }

    //구글 스토어 링크
    fun linkToBuffGooglePlay(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(context.getString(R.string.link_buff_googleplay))
        context.startActivity(intent)
    }

    // 메일전송
    fun mailToBuff(context: Context) {
        //putExtra 로 To, CC, BCC, SUBJECT 등 사용가능
        context.startActivity(
            Intent.createChooser(
                Intent(
                    Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", context.getString(R.string.mail_buff), null)
                ),
                context.getString(R.string.txt_feedback)
            )
        )
    }

    //메일전송2
    fun mailTo(context: Context, mailAddress: String?) {
        //putExtra 로 To, CC, BCC, SUBJECT 등 사용가능
        context.startActivity(
            Intent.createChooser(
                Intent(
                    Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", mailAddress, null)
                ),
                context.getString(R.string.txt_mail_to_scheme)
            )
        )
    }

    /**
     * Overload that uses the default invite text from txt_sns_invite_message.
     */
    fun shareInviteMessage(context: Context) {
        shareInviteMessage(
            context,
            context.getString(R.string.txt_sns_invite_message)
        )
    }

    //앱공유 + 친구초대
    fun shareInviteMessage(context: Context, message: String) {
        // One space and a store web link are appended to the message. These link resources
        // (link_galaxyapps_buff, link_googleplay_buff) are not the ones linkToBuffStore opens
        // (link_buff_galaxy_apps, link_buff_googleplay).
        sendTextContent(
            context,
            when {
                context.getString(R.string.app_store_target) ==
                        context.getString(R.string.app_store_tstore) -> {
                    message + " " + context.getString(R.string.link_tstore_buff)
                }
                context.getString(R.string.app_store_target) ==
                        context.getString(R.string.app_store_galaxyapps) -> {
                    message + " " + context.getString(R.string.link_galaxyapps_buff)
                }
                else -> {
                    message + " " + context.getString(R.string.link_googleplay_buff)
                }
            }
        )
    }


    //텍스트 공유하기
    fun sendTextContent(context: Context, text: String?) {
        // A plain-text ACTION_SEND is wrapped in a chooser titled txt_appshare, so the user picks
        // the target app each time.
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            putExtra(Intent.EXTRA_TEXT, text)
        }

        context.startActivity(
            Intent.createChooser(
                sendIntent,
                context.getString(R.string.txt_appshare)
            )
        )
    }

    fun sendSchemeShareMessage(
        context: Context?,
        title: String?,
        url: String
    ) {
        // A null title sends only the url; title "Hello" with url "u" gives "Hello u".
        val message = if (title !== null) "$title $url" else url
        // The context must be non-null here; the !! throws on null even though the parameter type
        // allows it.
        sendTextContent(context!!, message)
    }


}
