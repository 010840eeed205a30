/*
 * Builds an embedded list of promoted products. The constructor checks connectivity, starts an
 * asynchronous data request with a loading wheel, and prepares a footer row. Once items are
 * filled, setInteraction attaches the footer and an ExchangeAdapter2 to the ListView, reports the
 * shown products, sizes the container and installs a ScrollPageLoader. That loader later requests
 * further pages and uses the footerIcon, footerText and listView held here to show loading
 * progress; filterNewItems drops incoming products whose titles are already in items.
 */
package com.umeng.xp.view;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.common.DeviceUtil;
import com.umeng.common.Log;
import com.umeng.common.util.DisplayUtil;
import com.umeng.common.util.TimeUtil;
import com.umeng.xp.Product;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.controller.OnItemActionListener;
import com.umeng.xp.net.ReportRequest;
import com.umeng.xp.net.ReportRequestBuilder;
import com.umeng.xp.net.XpReportClient;
import com.umeng.xp.res.Anims;
import com.umeng.xp.res.Ids;
import com.umeng.xp.res.Layouts;
import com.umeng.xp.res.Strings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * @Description 嵌入式容器
 */
public class EmbededContainer {

    /**
     * Products currently shown; they must be filled before setInteraction, which converts them to
     * an array for the report and hands them to the adapter.
     */
    List items;
    /**
     * Layout type sent in the report built by setInteraction.
     */
    public int mType = 8;
    ListView listView;
    Context context;
    private OnItemActionListener listener;
    ExchangeAdapter2 adapter;
    private View containerView;
    private ExchangeDataService dataService;
    /**
     * Page size sent in the report from setInteraction.
     */
    int pageSize = 5;
    /**
     * Footer views built by initFooter; ScrollPageLoader reveals footerIcon and swaps footerText
     * to a loading message.
     */
    TextView footerText;
    View footerView;
    ImageView footerIcon;

    /**
     * The network check only runs when the app holds ACCESS_NETWORK_STATE; without that
     * permission, loading proceeds regardless of connectivity.
     */
    public EmbededContainer(Context context, ViewGroup container,
            ListView listView, ExchangeDataService dataService,
            OnItemActionListener listener) {
        // if network unavailable return immediately.
        if(DeviceUtil.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) && !DeviceUtil.isNetworkAvailable(context)){
            Toast.makeText(context, context.getResources().getString(
                    Strings.networkUnavailable(context)), Toast.LENGTH_LONG).show();
            // Returning here leaves every field at its default and sends no request.
            return;
        }
        
        this.containerView = container;
        this.context = context;
        this.listView = listView;
        this.listener = listener;
        this.dataService = dataService;
        // Marks the shared data service with the same layout type before the request is sent.
        this.dataService.layoutType = 8;

        LoadingWheel mWheel = null;
        // A non-empty session id is cleared, so this request starts without it.
        if (!TextUtils.isEmpty(this.dataService.sessionId)) {
            this.dataService.sessionId = "";
        }
        // The wheel is always created and handed to the callback, but it is shown only when
        // show_progress_wheel is set.
        mWheel = new LoadingWheel(this.context, container);
        if (ExchangeConstants.show_progress_wheel) {
            mWheel.show();
        }
        RequestCallback mCallback = new RequestCallback(this, mWheel);
        // The request is asynchronous, so initFooter below runs before any data arrives.
        this.dataService.requestDataAsyn(this.context, mCallback);

