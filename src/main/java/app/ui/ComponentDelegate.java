package app.ui;

import U1.DelayedTask;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.y_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.internal.ads.Wg;
import com.google.android.gms.internal.ads.Xa;
import com.google.android.gms.internal.ads.hD;
import com.google.android.gms.internal.ads.ph;
import com.google.android.gms.internal.ads.yF;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import k.MenuBuilder;
import k.MenuCallback;
import k.MenuEntry;
import k.MenuItemCallback;
import k.MenuItemImpl;
import k.MenuPopupHelper;
import k.MenuSelection;

import l.LayoutCallback;
import l.MenuPresenter;
import l.MenuViewCallback;

import t1.AdLoader;

import u0.LayoutManagerBase;
import u0.LayoutParamsBase;
import u0.ViewCallback;

import y2.DurationProvider;
import y2.Interpolator;
import y2.LinearInterpolator;
import y2.DelegatingInterpolator;

import s0.ScrollListener;

import r1.AdHolder;
import k1.AdsHolder;
import m1.AdsLogger;
import t2.NavigationListener;
import I2.AdResult;

/**
 * One class serving many callback roles. Kind selects behaviour where methods switch on it, and
 * source must hold the type each method casts to, or the call throws ClassCastException.
 */
public class ComponentDelegate implements BannerProvider, LayoutCallback, ph, MenuCallback, MenuViewCallback, MenuItemCallback, ScrollListener, hD, ViewCallback {
    public final int kind;
    public Object source;

    /**
     * Kind 17 leaves source null; every other kind starts with an empty ConcurrentHashMap.
     */
    public ComponentDelegate(int i) {
        this.kind = i;
        switch (i) {
            case 17:
                // This kind keeps no backing map
                return;
            default:
                this.source = new ConcurrentHashMap();
                new AtomicInteger(0);
                return;
        }
    }

