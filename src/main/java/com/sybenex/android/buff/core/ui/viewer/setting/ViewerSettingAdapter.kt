/*
 * Drives a RecyclerView of viewer setting rows, one row per SettingLayout, each inflated from a
 * binding chosen by the layout's type. The view type equals the position, so onCreateViewHolder
 * maps back to settingLayouts to pick the binding. Each bind helper then casts the stored binding
 * to that same class, so those two steps must stay in step. Each row reads its starting state from
 * EpubViewerPreference or ViewerPreference, mostly depending on isNovelViewer. Brightness
 * listeners write preferences directly and apply them through BFUtils.setBrightness. The other
 * listeners replace the shared settingData and pass it to callback.
 */
package com.sybenex.android.buff.core.ui.viewer.setting

import android.content.Context
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFFontUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.preference.EpubViewerPreference
import com.sybenex.android.buff.core.preference.ViewerPreference
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings.LayoutType
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings.ViewerType
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings.isNovelViewer
import com.sybenex.android.buff.databinding.BottomFragmentViewerSettingBrightBinding
import com.sybenex.android.buff.databinding.BottomFragmentViewerSettingFontBinding
import com.sybenex.android.buff.databinding.BottomFragmentViewerSettingOptionUpDownBinding
import com.sybenex.android.buff.databinding.BottomFragmentViewerSettingOrientationBinding
import com.sybenex.android.buff.databinding.BottomFragmentViewerSettingSwitchBinding
import com.sybenex.android.buff.databinding.BottomFragmentViewerSettingThemeBinding
import com.sybenex.android.buff.setOnSingleClickListener

/**
 * Holds the activity used for brightness updates and the callback the rows call with each new
 * settingData; settingLayouts fixes both the row count and each row's type.
 */
