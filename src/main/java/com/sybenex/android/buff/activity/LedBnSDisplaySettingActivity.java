/*
 * Builds a settings screen for an LED text banner: onCreate only sets an empty root, then fetches
 * a JSON config, and buildLayout runs only from the success path because the background picker
 * needs the image lists from that response. A preview LedTextView at the top shows every choice,
 * and tapping it opens an overlay editor whose text is copied into the preview as it is typed.
 * Seven option sections get this activity as their listener, and applySetting maps each
 * setting-type code to one preview setter. The saved-text section uses onListClick to add the
 * current preview and onTextSelected to restore an entry. navigationState is shared by onClick and
 * onBackPressed and decides whether back closes the overlay or the screen, and the saved list is
 * written to LedTextStorage in onDestroy.
 */
package com.sybenex.android.buff.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sybenex.android.buff.R;
import com.sybenex.android.buff.adapter.ImageListAdapter;
import com.sybenex.android.buff.adapter.SavedTextAdapter;
import com.sybenex.android.buff.config.ServerUrl;
import com.sybenex.android.buff.storage.LedTextStorage;
import com.sybenex.android.buff.listener.BackPressListener;
import com.sybenex.android.buff.listener.DialogButtonListener;
import com.sybenex.android.buff.listener.LedSettingListener;
import com.sybenex.android.buff.callback.LedConfigCallback;
import com.sybenex.android.buff.network.AnalyticsHub;
import com.sybenex.android.buff.network.LedConfigRequest;
import com.sybenex.android.buff.view.widget.ActionBarView;
import com.sybenex.android.buff.view.widget.ContainerLayout;
import com.sybenex.android.buff.view.widget.CustomEditText;
import com.sybenex.android.buff.view.widget.CustomImageView;
import com.sybenex.android.buff.view.widget.LedTextView;
import com.sybenex.android.buff.view.widget.OptionListSection;
import com.sybenex.android.buff.view.widget.SavedTextSection;
import com.sybenex.android.buff.view.dialog.LoadingDialog;
import com.sybenex.android.buff.util.ActivityStack;
import com.sybenex.android.buff.util.LayoutParamsUtil;
import com.sybenex.android.buff.util.NetworkUtil;
import com.sybenex.android.buff.vo.LedConfigVO;
import com.sybenex.android.buff.vo.LedDisplayTextVO;

import java.util.ArrayList;

import org.json.JSONObject;

public class LedBnSDisplaySettingActivity extends AppCompatActivity implements View.OnClickListener, BackPressListener, LedSettingListener
{
	/**
	 * Latest editor text, or text restored from a saved entry; null until one of those happens,
	 * and updateEmptyTextVisibility treats null and "" alike as empty.
	 */
	private String inputText;
	private LedTextView ledView;

	/**
	 * Content view set in onCreate; contentLayout and overlayView are both added to it, with the
	 * overlay added second.
	 */
	private ContainerLayout rootLayout;

	private ContainerLayout contentLayout;
	/**
	 * Hidden until the preview or the empty-text hint is tapped; holds the text editor and the
	 * done button.
	 */
	private ContainerLayout overlayView;

	private ContainerLayout doneButton;
	private ContainerLayout playButton;

	private CustomImageView emptyTextView;
	private CustomEditText   inputEdit;

	/**
	 * Shared by the scroll panel and the bottom spacer so the two share one background.
	 */
	private String panelColor = "#1c232c";

	/**
	 * Filled from the config response; only the button list feeds the background picker, while the
	 * full and small lists are stored through LedTextStorage.
	 */
	private ArrayList<String> backgroundImages;
	private ArrayList<String> backgroundSmallImages;
	private ArrayList<String> backgroundButtonImages;

	/**
	 * Screen level read by onBackPressed: 2 while the editor overlay is open, 1 after back closes
	 * it, 0 after done or before any tap.
	 */
	private int navigationState;

