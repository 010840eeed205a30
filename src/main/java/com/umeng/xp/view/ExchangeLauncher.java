/*
 * Shows a translucent dialog that fills the window and lists items, tracking the current instance
 * in sInstance. showWithData either shows a toast, or replaces any open instance, calls setData
 * and shows the new one. setData binds the supplied items at once only when the data service has a
 * session id. Otherwise the end of the entry animation starts an asynchronous request, and
 * ListDataListener filters the result and binds it through bindAdapter. Once items are bound,
 * ScrollLoadListener requests further pages as the list nears its end. Closing from the back key
 * or the close view plays an exit animation whose end dismisses the dialog and clears sInstance.
 */
package com.umeng.xp.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.common.Log;
import com.umeng.common.b_2;
import com.umeng.xp.a_2;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.controller.XpListenersCenter$a;
import com.umeng.xp.controller.XpListenersCenter$c;
import com.umeng.xp.controller.XpListenersCenter$g;
import com.umeng.xp.net.XpReportClient;
import com.umeng.xp.net.f;
import com.umeng.xp.net.f$a;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExchangeLauncher extends Dialog {

    /**
     * Set by showWithData and reset to null by dismiss, so isDialogShowing and the next
     * showWithData see only the most recently created dialog.
     */
    private static ExchangeLauncher sInstance = null;
    public static XpListenersCenter$g sCallback;
    Context context;
    private RelativeLayout rootLayout;
    private ViewGroup contentView;
    private Animation showAnimation;
    /**
     * Guards the back key: it is set when the exit animation starts and cleared by
     * DismissAnimationListener after dismiss, so repeat presses during the animation do not start
     * a second one.
     */
    boolean dismissing;
    ListView listView;
    /**
     * The items currently bound. It stays null until setData or ListDataListener binds some, and
     * filterItems checks new items against it to skip repeats.
     */
    List items;
    d adapter;

    ExchangeDataService dataService = null;
    private XpListenersCenter$a styleListener = null;
    XpListenersCenter$c loadListener;
    aj progressWheel = null;
    View footerView;
    TextView retryText;
    ImageView loadingIcon;
    private Animation loadingAnimation;
    /**
     * Page number sent in impression reports. The first bound page reports 5, and NextPageCallback
     * pre-increments it, so the next appended page reports 6.
     */
    int pageIndex = 5;
    /**
     * -1 before setData, 0 when setData had nothing to bind, and 1 once it bound items.
     * ShowAnimationListener starts the progress wheel and requests data only while the value is
     * not 1.
     */
    int dataState = -1;

    /**
     * The theme follows ExchangeConstants.full_screen at construction time, and the window fills
     * the screen. initViews must run here because setData uses listView, and bindAdapter uses
     * footerView, right after construction.
     */
    private ExchangeLauncher(final Context context) {
        super(context, ExchangeConstants.full_screen ?
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen : android.R.style.Theme_Translucent_NoTitleBar);

        dismissing = false;
        WindowManager.LayoutParams Wl = getWindow().getAttributes();
        Wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        Wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        Wl.gravity = Gravity.CENTER;
        getWindow().setAttributes(Wl);
        initViews(context);
        loadListener = new ListDataListener(this);
    }

    private void initViews(Context context) {
        this.context = context;
        rootLayout = (RelativeLayout) View.inflate(this.context,
                com.umeng.xp.a.d.l(this.context), null);
        this.getWindow().setContentView(rootLayout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        listView = (ListView) rootLayout
                .findViewById(com.umeng.xp.a.c.w(this.context));

        // The window's content frame. The exit animation runs on it, while the entry animation in
        // show runs on rootLayout.
        contentView = (ViewGroup) findViewById(android.R.id.content);
        progressWheel = new aj(this.context, rootLayout);
        // The wheel is started here only when the flag is set. Otherwise ShowAnimationListener
        // starts it when the entry animation begins, unless items are already bound.
        if (ExchangeConstants.show_progress_wheel) {
            progressWheel.a();
        }
        showAnimation = AnimationUtils.loadAnimation(this.context,
                com.umeng.xp.a.a_2.a(this.context));
        showAnimation.setAnimationListener(new ShowAnimationListener(this));

        rootLayout.findViewById(com.umeng.xp.a.c.e(this.context))
                .setOnClickListener(new DismissClickListener(this));
        this.setCancelable(true);

        // The footer is built once per dialog, with its loading animation already running.
        // bindAdapter adds it to the list hidden, and ScrollLoadListener and NextPageCallback
        // later show it, relabel it or remove it.
        footerView = createFooterView();
        retryText = (TextView) footerView.findViewById(com.umeng.xp.a.c
                .H(this.context));
        loadingIcon = (ImageView) footerView.findViewById(com.umeng.xp.a.c
                .y(this.context));
        loadingAnimation = AnimationUtils.loadAnimation(this.context, com
                .umeng.xp.a.a_2.d(this.context));
        loadingIcon.startAnimation(loadingAnimation);

        styleListener = new ButtonStyleListener(this);
    }

    /**
     * Shows the list dialog for the given data service, or a toast when no network is available.
     *
     * @param context         A valid android context
     * @param data_service    The data service to load items from
     * @param promotionalApps Items to show at once; used only when the data service has a session id
     */
    public static void showWithData(final Context context,
                                    ExchangeDataService data_service, List promotionalApps) {
        // A toast with string e.f replaces the dialog only when b_2.a for the network-state
        // permission is true and b_2.m is false. In every other case a new dialog is built.
        if (b_2.a(context, "android.permission.ACCESS_NETWORK_STATE")
                && !b_2.m(context)) {
            Toast.makeText(
                    context,
                    context.getResources().getString(
                            com.umeng.xp.a.e.f(context)),
                    Toast.LENGTH_LONG).show();
        } else {
            // A dialog that is still showing is dismissed first, and any exception there is only
            // logged, so a failure does not stop the new dialog from being created and shown.
            if(null != sInstance && sInstance.isShowing()) {
                try {
                    sInstance.dismiss();
                } catch (Exception e) {
                    Log.c(ExchangeConstants.LOG_TAG, "Reset list dialog...",e);
                }
            }
            sInstance = new ExchangeLauncher(context);
            sInstance.setData(data_service, promotionalApps);
            sInstance.show();
        }
    }

    public static boolean isDialogShowing() {
        return sInstance != null && sInstance.isShowing();
    }

    /**
     * Matches package_name, ignoring case, against each item's non-empty t field. Returns false
     * for a null name or for a null or empty list.
     */
    private static boolean containsPackage(final String package_name, List list) {
        if (package_name != null && list != null && list.size() > 0) {
            Iterator i = list.iterator();
            while (i.hasNext()) {
                a_2 xpApp = (a_2) i.next();
                if (!TextUtils.isEmpty(xpApp.t)
                        && package_name.equalsIgnoreCase(xpApp.t)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps, in their original order, the items whose d field is not 1 and whose t matches no item
     * already in items. For example, if items holds one entry with t X, then an incoming X, a Y,
     * and an item with d 1 yield only Y. When items is null, as on the first load, only the d
     * check applies, and repeats inside originalList itself are kept.
     */
    List filterItems(List originalList) {
        List newItems = new ArrayList();
        Iterator i = originalList.iterator();
        while (i.hasNext()) {
            a_2 item = (a_2) i.next();
            if (item.d != 1 && !containsPackage(item.t, items)) {
                newItems.add(item);
            }
        }
        if (ExchangeConstants.DEBUG_MODE) {
            StringBuilder builder = new StringBuilder();
            StringBuilder builder1 = new StringBuilder();
            i = newItems.iterator();
            while (i.hasNext()) {
                builder.append(((a_2) i.next()).k).append(", ");
            }
            i = originalList.iterator();
            while (i.hasNext()) {
                builder1.append(((a_2) i.next()).k)
                        .append(", ");
            }
            Log.c(ExchangeConstants.LOG_TAG,
                    "Showing next page data, before filtered: "
                            + builder1.toString());
        }
        return newItems;
    }

    private View createFooterView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(com.umeng.xp.a.d.x(context),
                null);
    }

    /**
     * Callers must first set items to a non-null list, because the impression report converts it
     * to an array. The footer is added, hidden and not clickable, before the adapter is set, since
     * ListView on older platforms accepts footers only before setAdapter.
     */
    final void bindAdapter() {
        footerView.setVisibility(View.INVISIBLE);
        footerView.setClickable(false);
        listView.addFooterView(footerView);

        adapter = new d(listView, context,
                com.umeng.xp.a.d.m(context), false, items,
                7,dataService);

        adapter.a(styleListener);

        ScrollLoadListener scrollListener = new ScrollLoadListener(this,dataService);
        // page_index is zeroed so that ScrollLoadListener.loadNextPage turns it into 1 and then 2,
        // asking for page 2 first.
        if (listView != null) {
            listView.setOnScrollListener(scrollListener);
            /**
             * Note: set the page index to 0 anyway.
             */
            dataService.page_index = 0;
        }

        /**
         * Report the impression of the shown items.
         */
        f request = new f$a(context)
                .a(0).b(0).d(pageIndex)
                .c(7).a((a_2[]) items.toArray(new a_2[0]))
                .a(dataService.slot_id).b(dataService.sessionId)
                .a();
        // Sends the impression report for the bound items asynchronously with no callback. The
        // report carries pageIndex and the data service's slot id and session id.
        new XpReportClient(context).sendAsync(request, null);
    }

    /**
     * Loads a fresh exit animation on each call and plays it on contentView; when it ends,
     * DismissAnimationListener dismisses the dialog and clears dismissing. The close view's
     * DismissClickListener calls this without setting dismissing.
     */
    final void dismissWithAnimation() {
        Animation dismissAnim = AnimationUtils.loadAnimation(context,
                com.umeng.xp.a.a_2.b(context));
        dismissAnim.setAnimationListener(new DismissAnimationListener(this));
        contentView.startAnimation(dismissAnim);
    }

    /**
     * A null service is replaced with a new ExchangeDataService, and the list's adapter is cleared
     * before anything is bound.
     */
    public void setData(ExchangeDataService service, List data) {
        dataService = service;
        if (dataService == null) {
            dataService = new com.umeng.xp.controller.ExchangeDataService();
        }
        items = null;
        listView.setAdapter(null);
        // Items are bound at once only when data is non-empty and the service has a session id.
        // Otherwise dataState becomes 0, a non-empty session id is blanked, and loading waits for
        // the end of the entry animation.
        if (data == null || data.size() <= 0
                || TextUtils.isEmpty(dataService.sessionId)) {
            items = null;
            dataState = 0;
            if (!TextUtils.isEmpty(dataService.sessionId)) {
                dataService.sessionId = "";
            }
        } else {
            items = filterItems(data);
            dataState = 1;
            progressWheel.b();
            bindAdapter();
        }
    }

    /**
     * Clearing sInstance here makes isDialogShowing report false once this dialog is gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        sInstance = null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // The first back press while showing starts the exit animation and consumes the
                // event. Later presses while dismissing is set return false without reaching the
                // Dialog's own key handling.
                if (isShowing() && !dismissing) {
                    synchronized (this) {
                        dismissing = true;
                        dismissWithAnimation();
                    }
                    result = true;
                } else {
                    result = false;
                }
                break;
            default:
                result = super.dispatchKeyEvent(event);
                break;
        }
        return result;
    }

    /**
     * show it using the animation.
     */
    @Override
    public void show() {
        // super.show runs first so rootLayout is attached to the shown window when its entry
        // animation starts. ShowAnimationListener then drives the data load.
        super.show();
        rootLayout.startAnimation(showAnimation);
    }
}