class ViewerSettingAdapter(
    val activity: AppCompatActivity,
    private val settingLayouts: List<SettingLayout>,
    val callback: (SettingData) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Upper bound for both brightness seek bars; the manual default is half of it, 255 / 2 =
         * 127 with integer division.
         */
        val BRIGHTNESS_MAX = 255
    }

    /**
     * Last change built by a row or by the up/down action classes, which assign it before calling
     * callback; it starts as a BRIGHT record and is replaced on each change.
     */
    var settingData =
        SettingData(LayoutType.BRIGHT)

    /**
     * viewType is the position returned by getItemViewType, so it indexes settingLayouts directly;
     * e.g. layouts [BRIGHT, THEME] with viewType 1 gives THEME and the theme binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createSettingsViewHolder(parent, settingLayouts[viewType].type)
    }

    /**
     * Every holder made by createSettingsViewHolder is a ViewerSettingsViewHolder, so the check
     * only guards the cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewerSettingsViewHolder)
            holder.bind(settingLayouts[position])
    }

    override fun getItemCount(): Int {
        return settingLayouts.size
    }

    private fun createSettingsViewHolder(parent: ViewGroup, viewType: LayoutType): RecyclerView.ViewHolder {
        // TEXT_SIZE, LINE_SPACING and SPACE share the up/down binding, and AUTO_SCROLL, VOLUME and
        // SAVE_POSITION share the switch binding. Any other type falls back to the brightness
        // binding, which bind then leaves untouched.
        return when(viewType) {
            LayoutType.BRIGHT -> ViewerSettingsViewHolder(
                BottomFragmentViewerSettingBrightBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            LayoutType.ORIENTATION -> ViewerSettingsViewHolder(
                BottomFragmentViewerSettingOrientationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            LayoutType.THEME -> ViewerSettingsViewHolder(
                BottomFragmentViewerSettingThemeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            LayoutType.FONT -> ViewerSettingsViewHolder(
                BottomFragmentViewerSettingFontBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            LayoutType.TEXT_SIZE -> ViewerSettingsViewHolder(
                BottomFragmentViewerSettingOptionUpDownBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            LayoutType.LINE_SPACING -> ViewerSettingsViewHolder(
                BottomFragmentViewerSettingOptionUpDownBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            LayoutType.SPACE -> ViewerSettingsViewHolder(
                BottomFragmentViewerSettingOptionUpDownBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            LayoutType.AUTO_SCROLL -> ViewerSettingsViewHolder(
                BottomFragmentViewerSettingSwitchBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            LayoutType.VOLUME -> ViewerSettingsViewHolder(
                BottomFragmentViewerSettingSwitchBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            LayoutType.SAVE_POSITION -> ViewerSettingsViewHolder(
                BottomFragmentViewerSettingSwitchBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> ViewerSettingsViewHolder(
                BottomFragmentViewerSettingBrightBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Returning the position gives every row its own view type, so a holder is reused only for the
     * same position and its binding class always matches that position's type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * The binding is kept as ViewDataBinding and cast inside each bind helper. A cast succeeds
     * only when createSettingsViewHolder inflated the class for that type; otherwise it throws
     * ClassCastException.
     */
    inner class ViewerSettingsViewHolder(private val view: ViewDataBinding) :
        RecyclerView.ViewHolder(view.root) {

        /**
         * Context used here for preferences, resources and drawables, and used by the up/down
         * action classes through this holder.
         */
        val viewContext: Context = view.root.context

        /**
         * Dispatches on the row type; each helper sets the initial state from preferences first
         * and then attaches its listeners.
         */
        fun bind(settingLayout: SettingLayout) {
             when (settingLayout.type) {
                LayoutType.BRIGHT -> {
                    initBright(settingLayout)
                }
                LayoutType.ORIENTATION -> {
                    // Novel viewers read the orientation mode from EpubViewerPreference and others
                    // read the scroll system from ViewerPreference; setOrientationButton draws 1
                    // as vertical and 2 as horizontal.
                    var scrollSystem = if(isNovelViewer) {
                        EpubViewerPreference.getOrientationMode(viewContext)
                    }
                    else {
                        ViewerPreference.getScrollSystem(viewContext)
                    }

                    checkedOrientationRadioButton(settingLayout, scrollSystem)
                }

                LayoutType.THEME -> {
                    checkedThemeRadioButton(settingLayout)
                }
                LayoutType.FONT -> {
                    checkedFontRadioButton(settingLayout)
                }
                LayoutType.TEXT_SIZE -> {
                    checkedUpDownTextSizeButton(settingLayout)
                }
                LayoutType.LINE_SPACING -> {
                    checkedUpDownLineSpacingButton(settingLayout)
                }
                LayoutType.SPACE -> {
                    checkedUpDownSpaceButton(settingLayout)
                }
                LayoutType.AUTO_SCROLL -> {
                    checkedSwitchAutoScrollButton(settingLayout)
                }
                LayoutType.VOLUME -> {
                     checkedSwitchVolumeButton(settingLayout)
                }
                LayoutType.SAVE_POSITION -> {
                    checkedSavePositionSwitch(settingLayout)
                }
                else -> {
                    // Do nothing
                }
            }
        }

        /**
         * Shows either the read-only mirror seek bar or the user-controlled one, depending on the
         * stored auto-brightness flag, then wires the checkbox to switch between them.
         */
        private fun initBright(settingLayout: SettingLayout) {
            val brightBinding = (view as BottomFragmentViewerSettingBrightBinding)

            // 라인 여부
            if(!settingLayout.isVisibleLine) brightBinding.viewerSettingBrightLine.visibility = View.GONE

            // 자동 밝기 체크박스
            var isAutoBrightness = if(isNovelViewer)
                EpubViewerPreference.getAutoBrightness() else { ViewerPreference.getAutoBrightness() }
            // The flag is stored as a string, so only exactly "true" checks the box; any other
            // value means manual brightness.
            brightBinding.viewerSettingBrightAutoCheckBox.isChecked = isAutoBrightness == "true"
            // The box state is set before its listener below is attached, so on a newly created
            // holder this first assignment writes no preference.
            if (brightBinding.viewerSettingBrightAutoCheckBox.isChecked) {
                useAutoBrightness(brightBinding)
            } else {
                useNotAutoBirghtness(brightBinding)
            }

            // 자동 밝기 관련 리스너들
            brightBinding.viewerSettingBrightAutoCheckBox.setOnCheckedChangeListener { _, isChecked ->
                if(isNovelViewer) {
                    // The new state is saved as the string "true" or "false" under the current
                    // viewer's preferences.
                    EpubViewerPreference.setAutoBrightness(if (isChecked == false) "false" else "true")
                } else {
                    ViewerPreference.setAutoBrightness(if (isChecked == false) "false" else "true")
                }
                // Turning auto on also writes -1 as the brightness value and shows a toast;
                // turning it off restores the last manual level, or 127.
                if (isChecked) {
                    useAutoBrightness(brightBinding)
                    Toast.makeText(brightBinding.root.context,
                        brightBinding.root.context.getString(R.string
                            .str_viewer_setting_brightness_toast_message), Toast.LENGTH_SHORT).show()
                } else useNotAutoBirghtness(brightBinding)

                // Called once per toggle, after the flag and the brightness value have been
                // written.
                BFUtils.setBrightness(activity)
            }

        }

        /**
         * Auto mode shows a read-only seek bar that mirrors the system SCREEN_BRIGHTNESS and
         * records -1 as the viewer's brightness value.
         */
        private fun useAutoBrightness(brightBinding: BottomFragmentViewerSettingBrightBinding) {

            brightBinding.viewerSettingEnabledBrightSeekbar.visibility = View.GONE
            brightBinding.viewerSettingDisabledBrightSeekbar.visibility = View.VISIBLE
            brightBinding.viewerSettingDisabledBrightSeekbar.max = BRIGHTNESS_MAX
            // Settings.System.getInt without a default throws SettingNotFoundException when the
            // setting is absent; the value is placed on the 0 to 255 scale set just above.
            brightBinding.viewerSettingDisabledBrightSeekbar.progress =
                Settings.System.getInt(viewContext.contentResolver, Settings.System.SCREEN_BRIGHTNESS)

            // Returning true consumes every touch, so the user cannot drag this seek bar while
            // auto mode is on.
            brightBinding.viewerSettingDisabledBrightSeekbar.setOnTouchListener { _, _ -> true }

            if(isNovelViewer) {
                // -1 is the marker that useNotAutoBirghtness checks before falling back to its
                // default level.
                EpubViewerPreference.setBrightnessValue(-1)
            } else {
                ViewerPreference.setBrightnessValue(-1)
            }
        }

        /**
         * Manual mode restores the stored level, or 127 when none is stored, and applies each
         * slider move through BFUtils.setBrightness.
         */
        private fun useNotAutoBirghtness(brightBinding: BottomFragmentViewerSettingBrightBinding) {
            var brightness = BRIGHTNESS_MAX / 2

            if (isNovelViewer) {
                // A -1 left by useAutoBrightness means no manual level; e.g. a stored 200 gives
                // 200, and a stored -1 gives 127.
                brightness = if (EpubViewerPreference.getBrightnessValue() != -1) {
                    EpubViewerPreference.getBrightnessValue()
                } else brightness
            } else {
                brightness = if (ViewerPreference.getBrightnessValue() != -1)
                    ViewerPreference.getBrightnessValue() else brightness
            }

            brightBinding.viewerSettingDisabledBrightSeekbar.visibility = View.GONE
            brightBinding.viewerSettingEnabledBrightSeekbar.visibility = View.VISIBLE
            brightBinding.viewerSettingEnabledBrightSeekbar.max = BRIGHTNESS_MAX
            brightBinding.viewerSettingEnabledBrightSeekbar.progress = brightness
            // SeekBar clamps progress to 0..max, so reading it back stores a value in range, e.g.
            // a stored 300 would be saved as 255. It also replaces any -1 marker.
            setPreferenceBrightness(brightBinding.viewerSettingEnabledBrightSeekbar.progress)
            // Each progress change after this point is saved and applied immediately, the same
            // work UseNotAutoBrightnessListener does as a named class.
            brightBinding.viewerSettingEnabledBrightSeekbar.setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        setPreferenceBrightness(progress)
                        BFUtils.setBrightness(activity)
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
                }
            )
        }

        /**
         * Public so UseNotAutoBrightnessListener can store progress under the same viewer-specific
         * preference.
         */
        fun setPreferenceBrightness(progress: Int) {
            if (isNovelViewer) {
                EpubViewerPreference.setBrightnessValue(progress)
            } else {
                ViewerPreference.setBrightnessValue(progress)
            }
        }


        // 최근 읽은 위치 설정
        private fun checkedSavePositionSwitch(settingLayout: SettingLayout) {
            // Unlike the other switch rows, this row always reads ViewerPreference, even for novel
            // viewers, and it does not call setSwitchEnableAndDisable.
            val switchBinding = (view as BottomFragmentViewerSettingSwitchBinding)
            if(!settingLayout.isVisibleLine) switchBinding.viewerSettingSwitchLine.visibility = View.GONE

            switchBinding.viewerSettingSwitchTitleTextview.text =
                viewContext.resources.getString(settingLayout.title)

            switchBinding.viewerSettingSwitchOnOffSwitchCompat.isChecked =
                ViewerPreference.getPositionSwitchOnOff(viewContext)

            // Each switch row puts its flag in a different constructor slot: auto scroll in the
            // third, volume in the fourth, save position in the fifth.
            switchBinding.viewerSettingSwitchOnOffSwitchCompat.setOnCheckedChangeListener { _, isChecked ->
                settingData = SettingData(settingLayout.type, 0, null, null, isChecked,0, null, 0f)
                callback.invoke(settingData)
            }
        }

        /**
         * The auto scroll switch's enabled state follows orientation through
         * setSwitchEnableAndDisable; its checked state comes from EpubViewerPreference for novel
         * viewers and from ViewerPreference otherwise.
         */
        private fun checkedSwitchAutoScrollButton(settingLayout: SettingLayout) {
            val switchBinding = (view as BottomFragmentViewerSettingSwitchBinding)
            if(!settingLayout.isVisibleLine) switchBinding.viewerSettingSwitchLine.visibility = View.GONE

            switchBinding.viewerSettingSwitchTitleTextview.text =
                viewContext.resources.getString(settingLayout.title)

            setSwitchEnableAndDisable(switchBinding, settingLayout)

            switchBinding.viewerSettingSwitchOnOffSwitchCompat.isChecked =
                if(isNovelViewer) EpubViewerPreference.getAutoScrollStatus(viewContext) else ViewerPreference.getAutoScrollOnOff(viewContext)

            // Toggling sends the flag in the third argument, with the other slots empty or zero.
            switchBinding.viewerSettingSwitchOnOffSwitchCompat.setOnCheckedChangeListener { _, isChecked ->
                settingData = SettingData(settingLayout.type, 0, isChecked, null, null,0, null, 0f)
                callback.invoke(settingData)
            }
        }

        /**
         * Volume paging switch, set up the same way as auto scroll but backed by a string-valued
         * preference.
         */
        private fun checkedSwitchVolumeButton(settingLayout: SettingLayout) {
            val switchBinding = (view as BottomFragmentViewerSettingSwitchBinding)
            if(!settingLayout.isVisibleLine) switchBinding.viewerSettingSwitchLine.visibility = View.GONE

            switchBinding.viewerSettingSwitchTitleTextview.text =
                viewContext.resources.getString(settingLayout.title)

            setSwitchEnableAndDisable(switchBinding,settingLayout)

            val volumeStatus = if(isNovelViewer) {EpubViewerPreference.getVolumePageStatus(viewContext)} else ViewerPreference.getVolumePageStatus(viewContext)
            // Only the exact string "true" checks the switch.
            switchBinding.viewerSettingSwitchOnOffSwitchCompat.isChecked = volumeStatus == "true"

            // The flag goes in the fourth argument.
            switchBinding.viewerSettingSwitchOnOffSwitchCompat.setOnCheckedChangeListener { _, isChecked ->
                settingData = SettingData(settingLayout.type, 0, null, isChecked, null,0, null, 0f)
                callback.invoke(settingData)
            }
        }

        /**
         * Greys out the switch that does not fit the current mode. With mode 2 auto scroll is
         * disabled and volume enabled, and with mode 1 the reverse; any other mode leaves both
         * enabled. Other viewer types leave the switch as inflated.
         */
        private fun setSwitchEnableAndDisable(view: BottomFragmentViewerSettingSwitchBinding, settingLayout: SettingLayout) {
            val viewerType = BFViewerSettings.viewerType
            // viewerType is compared with enum ordinals, so it must hold a ViewerType ordinal;
            // novel types read the EPUB orientation mode, and COMIX reads the scroll system.
            if (viewerType == ViewerType.EPUB_NOVEL.ordinal || viewerType == ViewerType.IMAGE_NOVEL.ordinal) {
                when(settingLayout.type) {
                    LayoutType.AUTO_SCROLL -> {
                        if(EpubViewerPreference.getOrientationMode(viewContext) == 2) {//1 세로, 2 가로
                            view.viewerSettingSwitchOnOffSwitchCompat.isEnabled = false
                            view.viewerSettingSwitchTitleTextview.setTextColor(ContextCompat.getColor(viewContext, R.color.gray_200))
                        } else {
                            view.viewerSettingSwitchOnOffSwitchCompat.isEnabled = true
                            view.viewerSettingSwitchTitleTextview.setTextColor(ContextCompat.getColor(viewContext, R.color.gray_50))
                        }
                    }
                    LayoutType.VOLUME -> {
                        // Volume is disabled in mode 1, the opposite case from auto scroll, so
                        // mode 1 leaves auto scroll enabled and volume greyed.
                        if(EpubViewerPreference.getOrientationMode(viewContext) == 1) {
                            view.viewerSettingSwitchOnOffSwitchCompat.isEnabled = false
                            view.viewerSettingSwitchTitleTextview.setTextColor(ContextCompat.getColor(viewContext, R.color.gray_200))
                        } else {
                            view.viewerSettingSwitchOnOffSwitchCompat.isEnabled = true
                            view.viewerSettingSwitchTitleTextview.setTextColor(ContextCompat.getColor(viewContext, R.color.gray_50))
                        }
                    }
                    else -> {}
                }
            }
            else if (viewerType == ViewerType.COMIX.ordinal) {
                when(settingLayout.type) {
                    LayoutType.AUTO_SCROLL -> {
                        if(ViewerPreference.getScrollSystem(viewContext) == 2) {//1 세로, 2 가로
                            view.viewerSettingSwitchOnOffSwitchCompat.isEnabled = false
                            view.viewerSettingSwitchTitleTextview.setTextColor(ContextCompat.getColor(viewContext, R.color.gray_200))
                        } else {
                            view.viewerSettingSwitchOnOffSwitchCompat.isEnabled = true
                            view.viewerSettingSwitchTitleTextview.setTextColor(ContextCompat.getColor(viewContext, R.color.gray_50))
                        }
                    }
                    LayoutType.VOLUME -> {
                        // Same rule for COMIX, using ViewerPreference's scroll system.
                        if(ViewerPreference.getScrollSystem(viewContext) == 1) {
                            view.viewerSettingSwitchOnOffSwitchCompat.isEnabled = false
                            view.viewerSettingSwitchTitleTextview.setTextColor(ContextCompat.getColor(viewContext, R.color.gray_200))
                        } else {
                            view.viewerSettingSwitchOnOffSwitchCompat.isEnabled = true
                            view.viewerSettingSwitchTitleTextview.setTextColor(ContextCompat.getColor(viewContext, R.color.gray_50))
                        }
                    }
                    else -> {}
                }
            }
        }

        /**
         * The text size row's label and icons reflect the shared step
         * BFViewerSettings.TEXT_SIZE_MIN, ranging from 1 to 8, and its buttons hand off to action
         * classes that change that step.
         */
        private fun checkedUpDownTextSizeButton(settingLayout: SettingLayout) {
            val optionBinding = (view as BottomFragmentViewerSettingOptionUpDownBinding)
            if(!settingLayout.isVisibleLine) optionBinding.viewerSettingOptionUpDownLine.visibility = View.GONE

            optionBinding.viewerSettingOptionUpDownTitleTextview.text =
                viewContext.resources.getString(settingLayout.title)

            optionBinding.viewerSettingOptionUpDownTextview.text = viewContext.resources.getString(
                R.string.str_viewer_setting_option_up_down,
                BFViewerSettings.TEXT_SIZE_MIN.toString()
            )

            // The maximum shown is the fixed text "8", which matches the step at which the up icon
            // is dimmed below.
            optionBinding.viewerSettingOptionMaxTextview.text = viewContext.resources.getString(
                R.string.str_viewer_setting_option_max,
                "8"
            )

            // Only the button at the reached end is dimmed; e.g. step 1 dims down and leaves up
            // with its inflated icon, while step 4 sets both to their normal icons.
            if (BFViewerSettings.TEXT_SIZE_MIN == 1) {
                optionBinding.viewerSettingOptionDownImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_down_dim)
            } else if(BFViewerSettings.TEXT_SIZE_MIN == 8) {
                optionBinding.viewerSettingOptionUpImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_up_dim)
            }else {
                optionBinding.viewerSettingOptionUpImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_up)
                optionBinding.viewerSettingOptionDownImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_down)
            }

            // The listener sends the values of the new step with the change.
            optionBinding.viewerSettingOptionUpImagebutton.setOnSingleClickListener(
                viewContext, TextSizeUpButtonListener(optionBinding, this, this@ViewerSettingAdapter, settingLayout)
            )

            // TextSizeDownAction lowers the shared step, refreshes these same views and sends the
            // new scale through settingData and callback.
            optionBinding.viewerSettingOptionDownImagebutton.setOnSingleClickListener(
                viewContext, TextSizeDownAction(optionBinding, this, this@ViewerSettingAdapter, settingLayout)
            )
        }

        /**
         * Line spacing row, following the same pattern as text size over steps 1 to 5 held in
         * BFViewerSettings.LINE_SPACING_MIN.
         */
        private fun checkedUpDownLineSpacingButton(settingLayout: SettingLayout) {
            val optionBinding = (view as BottomFragmentViewerSettingOptionUpDownBinding)
            if(!settingLayout.isVisibleLine) optionBinding.viewerSettingOptionUpDownLine.visibility = View.GONE
            optionBinding.viewerSettingOptionUpDownTitleTextview.text =
                viewContext.resources.getString(settingLayout.title)

            optionBinding.viewerSettingOptionUpDownTextview.text = viewContext.resources.getString(
                R.string.str_viewer_setting_option_up_down,
                BFViewerSettings.LINE_SPACING_MIN.toString()
            )

            optionBinding.viewerSettingOptionMaxTextview.text = viewContext.resources.getString(
                R.string.str_viewer_setting_option_max,
                "5"
            )

            // E.g. step 5 dims only the up icon, and steps 2 to 4 restore both icons.
            if (BFViewerSettings.LINE_SPACING_MIN == 1) {
                optionBinding.viewerSettingOptionDownImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_down_dim)
            } else if(BFViewerSettings.LINE_SPACING_MIN == 5) {
                optionBinding.viewerSettingOptionUpImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_up_dim)
            }else {
                optionBinding.viewerSettingOptionUpImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_up)
                optionBinding.viewerSettingOptionDownImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_down)
            }

            // The listener sends the values of the new step with the change.
            optionBinding.viewerSettingOptionUpImagebutton.setOnSingleClickListener(
                viewContext, LineSpacingUpButtonListener(optionBinding, this, this@ViewerSettingAdapter, settingLayout)
            )

            optionBinding.viewerSettingOptionDownImagebutton.setOnSingleClickListener(
                viewContext, LineSpacingDownButtonListener(optionBinding, this, this@ViewerSettingAdapter, settingLayout)
            )
        }

        /**
         * SPACE row, following the same pattern over steps 1 to 5 held in
         * BFViewerSettings.SPACE_MIN.
         */
        private fun checkedUpDownSpaceButton(settingLayout: SettingLayout)  {
            val optionBinding = (view as BottomFragmentViewerSettingOptionUpDownBinding)
            if(!settingLayout.isVisibleLine) optionBinding.viewerSettingOptionUpDownLine.visibility = View.GONE
            optionBinding.viewerSettingOptionUpDownTitleTextview.text =
                viewContext.resources.getString(settingLayout.title)

            optionBinding.viewerSettingOptionUpDownTextview.text = viewContext.resources.getString(
                R.string.str_viewer_setting_option_up_down,
                BFViewerSettings.SPACE_MIN.toString()
            )

            optionBinding.viewerSettingOptionMaxTextview.text = viewContext.resources.getString(
                R.string.str_viewer_setting_option_max,
                "5"
            )

            if (BFViewerSettings.SPACE_MIN == 1) {
                optionBinding.viewerSettingOptionDownImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_down_dim)
            } else if(BFViewerSettings.SPACE_MIN == 5) {
                optionBinding.viewerSettingOptionUpImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_up_dim)
            }else {
                optionBinding.viewerSettingOptionUpImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_up)
                optionBinding.viewerSettingOptionDownImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_down)
            }

            // The listener sends the values of the new step with the change.
            optionBinding.viewerSettingOptionUpImagebutton.setOnSingleClickListener(
                viewContext, SpaceUpButtonListener(optionBinding, this, this@ViewerSettingAdapter, settingLayout)
            )

            optionBinding.viewerSettingOptionDownImagebutton.setOnSingleClickListener(
                viewContext, SpaceDownButtonListener(optionBinding, this, this@ViewerSettingAdapter, settingLayout)
            )
        }

        /**
         * The font row checks the radio button matching the stored font mode, then reports each
         * new choice in the seventh constructor argument.
         */
        private fun checkedFontRadioButton(settingLayout: SettingLayout) {
            val fontBinding = (view as BottomFragmentViewerSettingFontBinding)
            if(!settingLayout.isVisibleLine) fontBinding.viewerSettingFontLine.visibility = View.GONE

            // A stored mode matching none of the three constants leaves every button unchecked.
            when (EpubViewerPreference.getFontMode(viewContext)) {
                BFFontUtils.FONT_SPOQA_HAN_SANS_REGULAR -> {
                    fontBinding.viewerSettingFontSpoqaRadioButton.isChecked = true
                }
                BFFontUtils.FONT_NOTO_SERIF -> {
                    fontBinding.viewerSettingFontNotoserifRadioButton.isChecked = true
                }
                BFFontUtils.FONT_RIDI_BATANG -> {
                    fontBinding.viewerSettingFontRidiRadioButton.isChecked = true
                }
            }

            // An id matching none of the three buttons leaves settingData as it was, so callback
            // then receives the previous change again.
            fontBinding.viewerSettingFontRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == fontBinding.viewerSettingFontSpoqaRadioButton.id) {
                    settingData = SettingData(settingLayout.type, 0, null, null, null, 0, BFFontUtils.FONT_SPOQA_HAN_SANS_REGULAR, 0f)
                }
                else if (checkedId == fontBinding.viewerSettingFontNotoserifRadioButton.id) {
                    settingData = SettingData(settingLayout.type, 0, null, null, null, 0, BFFontUtils.FONT_NOTO_SERIF, 0f)
                }
                else if (checkedId == fontBinding.viewerSettingFontRidiRadioButton.id) {
                    settingData = SettingData(settingLayout.type, 0, null, null, null, 0, BFFontUtils.FONT_RIDI_BATANG, 0f)
                }

                callback.invoke(settingData)
            }
        }

        /**
         * The theme row's stored theme is a color resource id, and selecting a button sends that
         * id in the sixth argument.
         */
        private fun checkedThemeRadioButton(settingLayout: SettingLayout) {
            val themeBinding = (view as BottomFragmentViewerSettingThemeBinding)
            if(!settingLayout.isVisibleLine) themeBinding.viewerSettingThemeLine.visibility = View.GONE

            // The comparison is on resource ids, so the preference must hold exactly one of these
            // five ids for any button to be checked.
            when (EpubViewerPreference.getThemeColor(viewContext)) {
                android.R.color.white -> {
                    themeBinding.viewerSettingWhiteThemeRadioButton.isChecked = true
                }
                android.R.color.black -> {
                    themeBinding.viewerSettingBlackThemeRadioButton.isChecked = true
                }
                R.color.epub_ivory_theme -> {
                    themeBinding.viewerSettingIvoryThemeRadioButton.isChecked = true
                }
                R.color.gray_100 -> { // grey 09
                    themeBinding.viewerSettingGrey09ThemeRadioButton.isChecked = true
                }
                R.color.gray_400 -> { // grey 06
                    themeBinding.viewerSettingGrey06ThemeRadioButton.isChecked = true
                }
            }

            // Unknown ids fall back to white, so callback always gets one of the five colors.
            themeBinding.viewerSettingThemeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                val color = when (checkedId) {
                    themeBinding.viewerSettingWhiteThemeRadioButton.id -> android.R.color.white
                    themeBinding.viewerSettingGrey09ThemeRadioButton.id -> R.color.gray_100
                    themeBinding.viewerSettingGrey06ThemeRadioButton.id -> R.color.gray_400
                    themeBinding.viewerSettingBlackThemeRadioButton.id -> android.R.color.black
                    themeBinding.viewerSettingIvoryThemeRadioButton.id -> R.color.epub_ivory_theme
                    else -> android.R.color.white
                }

                // Arguments after the color keep their defaults.
                settingData = SettingData(settingLayout.type, 0, null, null, null, color)
                callback.invoke(settingData)
            }
        }


        /**
         * The orientation row styles its two buttons for the stored mode; on a change it restyles
         * them and sends the new mode in the second argument.
         */
        private fun checkedOrientationRadioButton(settingLayout: SettingLayout, orientation: Int) {
            val orientationBinding = (view as BottomFragmentViewerSettingOrientationBinding)
            if(!settingLayout.isVisibleLine) orientationBinding.viewerSettingOrientationLine.visibility = View.GONE

            setOrientationButton(orientationBinding, orientation)

            orientationBinding.viewerSettingOrientationRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                val orientationMode =  if (checkedId == orientationBinding.viewerSettingOrientationVerticalRadioButton.id) {
                    1
                }
                else {
                    2
                }
                // The restyle is needed here because the icons, fonts and colors are set by hand,
                // not by the radio state.
                setOrientationButton(orientationBinding, orientationMode)

                settingData = SettingData(settingLayout.type, orientationMode) // 세로 : 1 / 가로 : 2
                callback.invoke(settingData)
            }
        }

        /**
         * Highlights the selected mode with the on icon, bold font and blue_400 text, and resets
         * the other button to the off icon, regular font and gray_50; modes other than 1 or 2
         * change nothing.
         */
        private fun setOrientationButton(orientationBinding: BottomFragmentViewerSettingOrientationBinding, orientation: Int) {
            val horizontalBtn = orientationBinding.viewerSettingOrientationHorizontalRadioButton
            val verticalBtn = orientationBinding.viewerSettingOrientationVerticalRadioButton

            when(orientation){
                1 -> {
                    verticalBtn.setCompoundDrawablesWithIntrinsicBounds(BFUtils.getDrawable(viewContext, R.drawable.ic_icon_viewer_mode_on_vertical), null, null, null)
                    verticalBtn.typeface = BFUtils.getSpoqaBold(viewContext)
                    verticalBtn.setTextColor(ContextCompat.getColor(viewContext, R.color.blue_400))

                    horizontalBtn.setCompoundDrawablesWithIntrinsicBounds(BFUtils.getDrawable(viewContext, R.drawable.ic_icon_viewer_mode_off_horizontal), null, null, null)
                    horizontalBtn.typeface = BFUtils.getSpoqaRegular(viewContext)
                    horizontalBtn.setTextColor(ContextCompat.getColor(viewContext, R.color.gray_50))
                }
                2 -> {
                    horizontalBtn.setCompoundDrawablesWithIntrinsicBounds(BFUtils.getDrawable(viewContext, R.drawable.ic_icon_viewer_mode_on_horizontal), null, null, null)
                    horizontalBtn.typeface = BFUtils.getSpoqaBold(viewContext)
                    horizontalBtn.setTextColor(ContextCompat.getColor(viewContext, R.color.blue_400))

                    verticalBtn.setCompoundDrawablesWithIntrinsicBounds(BFUtils.getDrawable(viewContext, R.drawable.ic_icon_viewer_mode_off_vertical), null, null, null)
                    verticalBtn.typeface = BFUtils.getSpoqaRegular(viewContext)
                    verticalBtn.setTextColor(ContextCompat.getColor(viewContext, R.color.gray_50))
                }
            }
        }
    }
}
