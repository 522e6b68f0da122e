/*
 * Keeps one tracker per view, registering itself with each new tracker. On every call it sets that
 * tracker's interval, either from two config flags or from U7.I. Methods are synchronized on this
 * instance, and the map is not used from outside them.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

import client.AdClientConfig;

import java.util.Set;
import java.util.WeakHashMap;

public final class ll extends FL implements T7 {
    /**
     * With weak keys, a view's entry can be dropped once nothing else references the view.
     */
    public final WeakHashMap w;
    public final Context x;
    public final At y;

    public ll(Context context,Set set,At settings){
        super(set);
        this.w=new WeakHashMap(1);
        this.x=context;
        this.y=settings;
    }

    @Override
    public final synchronized void l(S7 listener){
        l0(new Dx(20,listener));
    }

    /**
     * Only the first call for a view creates and stores a tracker. Later calls reuse it and only
     * set the interval again.
     */
    public final synchronized void n0(View view){
        U7 tracker=(U7)w.get(view);
        if(tracker==null) {
            tracker = new U7(x, view);
            tracker.F.add(this);
            tracker.d(3);
            w.put(view, tracker);
        }
        // The flag interval is used only when y.X is set and flag R1 is true. In every other case
        // the code falls through to the U7.I default below.
        if(y.X){
            J9 flag=N9.R1;
            AdClientConfig config=AdClientConfig.instance;
            if((Boolean) config.flags.get(flag)){
                config=AdClientConfig.instance;
                flag=N9.Q1;
                long interval=((Long) config.flags.get(flag)).longValue();
                w4 state=tracker.C;
                // The interval is written while holding the state's w lock, as with the default
                // path.
                synchronized(state.w){
                    state.u=interval;
                }
                return;
}
        }
        w4 defaultState=tracker.C;
        long l=U7.I;
        synchronized(defaultState.w){
            defaultState.u=l;
        }
    }
}