	/**
	 * Created on first use and reused, so repeated retries do not stack dialogs.
	 */
	private LoadingDialog loadingDialog;

	/**
	 * Kept as fields so onTextSelected can move each section's highlight to match a restored
	 * entry.
	 */
	private OptionListSection textSizeList;
	private OptionListSection alignList;
	private OptionListSection colorList;
	private OptionListSection backgroundList;
	private OptionListSection ledTypeList;
	private OptionListSection animationList;
	private OptionListSection speedList;

	/**
	 * Replaced by onAdapterReady when a non-null adapter is reported; saveTexts persists whatever
	 * list this adapter holds.
	 */
	private SavedTextAdapter savedTextAdapter;
	private SavedTextSection  savedTextSection;

	/**
	 * Wraps a LedConfigRequest so the caller sees one LedConfigCallback: a non-null JSON body
	 * gives onSuccess with a parsed LedConfigVO, and a null body gives onFailure with code 0.
	 */
	private void loadLedConfig(Context context, String path, LedConfigCallback callback)
	{
		LedConfigRequest request = new LedConfigRequest(0
				, path
				, null
				, null
				, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response)
			{
				LedConfigVO vo = new LedConfigVO(response);
				if(response != null)
					callback.onSuccess(vo);
				else
					callback.onFailure(0, null, null);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError)
			{
				// The code stays 0 when the network is up but the error carries no network response.
				int code = 0;
				// With no connection the fixed code is reported even if the error also carries a
				// response.
				if(!NetworkUtil.isNetworkConnected(context))
					code = Integer.parseInt("9001");
				else if(volleyError.networkResponse != null)
				{
					// Once the error carries a network response, its status code becomes the code and
					// the shared failure call below is skipped.
					callback.onFailure(volleyError.networkResponse.statusCode, null, null);
					return;
				}

				callback.onFailure(code, null, null);
			}
		});

		AnalyticsHub.getInstance(context).send(request);
	}

	/**
	 * Shows the non-cancelable loading dialog and requests led_bns_android.json under the server
	 * base URL. On failure a confirm dialog offers retry, which calls loadConfig again and so
	 * shows the loading dialog anew, or exit, which finishes the activity; retries have no limit.
	 */
	private void loadConfig()
	{
		showLoadingDialog();

		// Inside the anonymous callbacks `this` would be the callback, so the activity is captured
		// here for the dialog and for storage calls.
		final LedBnSDisplaySettingActivity activity = this;

		String path = ServerUrl.getBaseUrl(this) + "led/led_bns_android.json";
		loadLedConfig(this, path, new LedConfigCallback() {
			@Override
			public void onFailure(int code, Throwable throwable, JSONObject errorResponse)
			{
				hideLoadingDialog();

				ActivityStack.getInstance()
						.showConfirmDialog(activity, "알림", "알 수 없는 오류가 발생하였습니다.\n잠시 후에 다시 시도해주세요.", "재시도", "종료", new DialogButtonListener() {
							@Override
							public void onPositiveClick(DialogInterface dialogInterface, int i)
							{
								loadConfig();
							}

							@Override
							public void onNegativeClick(DialogInterface dialogInterface, int i)
							{
								dialogInterface.dismiss();

								finish();
							}
						});
			}

			@Override
			public void onSuccess(LedConfigVO ledConfigVO)
			{
				hideLoadingDialog();

				if(ledConfigVO != null)
				{
					backgroundImages = ledConfigVO.getBackgroundList();
					backgroundSmallImages = ledConfigVO.getBackgroundSmallList();
					backgroundButtonImages = ledConfigVO.getBackgroundButtonList();

					// Both lists are stored under 2, the same value used for the saved-text list
					// and passed as ledViewType to the display screen.
					LedTextStorage.saveBackgroundList(activity, backgroundImages, 2);
					LedTextStorage.saveBackgroundSmallList(activity, backgroundSmallImages, 2);
					// Until this runs every view field is null; saveTexts and onDestroy check for
					// that, and onBackPressed touches overlayView only in state 2, which only a
					// click on a built view sets.
					buildLayout();
				}
			}
		});
	}

	/**
	 * Builds the whole view tree once. ledView must exist before the saved-text block, because an
	 * empty stored list is seeded from the preview's current VO. The overlay is added to
	 * rootLayout after contentLayout.
	 */
	private void buildLayout()
	{
		contentLayout = new ContainerLayout(this);
		contentLayout.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, -1, -1, false));
		rootLayout.addView(contentLayout);

		// 입력 뷰
		{
			overlayView = new ContainerLayout(this);
			overlayView.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, -1, -1, false));
			// Translucent black fills the overlay around the editor.
			overlayView.setBackgroundColor(Color.parseColor("#90000000"));
			overlayView.setVisibility(View.GONE);
			rootLayout.addView(overlayView);

			inputEdit = new CustomEditText(this);
			inputEdit.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, -1, 405, 0, new Rect(0, 0, 0, 0), false));
			inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutParamsUtil.getScaledSize(this, 50));
			inputEdit.setBackgroundColor(Color.WHITE);
			inputEdit.setTextColor(Color.BLACK);
			inputEdit.setLineSpacing(0f, 0.9f);
			inputEdit.setRawInputType(131072);
			// Restores inputText into the editor; on the first build it is null. The text watcher
			// is attached only further down, so this call does not reach the preview.
			inputEdit.setText(this.inputText);
			inputEdit.setGravity(Gravity.CENTER_VERTICAL);
			inputEdit.setVisibility(View.VISIBLE);
			inputEdit.setSingleLine(false);
			inputEdit.setTextIsSelectable(true);
			// Gaining focus shows the keyboard and moves the cursor to the end of the text; losing
			// focus hides the keyboard.
			inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus)
				{
					if(hasFocus)
					{
						showKeyboard();
						inputEdit.setSelection(inputEdit.length());
					}
					else
						hideKeyboard();
				}
			});
			inputEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}

				// Every edit is stored in inputText and sent to the preview, and the hint is
				// updated. The ledView check skips all of this, inputText included, if the preview
				// does not exist yet.
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					String text = s.toString();
					if(ledView != null)
					{
						inputText = text;
						ledView.setText(text);
						updateEmptyTextVisibility();
					}
				}

				@Override
				public void afterTextChanged(Editable s)
				{

				}
			});

			// The editor reports its back event to onBackPress, which runs the same onBackPressed
			// logic as the system back button.
			inputEdit.setOnBackPressListener(this);

			overlayView.addView(inputEdit);
		}
		{
			doneButton = new ContainerLayout(this);
			doneButton.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, -1, 87, Gravity.BOTTOM, new Rect(0, 0, 0, 0), false));
			doneButton.setBackgroundColor(Color.parseColor("#14181f"));
			doneButton.setOnClickListener(this);
			overlayView.addView(doneButton);

			CustomImageView doneImage = new CustomImageView(this);
			doneImage.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, 82, 26, Gravity.CENTER, new Rect(0, 0, 0, 0), false));
			doneImage.setImageResource(R.drawable.img_led_bns_input_done_button);
			doneButton.addView(doneImage);
		}

		// The preview starts with no text and every setting at 0, which matches the position-0
		// selection given to each option section below.
		ledView = new LedTextView(this, 0, 0, 720, 405, 3, true, 2);
		ledView.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, -1, 405, 0, new Rect(0, 0, 0, 0), false));
		ledView.setText(null);
		ledView.setTextAlign(0);
		ledView.setLedTextColor(0);
		ledView.setLedBackgroundColor(0);
		ledView.setTextSize(0);
		ledView.setLedType(0);
		ledView.setOnClickListener(this);
		contentLayout.addView(ledView);

		emptyTextView = new CustomImageView(this);
		// The hint sits 174 down inside the 405-high preview area and starts hidden; the call
		// after it shows the hint at once, since inputText is still null here.
		emptyTextView.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, 561, 56, Gravity.CENTER_HORIZONTAL, new Rect(0, 174, 0, 0), false));
		emptyTextView.setImageResource(R.drawable.img_led_top_emtpy_text);
		emptyTextView.setOnClickListener(this);
		emptyTextView.setVisibility(View.GONE);
		contentLayout.addView(emptyTextView);
		updateEmptyTextVisibility();

		// Content
		{
			ScrollView scrollView = new ScrollView(this);
			// Offset by 405 so the option panel starts right below the 405-high preview.
			scrollView.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, -1, -2, 0, new Rect(0, 405, 0, 0), false));
			scrollView.setBackgroundColor(Color.parseColor(panelColor));
			contentLayout.addView(scrollView);

			ActionBarView listLayout = new ActionBarView(this);
			listLayout.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, -1, -2, 0, new Rect(0, 0, 0, 0), false));
			listLayout.setOrientation(LinearLayout.VERTICAL);
			scrollView.addView(listLayout);

			// Background
			{
				ArrayList<Integer> bgCheckList = new ArrayList<>();

				// Setting type 3 reaches setLedBackgroundColor in applySetting, and the other
				// sections use 0 to 6 in the same order as its branches. This adapter takes the
				// downloaded button images and the others take drawable ids, so the background
				// count depends on the config response.
				final ImageListAdapter adapter = new ImageListAdapter(this, 3, bgCheckList, backgroundButtonImages, 0, R.drawable.img_led_list_item_bns_bg_selected);
				adapter.setListener(this);
				backgroundList = new OptionListSection(this);
				backgroundList.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, -1, 227, 0, 0, new Rect(0, 0, 0, 0), false));
				backgroundList.setTitleText("배경");
				backgroundList.setTitletextColor(Color.parseColor("#717c8c"));
				backgroundList.setAdapter(adapter);
				backgroundList.setSelectedPosition(0);
				listLayout.addView(backgroundList);
			}
			// 글자크기
			{
				ArrayList<Integer> textSizeImages = new ArrayList<>();
				textSizeImages.add(R.drawable.img_led_list_item_fontsize_0);
				textSizeImages.add(R.drawable.img_led_list_item_fontsize_1);
				textSizeImages.add(R.drawable.img_led_list_item_fontsize_2);
				textSizeImages.add(R.drawable.img_led_list_item_fontsize_3);
				textSizeImages.add(R.drawable.img_led_list_item_fontsize_4);
				textSizeImages.add(R.drawable.img_led_list_item_fontsize_5);

				final ImageListAdapter adapter = new ImageListAdapter(this, 0, textSizeImages
						, R.drawable.img_led_list_item_bg_bns, R.drawable.img_led_list_item_bns_selected);
				adapter.setListener(this);
				textSizeList = new OptionListSection(this);
				textSizeList.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, -1, 227, 0, 0, new Rect(0, 0, 0, 0), false));
				textSizeList.setTitleText("글자크기");
				textSizeList.setTitletextColor(Color.parseColor("#717c8c"));
				textSizeList.setAdapter(adapter);
				textSizeList.setSelectedPosition(0);
				listLayout.addView(textSizeList);
			}
			// 정렬
			{
				ArrayList<Integer> alignImages = new ArrayList<>();
				alignImages.add(R.drawable.img_led_list_item_fontalign_0);
				alignImages.add(R.drawable.img_led_list_item_fontalign_1);
				alignImages.add(R.drawable.img_led_list_item_fontalign_2);

				final ImageListAdapter adapter = new ImageListAdapter(this, 1, alignImages
						, R.drawable.img_led_list_item_bg_bns, R.drawable.img_led_list_item_bns_selected);
				adapter.setListener(this);
				alignList = new OptionListSection(this);
				alignList.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, -1, 227, 0, 0, new Rect(0, 0, 0, 0), false));
				alignList.setTitleText("정렬");
				alignList.setTitletextColor(Color.parseColor("#717c8c"));
				alignList.setAdapter(adapter);
				alignList.setSelectedPosition(0);
				listLayout.addView(alignList);
			}
			// 글자색상
			{
				ArrayList<Integer> fontcolor = new ArrayList<>();
				fontcolor.add(R.drawable.img_led_list_item_fontcolor_0);
				fontcolor.add(R.drawable.img_led_list_item_fontcolor_1);
				fontcolor.add(R.drawable.img_led_list_item_fontcolor_2);
				fontcolor.add(R.drawable.img_led_list_item_fontcolor_3);
				fontcolor.add(R.drawable.img_led_list_item_fontcolor_4);
				fontcolor.add(R.drawable.img_led_list_item_fontcolor_5);
				fontcolor.add(R.drawable.img_led_list_item_fontcolor_6);
				fontcolor.add(R.drawable.img_led_list_item_fontcolor_7);
				fontcolor.add(R.drawable.img_led_list_item_fontcolor_8);
				fontcolor.add(R.drawable.img_led_list_item_fontcolor_9);
				fontcolor.add(R.drawable.img_led_list_item_fontcolor_10);

				final ImageListAdapter adapter = new ImageListAdapter(this, 2, fontcolor
						, R.drawable.img_led_list_item_bg_bns, R.drawable.img_led_list_item_bns_selected);
				adapter.setListener(this);
				colorList = new OptionListSection(this);
				colorList.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, -1, 227, 0, 0, new Rect(0, 0, 0, 0), false));
				colorList.setTitleText("글자색상");
				colorList.setTitletextColor(Color.parseColor("#717c8c"));
				colorList.setAdapter(adapter);
				colorList.setSelectedPosition(0);
				listLayout.addView(colorList);
			}
			// LED 모양
			{
				ArrayList<Integer> ledTypes = new ArrayList<>();
				ledTypes.add(R.drawable.img_led_list_item_none_0);
				ledTypes.add(R.drawable.img_led_list_item_ledtype_0);
				ledTypes.add(R.drawable.img_led_list_item_ledtype_1);
				ledTypes.add(R.drawable.img_led_list_item_ledtype_2);
				ledTypes.add(R.drawable.img_led_list_item_ledtype_3);

				final ImageListAdapter adapter = new ImageListAdapter(this, 4, ledTypes
						, R.drawable.img_led_list_item_bg_bns, R.drawable.img_led_list_item_bns_selected);
				adapter.setListener(this);
				ledTypeList = new OptionListSection(this);
				ledTypeList.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, -1, 227, 0, 0, new Rect(0, 0, 0, 0), false));
				ledTypeList.setTitleText("LED모양");
				ledTypeList.setTitletextColor(Color.parseColor("#717c8c"));
				ledTypeList.setAdapter(adapter);
				ledTypeList.setSelectedPosition(0);
				listLayout.addView(ledTypeList);
			}
			// 애니메이션
			{
				ArrayList<Integer> aniType = new ArrayList<>();
				aniType.add(R.drawable.img_led_list_item_none_0);
				aniType.add(R.drawable.img_led_list_item_anitype_0);
				aniType.add(R.drawable.img_led_list_item_anitype_7);
				aniType.add(R.drawable.img_led_list_item_anitype_10);
				aniType.add(R.drawable.img_led_list_item_anitype_6);

				final ImageListAdapter adapter = new ImageListAdapter(this, 5, aniType
						, R.drawable.img_led_list_item_bg_bns, R.drawable.img_led_list_item_bns_selected);
				adapter.setListener(this);
				animationList = new OptionListSection(this);
				animationList.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, -1, 227, 0, 0, new Rect(0, 0, 0, 0), false));
				animationList.setTitleText("애니메이션");
				animationList.setTitletextColor(Color.parseColor("#717c8c"));
				animationList.setAdapter(adapter);
				animationList.setSelectedPosition(0);
				listLayout.addView(animationList);
			}
			// 속도
			{
				ArrayList<Integer> speedType = new ArrayList<>();
				speedType.add(R.drawable.img_led_list_item_anispeed_0);
				speedType.add(R.drawable.img_led_list_item_anispeed_1);
				speedType.add(R.drawable.img_led_list_item_anispeed_2);
				speedType.add(R.drawable.img_led_list_item_anispeed_3);
				speedType.add(R.drawable.img_led_list_item_anispeed_4);

				final ImageListAdapter adapter = new ImageListAdapter(this, 6, speedType
						, R.drawable.img_led_list_item_bg_bns, R.drawable.img_led_list_item_bns_selected);
				adapter.setListener(this);
				speedList = new OptionListSection(this);
				speedList.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, -1, 227, 0, 0, new Rect(0, 0, 0, 0), false));
				speedList.setTitleText("속도");
				speedList.setTitletextColor(Color.parseColor("#717c8c"));
				speedList.setAdapter(adapter);
				speedList.setSelectedPosition(0);
				listLayout.addView(speedList);
			}
			// 메세지 보관함
			{
				ArrayList<LedDisplayTextVO> storageList = new ArrayList<>();

				ArrayList<LedDisplayTextVO> savedList = LedTextStorage.loadTextList(this, 2);
				if(savedList != null)
					storageList = LedTextStorage.loadTextList(this, 2);

				// A stored list that is empty gets the preview's current, still text-less VO, so
				// the section starts with one entry; a stored list with entries is used as loaded.
				if(storageList != null && storageList.size() <= 0)
				{
					LedDisplayTextVO textVO = ledView.getLedDisplayTextVO();
					storageList.add(0, textVO);
				}

				savedTextSection = new SavedTextSection(this);
				savedTextSection.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, -1, 380, 0, 0, new Rect(0, 0, 0, 0), false));
				savedTextSection.setTitleText("저장하고 꺼내봐요");
				savedTextSection.setTitletextColor(Color.parseColor("#717c8c"));
				savedTextSection.setSubTitleText("10개까지만 가능합니다");
				savedTextSection.setSubTitleTextColor(Color.parseColor("#717c8c"));
				listLayout.addView(savedTextSection);

				savedTextAdapter = new SavedTextAdapter(this, 7, 2, storageList);
				savedTextAdapter.setRecyclerView(savedTextSection.getRecyclerView());
				savedTextAdapter.setListener(this);
				savedTextSection.setAdapter(savedTextAdapter);
			}
			{
				ContainerLayout bottomSpace = new ContainerLayout(this);
				bottomSpace.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, -1, 174, 0, 0, new Rect(0, 0, 0, 0), false));
				bottomSpace.setBackgroundColor(Color.parseColor(panelColor));
				listLayout.addView(bottomSpace);
			}
		}
		{
			// Added to contentLayout after the scroll view and given bottom gravity, so it is a
			// fixed bar over the lower edge of the panel.
			playButton = new ContainerLayout(this);
			playButton.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, -1, 87, Gravity.BOTTOM, new Rect(0, 0, 0, 0), false));
			playButton.setOnClickListener(this);
			playButton.setBackgroundColor(Color.parseColor("#14181f"));
			contentLayout.addView(playButton);

			CustomImageView playImage = new CustomImageView(this);
			playImage.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, 145, 27, Gravity.CENTER, new Rect(0, 0, 0, 0), false));
			playImage.setImageResource(R.drawable.img_led_bns_setting_play_normal);
			playButton.addView(playImage);
		}
	}

	/**
	 * Uses the application context's input method manager and does nothing if none is returned.
	 */
	private void showKeyboard()
	{
		InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm != null)
			imm.showSoftInput(inputEdit, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Hides the keyboard through the editor's window token.
	 */
	private void hideKeyboard()
	{
		InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm != null)
			imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
	}

	/**
	 * Shows the hint when inputText is null or "" and hides it otherwise, for example "abc" hides
	 * it. Every branch checks the hint view, since text changes can be reported before it exists.
	 */
	private void updateEmptyTextVisibility()
	{
		if(inputText != null)
		{
			if(inputText.equals(""))
			{
				if(this.emptyTextView != null)
					this.emptyTextView.setVisibility(View.VISIBLE);
			}
			else if(this.emptyTextView != null)
				this.emptyTextView.setVisibility(View.GONE);
		}
		else if(this.emptyTextView != null)
			this.emptyTextView.setVisibility(View.VISIBLE);
	}

	/**
	 * Not cancelable, so back cannot dismiss it while the config is loading.
	 */
	private void showLoadingDialog()
	{
		if(loadingDialog == null)
		{
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setCancelable(false);
		}

		loadingDialog.show();
	}

	private void hideLoadingDialog()
	{
		if(loadingDialog != null)
			loadingDialog.dismiss();
	}

	@Override
	public void onBackPress()
	{
		onBackPressed();
	}

	/**
	 * Maps a setting-type code to one preview setter, for example (4, 2) calls setLedType(2).
	 * Codes outside 0 to 6 and calls made before the preview exists change nothing. The section
	 * highlights are not touched here.
	 */
	@Override
	public void applySetting(int settingType, int typeValue)
	{
		if(ledView != null)
		{
			if(settingType == 0)
				ledView.setTextSize(typeValue);
			else if(settingType == 1)
				ledView.setTextAlign(typeValue);
			else if(settingType == 2)
				ledView.setLedTextColor(typeValue);
			else if(settingType == 3)
				ledView.setLedBackgroundColor(typeValue);
			else if(settingType == 4)
				ledView.setLedType(typeValue);
			else if(settingType == 5)
				ledView.setLedAnimation(typeValue);
			else if(settingType == 6)
				ledView.setAnimationDuration(typeValue);
		}
	}

	/**
	 * Adds the preview's current VO to the saved list only when its text is non-empty; otherwise
	 * an alert tells the user a message is needed before saving.
	 */
	@Override
	public void onListClick(int settingType, SavedTextAdapter adapter)
	{
		String ledText = ledView.getLedDisplayTextVO().getText();

		if(ledText != null && !ledText.equals(""))
		{
			if(savedTextAdapter != null)
				savedTextAdapter.addText(ledView.getLedDisplayTextVO());
		}
		else
		{
			ActivityStack.getInstance()
					.showAlertDialog(this, "알림", "메세지를 입력하셔야만 저장 가능합니다", "확인");
		}
	}

	/**
	 * Copies every field of a saved entry onto the preview and moves each section's highlight to
	 * the same value, so list positions must equal the value codes: a text size of 3 selects the
	 * fourth font-size item. Setting the editor text also runs the text watcher, which updates
	 * inputText and the preview text before the setText call below repeats it. The hint is
	 * dereferenced without a check, which relies on it being built together with ledView.
	 */
	@Override
	public void onTextSelected(int ledType, LedDisplayTextVO textVO)
	{
		if(this.ledView != null && textVO != null)
		{
			this.emptyTextView.setVisibility(View.GONE);

			if(textVO.getText() != null && this.inputEdit != null)
			{
				inputText = textVO.getText();
				inputEdit.setText(inputText);

				this.ledView.setText(textVO.getText());
			}

			this.ledView.setTextSize(textVO.getTextSize());
			this.ledView.setTextAlign(textVO.getTextAlgin());
			this.ledView.setLedTextColor(textVO.getTextColor());
			this.ledView.setLedBackgroundColor(textVO.getBackgroundColor());
			this.ledView.setLedType(textVO.getLedType());
			this.ledView.setLedAnimation(textVO.getTextAnimation());
			this.ledView.setAnimationDuration(textVO.getAnimationDuration());

			if(this.textSizeList != null)
				this.textSizeList.setSelectedPosition(textVO.getTextSize());

			if(this.alignList != null)
				this.alignList.setSelectedPosition(textVO.getTextAlgin());

			if(this.colorList != null)
				this.colorList.setSelectedPosition(textVO.getTextColor());

			if(this.backgroundList != null)
				this.backgroundList.setSelectedPosition(textVO.getBackgroundColor());

			if(this.ledTypeList != null)
				this.ledTypeList.setSelectedPosition(textVO.getLedType());

			if(this.animationList != null)
				this.animationList.setSelectedPosition(textVO.getTextAnimation());

			if(this.speedList != null)
				this.speedList.setSelectedPosition(textVO.getAnimationDuration());
		}
	}

	/**
	 * Keeps the adapter reported by the saved-text section so saveTexts writes the list it holds.
	 */
	@Override
	public void onAdapterReady(SavedTextAdapter adapter)
	{
		if(adapter != null)
			this.savedTextAdapter = adapter;
	}

	/**
	 * Writes only a list with at least one entry, so an empty list leaves the stored list
	 * unchanged.
	 */
	public void saveTexts()
	{
		if(savedTextAdapter != null && savedTextAdapter.getTextList() != null)
		{
			ArrayList<LedDisplayTextVO> textList = this.savedTextAdapter.getTextList();
			if(textList.size() > 0)
				LedTextStorage.saveTextList(this, textList, 2);
		}
	}

	/**
	 * In state 2 back only closes the overlay and moves to state 1. Otherwise the state drops by
	 * one and the screen finishes at 0 or below: from 1 the next back finishes, and from 0 (after
	 * done, or before any tap) one back finishes.
	 */
	@Override
	public void onBackPressed()
	{
		if(navigationState == 2)
		{
			overlayView.setVisibility(View.GONE);

			hideKeyboard();
			updateEmptyTextVisibility();

			navigationState = 1;
		}
		else
		{
			navigationState = navigationState - 1;

			if(navigationState <= 0)
				finish();
		}
	}

	@Override
	public void onClick(View view)
	{
		// The play bar opens the full-screen display only when the preview text is non-empty,
		// passing its VO and view type 2; SINGLE_TOP reuses a display activity already on top
		// instead of stacking another.
		if(view.equals(playButton))
		{
			if(this.ledView.getLedDisplayTextVO() != null)
			{
				String text = this.ledView.getLedDisplayTextVO().getText();
				if(text != null && !text.equals(""))
				{
					Intent intent = new Intent(this, LedDisplayViewActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("ledTextVO", this.ledView.getLedDisplayTextVO());
					intent.putExtra("ledViewType", 2);
					startActivity(intent);
				}
				else
				{
					ActivityStack.getInstance()
							.showAlertDialog(this, "알림", "메세지를 입력하셔야만 전체보기가 가능합니다.", "확인");
				}
			}
		}
		else if(view.equals(ledView) || view.equals(emptyTextView))
		{
			// Tapping the preview or the hint hides the hint, shows the overlay and focuses the
			// editor; the focus listener then brings up the keyboard.
			emptyTextView.setVisibility(View.GONE);

			overlayView.setVisibility(View.VISIBLE);
			inputEdit.requestFocus();

			navigationState = 2;
		}
		else if(view.equals(doneButton))
		{
			// Done closes the overlay, restarts the preview animation with its current animation
			// type, and resets the state to 0, so a later back finishes the screen.
			hideKeyboard();

			overlayView.setVisibility(View.GONE);

			if(ledView != null)
				ledView.playAnimation(ledView.getLedDisplayTextVO().getTextAnimation(), true);

			navigationState = 0;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Only the root is built here; buildLayout waits for loadConfig to succeed.
		super.onCreate(savedInstanceState);

		rootLayout = new ContainerLayout(this);
		rootLayout.setLayoutParams(LayoutParamsUtil.createLayoutParams(this, -1, -1, false));
		setContentView(rootLayout);

		loadConfig();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onDestroy()
	{
		// The saved-text list is persisted before the preview is released and the activity is torn
		// down.
		saveTexts();

		if(ledView != null)
			ledView.release();

		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
