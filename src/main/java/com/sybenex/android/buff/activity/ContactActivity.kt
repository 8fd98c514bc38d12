/*
 * Shows a contact screen: an app bar with back and share buttons, an email button, and seven
 * images loaded from a CDN. onCreate turns the three buttons' clicks into RxBinding streams
 * observed on the main thread. It then picks a tablet or phone image list and passes it, with a
 * Glide request manager, to init, which puts each path into a fixed image view by its position.
 */
package com.sybenex.android.buff.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.util.IntentManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ContactActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_contact)
    val contactAppBar = findViewById<View>(R.id.contactAppBar)
    // The title and the share-button visibility belong to views inside the app bar layout, so
    // these lookups go through contactAppBar.
    contactAppBar.findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "연재문의"
    contactAppBar.findViewById<AppCompatImageView>(R.id.commonShareButton).visibility = View.VISIBLE

    val layout = contactAppBar.findViewById<ConstraintLayout>(R.id.bf_prev_btn)
    layout.clicks()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { onBackPressed() }

    val button = contactAppBar.findViewById<AppCompatImageView>(R.id.commonShareButton)
    button.clicks()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          // The shared link is the home URL with the contact path appended directly, with no
          // separator added here.
          val url = UserPreference.getHomeUrl(this@ContactActivity) + 
              UserPreference.getContactUrl(this@ContactActivity)
          BFUtils.showSharedPopup(this@ContactActivity, url)
        }

    val emailButton = findViewById<View>(R.id.contactEmailButton)
    emailButton.clicks()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { IntentManager.mailTo(this@ContactActivity, "contact@mail.example") }

    // Both lists hold seven relative paths that differ only in the t or m infix, chosen by
    // BFUtils.isTablet.
    val uris = if (BFUtils.isTablet(this)) {
      listOf(
          "/app/contact/contact_t_0.jpg",
          "/app/contact/contact_t_1.jpg",
          "/app/contact/contact_t_2.jpg",
          "/app/contact/contact_t_3.jpg",
          "/app/contact/contact_t_4.jpg",
          "/app/contact/contact_t_5.jpg",
          "/app/contact/contact_t_6.jpg"
      )
    } else {
      listOf(
          "/app/contact/contact_m_0.jpg",
          "/app/contact/contact_m_1.jpg",
          "/app/contact/contact_m_2.jpg",
          "/app/contact/contact_m_3.jpg",
          "/app/contact/contact_m_4.jpg",
          "/app/contact/contact_m_5.jpg",
          "/app/contact/contact_m_6.jpg"
      )
    }

    val glide = Glide.with(this)
    init(uris, glide)
  }

  override fun onResume() {
    super.onResume()
    // This runs on every resume, not only after onCreate, so coming back to this screen sends the
    // contact log again.
    BFGALog.sendGAContactLog(this)
  }

  /**
   * An empty list loads nothing; otherwise indices 0 through 6 are read, each prefixed with the
   * CDN base, so phone entry 0 becomes base + "/app/contact/contact_m_0.jpg" in contactImage0.
   * Index 4 goes to the email button's image view, and no contactImage4 is looked up.
   */
  private fun init(cdnUrlList: List<String>, requestManager: RequestManager) {
    if (cdnUrlList.isEmpty()) {
      return
    }
    requestManager.load(BFUtils.getCDNUrl(this) + cdnUrlList[0])
        .into(findViewById<AppCompatImageView>(R.id.contactImage0))
    requestManager.load(BFUtils.getCDNUrl(this) + cdnUrlList[1])
        .into(findViewById<AppCompatImageView>(R.id.contactImage1))
    requestManager.load(BFUtils.getCDNUrl(this) + cdnUrlList[2])
        .into(findViewById<AppCompatImageView>(R.id.contactImage2))
    requestManager.load(BFUtils.getCDNUrl(this) + cdnUrlList[3])
        .into(findViewById<AppCompatImageView>(R.id.contactImage3))
    requestManager.load(BFUtils.getCDNUrl(this) + cdnUrlList[4])
        .into(findViewById<AppCompatImageView>(R.id.contactEmailButtonImageView))
    requestManager.load(BFUtils.getCDNUrl(this) + cdnUrlList[5])
        .into(findViewById<AppCompatImageView>(R.id.contactImage5))
    requestManager.load(BFUtils.getCDNUrl(this) + cdnUrlList[6])
        .into(findViewById<AppCompatImageView>(R.id.contactImage6))
  }
}
