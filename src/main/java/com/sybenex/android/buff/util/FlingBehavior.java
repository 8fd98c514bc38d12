/*
 * Changes how an AppBarLayout responds to nested flings from a RecyclerView by recomputing the
 * consumed flag before delegating to the default behavior. Flings from any other view pass through
 * unchanged.
 */
package com.sybenex.android.buff.util;

import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class FlingBehavior extends AppBarLayout.Behavior {
    public FlingBehavior() {
    }

    public FlingBehavior( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    @Override
    public boolean onNestedFling( CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, float velocityX, float velocityY, boolean consumed ) {
        if(target instanceof RecyclerView) {
            RecyclerView recyclerView = ( RecyclerView )target;
            // Consumed unless the velocity is not positive and the list is scrolled to its top
            if(!(velocityY > 0.0F) && recyclerView.computeVerticalScrollOffset() <= 0) {
                // For example, velocityY -1500 at scroll offset 0 reaches this branch. The same
                // fling at offset 240, or velocityY 800 at any offset, takes the else branch.
                consumed = false;
            }
            else {
                consumed = true;
            }
        }

        return super.onNestedFling( coordinatorLayout, appBarLayout, target, velocityX, velocityY, consumed );
    }
}
