/*
 * Checks under Robolectric that a new LoginView, given no login types, measures to zero width when
 * a layout lets it take up to 480 pixels.
 */
package com.sybenex.android.mop.internal;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login type picker as a layout measures it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginViewTest {

    @Test
    public void wrapContentWidthBeforeTheLoginTypesAreSetIsEmpty() {
        LoginView view = new LoginView(RuntimeEnvironment.getApplication());

        // AT_MOST acts as wrap content: the view may take any size up to 480.
        view.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(480, MeasureSpec.AT_MOST));

        assertEquals(0, view.getMeasuredWidth());
    }
}
