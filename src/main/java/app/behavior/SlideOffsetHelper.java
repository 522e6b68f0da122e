package app.behavior;

import scroll.ScrollHideDelegate;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class SlideOffsetHelper extends ScrollHideDelegate {
    public final int orientation;

    public SlideOffsetHelper(int orientation){
        this.orientation=orientation;
    }

    /**
     * Orientation 0 adds the bottom margin to the height, 1 adds the left margin to the width, and
     * any other value adds the right margin to the width. For example, width 100 with right margin
     * 16 gives 116.
     */
    @Override
    public final int getOuterSize(View child,ViewGroup.MarginLayoutParams mlp){
        switch(orientation){
            case 0:{
                return child.getMeasuredHeight()+mlp.bottomMargin;
            }
            case 1:{
                return child.getMeasuredWidth()+mlp.leftMargin;
            }
        }
        return child.getMeasuredWidth()+mlp.rightMargin;
    }

    @Override
    public final int getDirection(){
        switch(orientation){
            case 0:{
                return 1;
            }
            case 1:{
                return 2;
            }
        }
        return 0;
    }

    @Override
    public final ViewPropertyAnimator animateOffset(View view,int offset){
        switch(orientation){
            case 0:{
                return view.animate().translationY((float)offset);
            }
            case 1:{
                // Orientation 1 uses the negated offset, so a positive offset moves the view to
                // the left.
                return view.animate().translationX((float)(-offset));
            }
        }
        return view.animate().translationX((float)offset);
    }
}
