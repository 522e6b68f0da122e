/*
 * Brings a view hidden by scrolling back into sight when touch exploration is switched on. The
 * mode fixed at construction decides which behavior type owner is cast to on each callback.
 */
package app.behavior;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior;

/**
 * Mode 0 drives a HideBottomViewOnScrollBehavior, any other mode a HideViewOnScrollBehavior.
 * Both only act when touch exploration is turned on and the behavior's state is 1.
 */
public final class TouchExplorationBehaviorListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final int mode;
    public final Behavior owner;
    public final View view;

    /**
     * The behavior passed must match mode: 0 needs a HideBottomViewOnScrollBehavior and any other
     * value a HideViewOnScrollBehavior.
     */
    public TouchExplorationBehaviorListener(Behavior behavior,View child,int mode){
        this.mode =mode;
        this.owner = behavior;
        this.view = child;
    }

    /**
     * Turning exploration off does nothing. A mode that does not match owner's real type throws
     * ClassCastException at the cast.
     */
    @Override public final void onTouchExplorationStateChanged(boolean newState){
        switch(mode){
            case 0:{
                HideBottomViewOnScrollBehavior be=(HideBottomViewOnScrollBehavior)owner;
                if(newState){
                    if(be.isScrolledDown()){
                        be.slideUp(view);
                    }
                }
                return;
            }
            default:{
                HideViewOnScrollBehavior behavior=(HideViewOnScrollBehavior)owner;
                if(newState&&behavior.isScrolledOut()){
                    behavior.slideIn(view);
                }
                return;
            }
        }
    }
}
