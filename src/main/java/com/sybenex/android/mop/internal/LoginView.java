/*
 * Custom view that draws one button image per entry in mLoginTypes and turns taps on those buttons
 * into LoginEventListener calls. Buttons sit in one row, except in portrait with exactly four
 * types, where they form a two-by-two grid. onDraw, onMeasure and onTouchEvent each work out this
 * layout again from the same cell size, mLoginRealWidth by mLoginRealHeight. init and
 * onConfigurationChanged set that cell size from the image size plus padding on both sides, and
 * the padding depends on orientation.
 */
package com.sybenex.android.mop.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sybenex.android.mop.utils.LogUtils;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.util.List;

public class LoginView extends View {
	private static final String TAG = "LoginView";

	/**
	 * An event that comes within this many milliseconds of the last accepted one is ignored.
	 */
	private static final long MIN_CLICK_INTERVAL = 1000;
	private long mPrevClickTime;

	/**
	 * Every button is sized from the Google image; the real cell size adds the padding on both
	 * sides.
	 */
	private int mImageWidth;
	private int mImageHeight;
	private int mImagePadding;
	private Bitmap mGoogleBitmap;
	private Bitmap mFacebookBitmap;
	private Bitmap mPlayncBitmap;
	private Bitmap mGuestBitmap;
	private int mLoginRealWidth;
	private int mLoginRealHeight;

	private boolean mIsOrientationLandscape;

	private LoginEventListener mLoginEventListener;

	/**
	 * Only the two constructors that take attributes call init, so with this one the bitmaps and
	 * sizes stay unset.
	 */
	public LoginView(Context context) {
		super(context);
	}

	public LoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LoginView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * The order of this list sets the order and position of the buttons; while it is null, nothing
	 * is drawn or hit.
	 */
	List<String> mLoginTypes;

	/**
	 * Hit boxes for each login type, filled in by initLoginTypeCoordinate; a type that is not
	 * listed keeps a zero-sized box at the origin.
	 */
	private class LoginTypeCoordinate {
		private int googleBeginX = 0;
		private int googleEndX = 0;

		private int googleBeginY = 0;
		private int googleEndY = 0;

		private int facebookBeginX = 0;
		private int facebookEndX = 0;

		private int facebookBeginY = 0;
		private int facebookEndY = 0;

		private int playncBeginX = 0;
		private int playncEndX = 0;

		private int playncBeginY = 0;
		private int playncEndY = 0;

		private int guestBeginX = 0;
		private int guestEndX = 0;

		private int guestBeginY = 0;
		private int guestEndY = 0;
	}
	
	/**
	 * "google" and "google_play_game" share the Google box, and an unknown type leaves the
	 * coordinate unchanged. Each end is begin plus size: x 116 with width 116 gives a range of 116
	 * to 232.
	 */
	private LoginTypeCoordinate initLoginTypeCoordinate(LoginTypeCoordinate coordinate, String loginType, int x, int y, int width, int height) {
		if (TextUtils.equals(loginType, "google") || TextUtils.equals(loginType, "google_play_game")) {
			coordinate.googleBeginX = x;
			coordinate.googleEndX = x + width;
			coordinate.googleBeginY = y;
			coordinate.googleEndY = y + height;
		} else if (TextUtils.equals(loginType, "facebook")) {
			coordinate.facebookBeginX = x;
			coordinate.facebookEndX = x + width;
			coordinate.facebookBeginY = y;
			coordinate.facebookEndY = y + height;
		} else if (TextUtils.equals(loginType, "plaync")) {
			coordinate.playncBeginX = x;
			coordinate.playncEndX = x + width;
			coordinate.playncBeginY = y;
			coordinate.playncEndY = y + height;
		} else if (TextUtils.equals(loginType, "guest")) {
			coordinate.guestBeginX = x;
			coordinate.guestEndX = x + width;
			coordinate.guestBeginY = y;
			coordinate.guestEndY = y + height;
		}
		
		return coordinate;
	}

	public void init() {
		// The flag stays false unless the current configuration is landscape; landscape uses the
		// 6dp padding and every other case uses 8dp.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			mIsOrientationLandscape = true;
		}

		mGoogleBitmap = ResourceUtils.getBitmapFromResource(this.getContext(), "ncmop_img_login_google");
		mFacebookBitmap = ResourceUtils.getBitmapFromResource(this.getContext(), "ncmop_img_login_facebook");
		mPlayncBitmap = ResourceUtils.getBitmapFromResource(this.getContext(), "ncmop_img_login_plaync");
		mGuestBitmap = ResourceUtils.getBitmapFromResource(this.getContext(), "ncmop_img_login_guest");

