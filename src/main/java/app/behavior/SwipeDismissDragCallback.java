package app.behavior;

import settle.SettleTask;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import drag.ErrorNotifier;

public final class SwipeDismissDragCallback extends ErrorNotifier {
        public int originalLeft;
        public final SwipeDismissBehavior behavior;
        public int activePointerId=-1;

        public SwipeDismissDragCallback(SwipeDismissBehavior swipeDismissBehavior){
            super();
            this.behavior= swipeDismissBehavior;
        }

        /**
         * A view is captured only when no pointer is active or the same pointer comes back. A
         * different pointer is refused even if the behavior would accept the view.
         */
        @Override
        public final boolean tryCaptureView(View view,int pointerId){
            return activePointerId ==-1||activePointerId ==pointerId?behavior.s(view):false;
        }

        /**
         * Travel is limited to one width from the start position. For d 0 the view may move right
         * in LTR and left in RTL, for d 1 the reverse, and otherwise both ways. Example:
         * originalLeft 0, width 200, d 0, LTR gives 0..200.
         */
        @Override
        public final int clampViewPositionHorizontal(View child,int left){
            boolean flag = (child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
            int min,max;

switch(behavior.d){
    case 0:{
        if(flag){
            min=originalLeft -child.getWidth();
            max=originalLeft;
        }else{
            min=originalLeft;
            max=originalLeft + child.getWidth();
        }
        break;
        }case 1:{
            if(flag){
                min=originalLeft;
                max=originalLeft + child.getWidth();
            }else{
                min=originalLeft -child.getWidth();
                max=originalLeft;
            }
            break;
        }
        default:{
        min=originalLeft - child.getWidth();
        max=originalLeft + child.getWidth();
        break;
    }
}

            return Math.min(Math.max(min,left),max);
        }

        @Override
        public final int clampViewPositionVertical(View view,int top){
            // The top stays where it is, so the view only moves sideways.
            return view.getTop();
        }

        @Override
        public final int getViewHorizontalDragRange(View view){
            return view.getWidth();
        }

        @Override
        public final void onViewCaptured(View child,int activePointerId){
            this.activePointerId=activePointerId;
            originalLeft=child.getLeft();
            ViewParent parent=child.getParent();
            if(parent!=null) {
                SwipeDismissBehavior owner = behavior;
                // The flag is true only while requestDisallowInterceptTouchEvent runs and is
                // cleared right after.
                owner.c = true;
                parent.requestDisallowInterceptTouchEvent(true);
                owner.c=false;
            }
        }

        @Override
        public final void onViewDragStateChanged(int state){
        }

        @Override
        public final void onViewPositionChanged(View child,int left,int top){
            // Alpha stays 1 up to e widths of travel, is 0 from f widths on, and is linear between
            // them. With width 200, e 0.1 and f 0.6, a 70px drag gives 1 - (70-20)/(120-20) = 0.5.
            float startDistance = (float)child.getWidth()*behavior.e;
            float endDistance = (float)child.getWidth()*behavior.f;
            float distance = (float)Math.abs(left - originalLeft);

if(distance <= startDistance) child.setAlpha(1.0F);
else if(distance >= endDistance) child.setAlpha(0.0F);
else {
float alpha = Math.min(Math.max(0.0F, 1.0F - (distance - startDistance) / (endDistance - startDistance)
), 1.0F);
            child.setAlpha(alpha);
        }
        }

@Override
public final void onViewReleased(View child,float xvel,float yvel){
        // Clearing the pointer lets any pointer capture the view next time.
        activePointerId=-1;
        int width = child.getWidth();
        boolean flag;

int targetLeft;

// On a fling, d 2 always dismisses. d 0 and d 1 dismiss only when the fling goes their way,
// mirrored in RTL. Any other d never dismisses.
if(xvel != 0.0F){
boolean isRtl = (child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
int swipeDirection = behavior.d;
if (swipeDirection == 2) {
    flag = true;
} else if (swipeDirection == 0) {
    flag = isRtl ? xvel < 0.0F : xvel > 0.0F;
} else if (swipeDirection == 1) {
    flag = isRtl ? xvel > 0.0F : xvel < 0.0F;
} else {
    flag = false;
}
} else {
// without a fling, dismiss once the view is dragged at least half its width
flag = Math.abs(child.getLeft()-originalLeft) >= Math.round((float)child.getWidth() * 0.5F);
}

if(!flag){
targetLeft=originalLeft;
}else if(!(xvel<0.0F)&&child.getLeft()>=originalLeft){
targetLeft=originalLeft+width;
}else{
targetLeft=originalLeft-width;
}

         // SettleTask is posted only when behavior.a.o returns true; otherwise nothing more is
         // scheduled here.
         if (behavior.a.o(targetLeft, child.getTop())) {
         child.postOnAnimation(new SettleTask(behavior, child, flag));
         }

}}
