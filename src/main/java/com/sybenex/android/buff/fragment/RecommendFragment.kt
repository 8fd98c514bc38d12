/*
 * Sets up the recommend screen. It builds a presenter with this fragment as its view, a Glide
 * request manager, the banner pager, and a horizontal previewer list backed by the items list. The
 * presenter's subscriptions are released in onDestroyView.
 */
package com.sybenex.android.buff.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.adapter.PreviewerItemsAdapter
import com.sybenex.android.buff.fragment.base.BaseFragment
import com.sybenex.android.buff.model.vo.Main
import com.sybenex.android.buff.model.vo.PreviewerVO
import com.sybenex.android.buff.model.vo.Serial
import com.sybenex.android.buff.presenter.RecommendPresenter
import com.sybenex.android.buff.presenterimpl.RecommendPresenterImpl
import com.sybenex.android.buff.view.RecommendView

internal class RecommendFragment : BaseFragment(), RecommendView.View {

    private lateinit var requestManager: RequestManager
    private var presenter: RecommendPresenter.Presenter? = null
    private lateinit var recommendMainBanner: ViewPager2

    private val self = this
    /**
     * The same list instance is handed to PreviewerItemsAdapter when the view is created.
     */
    private var items: MutableList<PreviewerVO> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.fragment_webtoon_recommend, container, false)

        // A new presenter is made on each view creation, paired with the unsubscribe in
        // onDestroyView.
        this.presenter = RecommendPresenterImpl(this)
        recommendMainBanner = v.findViewById<ViewPager2>(R.id.recommend_viewpager2_banner)

        // Glide.with on a fragment ties image requests to the fragment's lifecycle, so loads pause
        // and clear with it.
        requestManager = Glide.with(self)

        // Horizontal orientation makes the previewer list scroll sideways.
        v.findViewById<RecyclerView>(R.id.previewer_home_recyclerview).layoutManager = LinearLayoutManager(context).apply {
            orientation =  LinearLayoutManager.HORIZONTAL
        }
        v.findViewById<RecyclerView>(R.id.previewer_home_recyclerview).adapter = PreviewerItemsAdapter(context, requestManager, items)

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Safe call: nothing happens if no presenter was created.
        this.presenter?.unsubscribe()
    }

    override fun showMainBanner(mainBanners: MutableList<Main.MainBanner>?) {
    }

    override fun setContents(contents: Serial.Contents) {
    }

    private fun initPersonalView(){
    }

    override fun onfailure(errorCode: String?, errorMessage: String?) {
    }
}