		// Only the Google image is measured, so the other images are expected to match its size.
		mImageWidth = mGoogleBitmap.getWidth();
		mImageHeight = mGoogleBitmap.getHeight();

		if (mIsOrientationLandscape) {
			mImagePadding = getResources().getDimensionPixelSize(ResourceUtils.getDimenResId(getContext(), "ncmop_dp_6"));
		} else {
			mImagePadding = getResources().getDimensionPixelSize(ResourceUtils.getDimenResId(getContext(), "ncmop_dp_8"));
		}

		// Cell size example: a 100-pixel image with 8-pixel padding gives 116.
		mLoginRealWidth = mImageWidth + mImagePadding + mImagePadding;
		mLoginRealHeight = mImageHeight + mImagePadding + mImagePadding;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		// Recomputes the padding and cell size for the new orientation and redraws; no new layout
		// is requested.
		mIsOrientationLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

		mImageWidth = mGoogleBitmap.getWidth();
		mImageHeight = mGoogleBitmap.getHeight();

		if (mIsOrientationLandscape) {
			mImagePadding = getResources().getDimensionPixelSize(ResourceUtils.getDimenResId(getContext(), "ncmop_dp_6"));
		} else {
			mImagePadding = getResources().getDimensionPixelSize(ResourceUtils.getDimenResId(getContext(), "ncmop_dp_8"));
		}

		mLoginRealWidth = mImageWidth + mImagePadding + mImagePadding;
		mLoginRealHeight = mImageHeight + mImagePadding + mImagePadding;

		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (mLoginTypes == null) {
			return;
		}

        // Chooses which Google image to show from the list; if both Google types appear, the later
        // one wins. This bitmap is loaded again on every draw.
        for (int index = 0; index < mLoginTypes.size(); index++) {
            String loginMethod = mLoginTypes.get(index);
            if (TextUtils.equals(loginMethod, "google")) {
                mGoogleBitmap = ResourceUtils.getBitmapFromResource(getContext(), "ncmop_img_login_google");
            } else if (TextUtils.equals(loginMethod, "google_play_game")) {
                mGoogleBitmap = ResourceUtils.getBitmapFromResource(getContext(), "ncmop_img_login_google_play_game");
            }
        }

		Bitmap loginIcon = null;
		for (int index = 0; index < mLoginTypes.size(); index++) {
			String loginMethod = mLoginTypes.get(index);

			// Default single-row position: column equals index, top equals the top padding.
			int x = mLoginRealWidth * index;
			int y = getPaddingTop();

			// Portrait with four types: indexes 0 and 1 form the first row, and 2 and 3 wrap to
			// columns 0 and 1 of the second row, so index 3 gives x = mLoginRealWidth * 1.
			if (!mIsOrientationLandscape && mLoginTypes.size() == 4) {
				if (index < 2) {
					x = mLoginRealWidth * index;
				} else {
					x = mLoginRealWidth * (index % 2);
				}
			}

			if (loginMethod.equals("google") || loginMethod.equals("google_play_game")) {
				loginIcon = mGoogleBitmap;
			} else if (loginMethod.equals("facebook")) {
				loginIcon = mFacebookBitmap;
			} else if (loginMethod.equals("plaync")) {
				loginIcon = mPlayncBitmap;
			} else if (loginMethod.equals("guest")) {
				loginIcon = mGuestBitmap;
			}

			// Second-row buttons are drawn one cell height lower. A type that matches none of the
			// names keeps the icon chosen for the entry before it.
			if (mIsOrientationLandscape || !mIsOrientationLandscape && mLoginTypes.size() != 4 || index < 2) {
                canvas.drawBitmap(loginIcon, x, y, null);
			} else {
                canvas.drawBitmap(loginIcon, x, y + mLoginRealHeight, null);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;

		// AT_MOST sizes the view to its content: two rows in portrait with four types, otherwise
		// one row. EXACTLY and UNSPECIFIED take the size given.
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		switch (heightMode) {
			case MeasureSpec.AT_MOST:
				if (mLoginTypes != null && mLoginTypes.size() == 4 && !mIsOrientationLandscape) {
					height = 2 * mLoginRealHeight;
				} else {
					height = mLoginRealHeight;
				}
				break;
			case MeasureSpec.UNSPECIFIED:
			case MeasureSpec.EXACTLY:
				height = MeasureSpec.getSize(heightMeasureSpec);
				break;
		}

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		switch (widthMode) {
			case MeasureSpec.AT_MOST:
				if (mLoginTypes != null && mLoginTypes.size() == 4 && !mIsOrientationLandscape) {
					width = 2 * mLoginRealWidth;
				} else {
					// One cell per type in a single row, or zero when no types are set.
					width = mLoginTypes != null ? mLoginRealWidth * mLoginTypes.size() : 0;
				}
				break;
			case MeasureSpec.UNSPECIFIED:
			case MeasureSpec.EXACTLY:
				width = MeasureSpec.getSize(widthMeasureSpec);
				break;
		}

		// Padding is taken off both sides of the chosen size. For example, three landscape types
		// with 100-pixel images and 6-pixel padding give 3 * 112 = 336, reported as 324 wide; the
		// height of 112 becomes 100.
		int resultWidth = width - 2 * mImagePadding;
		int resultHeight = height - 2 * mImagePadding;

		LogUtils.d(TAG, "onMeasure[width=%d, height=%d]", resultWidth, resultHeight);

		setMeasuredDimension(resultWidth, resultHeight);
	}

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The time check runs before the action check, so any event inside the window is refused,
        // up and move events included. Any event outside the window, not only a down, resets the
        // timer.
        long newClickTime = System.currentTimeMillis();
        long elapsedTime = newClickTime - mPrevClickTime;
        if (elapsedTime <= MIN_CLICK_INTERVAL) {
            return false;
        }
        mPrevClickTime = newClickTime;

        LoginTypeCoordinate coordinate = new LoginTypeCoordinate();

        float x = event.getX();
        float y = event.getY();

		// Only ACTION_DOWN goes on to hit testing. Returning false for a refused down means the
		// rest of that gesture is not delivered to this view.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
		default:
			return false;
		}

