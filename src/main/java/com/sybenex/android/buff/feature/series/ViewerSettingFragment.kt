package com.sybenex.android.buff.feature.series

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings
import com.sybenex.android.buff.core.ui.viewer.setting.ViewerSettingAdapter
import com.sybenex.android.buff.databinding.BottomFragmentViewerSettingBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The viewer settings sheet that BFViewerSettings.showViewerSettingFragment opens. It shares the
 * host activity's ViewerSettingViewModel, so every choice reaches the viewer through its flows.
 */
@AndroidEntryPoint
class ViewerSettingFragment : Hilt_ViewerSettingFragment() {

    private val settingViewModel: ViewerSettingViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BottomFragmentViewerSettingBinding.inflate(inflater, container, false)
        binding.viewerSettingBottomSheetDialogRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        // The rows depend on the viewer type and on the orientation the viewer is shown in.
        binding.viewerSettingBottomSheetDialogRecyclerview.adapter = ViewerSettingAdapter(
            requireActivity() as AppCompatActivity,
            BFViewerSettings.getSettingLayouts(settingViewModel.isLandScapState.value)
        ) { settingData ->
            settingViewModel.setSettingData(settingData)
        }
        binding.viewerSettingBottomSheetDialogHeaderTitleInclude.viewerSettingHeaderCancelImageview.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The viewer records the sheet as open; on dismiss it restores its toolbar.
        settingViewModel.setIsVisible(true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        settingViewModel.setIsVisible(false)
        super.onDismiss(dialog)
    }
}