        initFooter();
    }

    /**
     * Drops items with state 1 and items whose title is already shown.
     */
    final List filterNewItems(List newItems) {
        Product item = null;
        List list = new ArrayList();
        Iterator iterator = newItems.iterator();
        do {
            if (!iterator.hasNext())
                break;
            item = (Product) iterator.next();
            // Titles are compared case-insensitively against items through containsTitle; newItems
            // itself is left unchanged and a new list is returned.
            if (item.state == 1 || containsTitle(item.title, items))
                continue;
            list.add(item);
        } while (true);

        // Debug-only logging of product names before and after filtering.
        if(ExchangeConstants.DEBUG_MODE){
            StringBuilder beforeFiltered = new StringBuilder();
            StringBuilder afterFiltered = new StringBuilder();
            for(Product tmpProduction : (List<Product>) list){
                afterFiltered.append(tmpProduction.name).append(", ");
            }
            
            for(Product tmpProduction: (List<Product>) newItems){
                beforeFiltered.append(tmpProduction.name).append(", ");
            }
            Log.info(ExchangeConstants.LOG_TAG, "Showing next page data, before filtered: " +
                    beforeFiltered.toString());
            Log.info(ExchangeConstants.LOG_TAG, "Showing next page data, after filtered: " +
                    afterFiltered.toString());
        }
        return list;
    }

    private void initFooter() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; setInteraction later attaches it to the list as a footer.
        footerView = inflater.inflate(
                Layouts.footer(context), null);
        footerText = (TextView) footerView.findViewById(Ids
                .footerText(context));
        String updateText = TimeUtil.currentTime();
        SpannableString ss = new SpannableString("更新于:     " + updateText);
        // applyDimension converts 12 sp to pixels using the display metrics.
        float pxvalue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                12, context.getResources().getDisplayMetrics());
        // Span start 4 skips the four-character label, so only the padding and timestamp get the
        // 12 sp size and gray color.
        ss.setSpan(new AbsoluteSizeSpan((int) pxvalue), 4, ss.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.GRAY), 4,
                ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        footerText.setText(ss);
        footerIcon = (ImageView) footerView
                .findViewById(Ids.footerIcon(context));
        // The icon starts hidden, but its loading animation is started now, so it is already
        // running when ScrollPageLoader makes it visible.
        footerIcon.setVisibility(View.GONE);

        Animation refreshAnimation = AnimationUtils.loadAnimation(context, Anims.footerLoading(context));
        footerIcon.startAnimation(refreshAnimation);
    }

    /**
     * Returns false for a null title or a null or empty list. Products with empty titles are
     * skipped, and matching ignores case, so "Game" matches "GAME".
     */
    private static boolean containsTitle(String title, List list) {
        boolean contained = false;
        if(title == null || list == null || list.size() <= 0){
            return false;
        }
        for(Iterator iter = list.iterator(); iter.hasNext(); ){
            Product product = (Product) iter.next();
            if(TextUtils.isEmpty(product.title)){
                continue;
            }
            if(title.equalsIgnoreCase(product.title)){
                contained = true;
                break;
            }
        }
        
        return contained;
    }

    /**
     * Height covers at most CONTAINER_LIST_COUNT rows: count is the smaller of that cap and
     * items.size().
     */
    private void updateContainerHeight() {
        int count;
        if (ExchangeConstants.CONTAINER_LIST_COUNT > items.size()) {
            count = items.size();
        } else {
            count = ExchangeConstants.CONTAINER_LIST_COUNT;
        }
        // Example: 3 items, a cap of 5 and a CONTAINER_HEIGHT of 60 give count 3 and 3 × 61 = 183
        // dp, which is converted to pixels.
        ViewGroup.LayoutParams params = containerView.getLayoutParams();
        new DisplayUtil(context);

        // 每个条目之间有一个像素间距
        params.height = DisplayUtil
                .dpToPx(count * (ExchangeConstants.CONTAINER_HEIGHT + 1));
        containerView.setLayoutParams(params);
    }

    /**
     * 
     * @Description 交互内容
     */
    public void setInteraction(int mType) {
        // Relies on footerView from initFooter and on items being filled before this call.
        footerView.setVisibility(View.VISIBLE);
        listView.addFooterView(footerView);
        adapter = new ExchangeAdapter2(listView, context, 
                Layouts.listItem(context),
                false, items, 8, dataService);
        if (listener != null) {
            adapter.setOnItemActionListener(listener);
        }
        // Reports the whole current item list with page size, layout type, slot and session; it is
        // sent asynchronously with no callback, so its result is not observed here.
        ReportRequest request = new ReportRequestBuilder(context).setAction(0)
                .setStatus(0).setPageSize(this.pageSize).setLayoutType(this.mType).setProducts(
                        (Product[]) items.toArray(new Product[0]))
                .setSlotId(dataService.slot_id).setSessionId(dataService.sessionId).build();
        new XpReportClient(context).sendAsync(request, null);

        // 设置高度
        if (!ExchangeConstants.CONTAINER_AUTOEXPANDED) {
            // The container gets a fixed height only when auto-expansion is off; otherwise it
            // keeps its own layout height.
            updateContainerHeight();
        }
        ScrollPageLoader loader = new ScrollPageLoader(this, dataService);
        if (listView != null) {
            listView.setOnScrollListener(loader);
            // Resetting page_index to 0 makes the loader's first request ask for page 2, because
            // loadNextPage raises values below 1 to 1 and then increments.
            dataService.page_index = 0;
        }
    }
}