		if (mLoginTypes == null) {
			return false;
		}


        // Rebuilds the hit boxes from the same positions that onDraw uses.
        for (int i = 0; i < mLoginTypes.size(); i++) {
            String type = mLoginTypes.get(i);

            int beginX = mLoginRealWidth * i;
            int beginY = getPaddingTop();
			if (!mIsOrientationLandscape && mLoginTypes.size() == 4) {
				if (i < 2) {
					beginX = mLoginRealWidth * i;
				} else {
					beginX = mLoginRealWidth * (i % 2);
				}
			}

			int width = mLoginRealWidth;
			int height = mLoginRealHeight;
			// Second-row boxes start one cell down and have double height, so they reach three
			// cell heights from the top.
			if (!mIsOrientationLandscape && mLoginTypes.size() == 4) {
				if (i >= 2) {
					beginY = mLoginRealHeight;
					height *= 2;
				}
			}
			coordinate = initLoginTypeCoordinate(coordinate, type, beginX, beginY, width, height);
		}

        // Each listed type is tested against its own box, and the listener gets the type string.
        // The bounds are exclusive, so a touch exactly on a box edge is not a hit.
        for (int i = 0; i < mLoginTypes.size(); i++) {
            String type = mLoginTypes.get(i);
			if (TextUtils.equals(type, "google") || TextUtils.equals(type, "google_play_game")) {
				if (x > coordinate.googleBeginX && x < coordinate.googleEndX && y > coordinate.googleBeginY && y < coordinate.googleEndY) {
					mLoginEventListener.onLoginEvent(type);
				}
			} else if (TextUtils.equals(type, "facebook")) {
				if (x > coordinate.facebookBeginX && x < coordinate.facebookEndX && y > coordinate.facebookBeginY && y < coordinate.facebookEndY) {
					mLoginEventListener.onLoginEvent(type);
				}
			} else if (TextUtils.equals(type, "plaync")) {
				if (x > coordinate.playncBeginX && x < coordinate.playncEndX && y > coordinate.playncBeginY && y < coordinate.playncEndY) {
					mLoginEventListener.onLoginEvent(type);
				}
			} else if (TextUtils.equals(type, "guest")) {
				if (x > coordinate.guestBeginX && x < coordinate.guestEndX && y > coordinate.guestBeginY && y < coordinate.guestEndY) {
					mLoginEventListener.onLoginEvent(type);
				}
			}
        }

        // An accepted down is consumed even when it hits no box.
        return true;
    }

	/**
	 * Must be set before any button is tapped, because onTouchEvent calls the listener directly.
	 */
	public void setLoginEventListner(LoginEventListener listener) {
		mLoginEventListener = listener;
	}

	/**
	 * The list is stored as given. The size follows the number of types, so a new layout is
	 * requested as well as a redraw.
	 */
	public void setLoginTypes(List<String> loginTypes) {
		mLoginTypes = loginTypes;
		requestLayout();
		invalidate();
	}

	/**
	 * Receives the login type string of the tapped button, exactly as it appears in the list.
	 */
	public interface LoginEventListener {

		void onLoginEvent(String type);
	}
}
