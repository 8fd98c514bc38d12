/*
 * Shows a contact screen built from seven CDN images chosen by device size, with app bar back and
 * share buttons and an email button. onCreate binds the layout, picks the tablet or phone path
 * list and hands it with a Glide RequestManager to init. init prefixes each path with the CDN base
 * URL and loads it into a fixed ImageView. onCreate then wires the click handlers, and onResume
 * logs an analytics event on each visit.
 */
package com.sybenex.android.buff.feature.more

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.common.IntentManager
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.databinding.ActivityContactBinding

class ContactActivity : BaseActivity() {
    private lateinit var binding: ActivityContactBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityContactBinding>(this, R.layout.activity_contact).apply {
            binding = this
        }

        binding.contactAppbar.bfTitleTextview.text = "연재문의"
        binding.contactAppbar.commonShareButton.visibility = View.VISIBLE

        // Both lists hold seven paths in the same order because init maps indexes 0 to 6 onto
        // specific ImageViews; tablets get the _t_ files, other devices the _m_ files.
        val pathList =
            if(BFUtils.isTablet(this@ContactActivity)) {
                mutableListOf(
                    "app/contact/contact_t_0.jpg",
                    "app/contact/contact_t_1.jpg",
                    "app/contact/contact_t_2.jpg",
                    "app/contact/contact_t_3.jpg",
                    "app/contact/contact_t_4.jpg",
                    "app/contact/contact_t_5.jpg",
                    "app/contact/contact_t_6.jpg"
                )
            } else {
                mutableListOf(
                    "app/contact/contact_m_0.jpg",
                    "app/contact/contact_m_1.jpg",
                    "app/contact/contact_m_2.jpg",
                    "app/contact/contact_m_3.jpg",
                    "app/contact/contact_m_4.jpg",
                    "app/contact/contact_m_5.jpg",
                    "app/contact/contact_m_6.jpg"
                )
            }

        // Glide.with(this) ties the image loads to this activity's lifecycle, so pending requests
        // stop when it is destroyed.
        init(pathList, Glide.with(this))

        binding.contactAppbar.bfPrevBtn.setOnSingleClickListener(this) { onBackPressed() }
        // The shared link is the home URL and contact path joined by plain concatenation, so any
        // slash between them must come from the stored values.
        binding.contactAppbar.commonShareButton.setOnSingleClickListener(this){
            val url = UserPreference.getHomeUrl(this)
            val contactUrl = UserPreference.getContactUrl(this)
            BFUtils.showSharedPopup(this, url + contactUrl)
        }

        binding.contactEmailButtonView.setOnSingleClickListener(this){
            IntentManager.mailTo(this, "contact@example.com")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the mail app, so one visit can log the
        // event more than once.
        BFGALog.sendGAContactLog(this)
    }

    /**
     * The guard rejects only an empty list; indexes 0 through 6 are then read directly, so any
     * list passed here needs at least seven entries.
     */
    private fun init(pathList:List<String>, glide:RequestManager) {
        if(pathList.isNotEmpty()) {
            glide.load(
                BFUtils.getCDNUrl(this@ContactActivity) + pathList[0]
            ).into(binding.contact0Imageview)

            glide.load(
                BFUtils.getCDNUrl(this@ContactActivity) + pathList[1]
            ).into(binding.contact1Imageview)

            glide.load(
                BFUtils.getCDNUrl(this@ContactActivity) + pathList[2]
            ).into(binding.contact2Imageview)

            glide.load(
                BFUtils.getCDNUrl(this@ContactActivity) + pathList[3]
            ).into(binding.contact3Imageview)
            // Index 4 goes to the image inside the email button group rather than to a numbered
            // contact view.
            glide.load(
                BFUtils.getCDNUrl(this@ContactActivity) + pathList[4]
            ).into(binding.contactEmailImageView)
            //email 그룹

            glide.load(
                BFUtils.getCDNUrl(this@ContactActivity) + pathList[5]
            ).into(binding.contact5Imageview)
            glide.load(
                BFUtils.getCDNUrl(this@ContactActivity) + pathList[6]
            ).into(binding.contact6Imageview)
        }
    }
}
