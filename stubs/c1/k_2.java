// Stand-in for the Google Mobile Ads SDK (not served here): shows no ads and uses no network.
package c1;

import android.content.Context;
import android.view.View;

/** Banner view: an empty view; nothing is loaded into it. */
public abstract class k_2 extends View {

    public k_2(Context context) {
        super(context);
    }

    /** Empty: no height, so it takes no room from the screen around it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    public void setAdSize(h size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads an ad: there is none, so the view stays empty. */
    public void a(g request) {
    }
}