    public ComponentDelegate(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    private final void onMenuClosed(MenuBuilder menu) {
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onSelected(int position) {
    }

    @Override
    public void onScrolled(int position, float offset) {
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // A submenu closing first closes its whole root menu, and only then is the callback told.
        if (menu instanceof MenuItemImpl) {
            ((MenuItemImpl) menu).parentMenu.getRootMenu().close(false);
        }
        MenuCallback menuCallback = ((MenuPresenter) this.source).callback;
        if (menuCallback != null) {
            menuCallback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public void postItemUpdate(MenuBuilder menu, MenuSelection menuItem) {
        MenuPopupHelper menuPopupHelper = (MenuPopupHelper) this.source;
        // A null token clears every pending task on the handler, so only the newest selection is
        // scheduled.
        menuPopupHelper.handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = menuPopupHelper.entries;
        int i = 0;
        while (true) {
            // Linear search for the entry that owns this menu; with no match nothing is scheduled.
            if (i >= arrayList.size()) {
                i = -1;
                break;
            } else if (menu == ((MenuEntry) arrayList.get(i)).menu) {
                break;
            } else {
                i++;
            }
        }
        if (i == -1) {
            return;
        }
        // Schedule the update with the entry that follows the matched menu
        int nextIndex = i + 1;
        MenuEntry nextEntry = null;
        // When the match is the last entry, the task gets null.
        if (nextIndex < arrayList.size()) {
            nextEntry = (MenuEntry) arrayList.get(nextIndex);
        }
        DelayedTask delayedTask = new DelayedTask(this, nextEntry, menuItem, menu, 10, false);
        // The menu is the token, so onCloseSubMenu can cancel just this menu's task. It runs 200
        // ms from now on the uptime clock.
        menuPopupHelper.handler.postAtTime(delayedTask, menu, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public void resultCode(int i, Serializable serializable) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            // Code 9 and any unlisted code log an empty message.
            default:
                str = "";
                break;
        }
        // Codes 6 to 8 log as errors with the Serializable cast to Throwable, so it must be a
        // Throwable or null.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.source).setResultCode(i);
    }

    @Override
    public int getStart() {
        return ((LayoutManagerBase) this.source).paddingStart();
    }

    @Override
    public View getChildAt(int index) {
        return ((LayoutManagerBase) this.source).getChildAtIndex(index);
    }

    @Override
    public int getStart(View view) {
        // The left margin is subtracted; for example a decorated start of 40 with a margin of 8
        // gives 32.
        return ((LayoutManagerBase) this.source).getDecoratedStart(view) - ((LayoutParamsBase) view.getLayoutParams()).leftMargin;
    }

    @Override
    public int getEnd(View view) {
        // The right margin is added, so the margin counts as part of the child.
        return ((LayoutManagerBase) this.source).getDecoratedEnd(view) + ((LayoutParamsBase) view.getLayoutParams()).rightMargin;
    }

    @Override
    public int getEnd() {
        LayoutManagerBase layoutManagerBase = (LayoutManagerBase) this.source;
        // Height minus end padding; for example 800 - 16 = 784.
        return layoutManagerBase.height - layoutManagerBase.paddingEnd();
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        MenuPresenter menuPresenter = (MenuPresenter) this.source;
        MenuBuilder menuBuilder = menuPresenter.current;
        // Reopening the current menu is refused. Otherwise the selection is recorded before the
        // callback is asked.
        if (subMenu == menuBuilder) {
            return false;
        }
        menuPresenter.selected = ((MenuItemImpl) subMenu).info.value;
        MenuCallback menuCallback = menuPresenter.callback;
        return menuCallback != null && menuCallback.onOpenSubMenu(subMenu);
    }

    @Override
    public void diagnosticCode() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onCloseSubMenu(MenuBuilder menu, MenuSelection menuItem) {
        ((MenuPopupHelper) this.source).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onMenuOpened(MenuBuilder menu) {
        switch (this.kind) {
            case 6:
                Toolbar toolbar = (Toolbar) this.source;
                MenuPresenter presenter = toolbar.u.N;
                // Providers are notified only while no presenter menu is showing.
                if (presenter == null || !presenter.isMenuShowing()) {
                    for (y_2 provider : (CopyOnWriteArrayList<y_2>) toolbar.d0.w) {
                        provider.a.s();
                    }
                }
                return;
            default:
                return;
        }
    }

    public Interpolator wrap(Interpolator interpolator) {
        // Linear interpolators come back unchanged; others are wrapped with the negated duration
        // of source.
        return !(interpolator instanceof LinearInterpolator) ? new DelegatingInterpolator(-((DurationProvider) this.source).getDuration(), interpolator) : interpolator;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        switch (this.kind) {
            case 6:
                ((Toolbar) this.source).getClass();
                return false;
            default:
                NavigationListener navigationListener = ((BottomNavigationView) this.source).y;
                // True only when a listener exists and it rejects the item.
                return navigationListener != null && !navigationListener.onItemSelected(menuItem);
        }
    }

    @Override
    public AdResult a() {
        AdLoader adLoader = (AdLoader) this.source;
        AdResult result;
        adLoader.getClass();
        try {
            result = (AdResult) adLoader.loadAd(adLoader.adUnit, null, "BANNER", null, null, new Bundle()).result.get();
        } catch (NullPointerException e) {
            result = yF.o(e);
        }
        return result;
    }

    @Override
    public void q(String str, int i, String str2, boolean z) {
        // The arguments are ignored; B0 runs only when a listener is set.
        Wg listener = ((AdsHolder) this.source).listener;
        if (listener != null) {
            listener.B0();
        }
    }

    public void clearMediaContent() {
        Xa xa = ((AdHolder) this.source).delegate;
        if (xa != null) {
            try {
                // A RemoteException from the delegate is logged and swallowed.
                xa.A1(null);
            } catch (RemoteException e) {
                AdsLogger.logException("Unable to call setMediaContent on delegate", e);
            }
        }
    }
}
