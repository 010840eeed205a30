/*
 * Builds list rows for a list of a_2 items and can put a header view at position 0. For an item
 * row, getView inflates a row or reuses one and caches its child views in an ItemViewHolder stored
 * as the view tag. It then fills in the icon, texts and size, and picks the title and button text
 * from the item's state. The chosen XpListenersCenter$d action goes to the listener set by
 * setStyleListener, which styles the button. Row clicks and button clicks go to new b and c
 * handlers that each getView call creates.
 */
package com.umeng.xp.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.common.b_2;
import com.umeng.xp.a_2;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.controller.XpListenersCenter$a;
import com.umeng.xp.controller.XpListenersCenter$d;
import com.umeng.xp.controller.XpListenersCenter$e;

import java.util.List;

public class ExchangeAdapter extends ArrayAdapter {
    /**
     * Inflated the first time it is asked for, then reused for every later header row.
     */
    private View headerView;

    public XpListenersCenter$e clickListener = null;

    private XpListenersCenter$a viewListener = null;
    private int layoutId;
    boolean enabled = false;
    Context context;
    private boolean hasHeader;
    private int styleType;


    ExchangeDataService dataService;

    /**
     * The fourth int argument, named styleType, is stored as layoutId and is the layout getView
     * inflates for item rows; the second argument goes only to ArrayAdapter. The sixth argument,
     * style, is stored as styleType and is later mapped by mapLayoutType.
     */
    public ExchangeAdapter(Context context, int layoutId, List data,
                           int styleType, boolean hasHeader, int style, ExchangeDataService service) {
        super(context, layoutId, data);
        this.context = context;
        this.layoutId = styleType;
        this.hasHeader = hasHeader;
        this.styleType = style;
        this.dataService = service;
    }

    /**
     * Maps the style to a value that is passed to each row's click handler: 7 and 9 give 2, 8
     * gives 1, and any other value, such as 5, gives 3.
     */
    private static int mapLayoutType(int value) {
        int layoutType = 3;
        switch (value) {
            case 7:
                layoutType = 2;
                break;
            case 8:
                layoutType = 1;
                break;
            case 9:
                layoutType = 2;
                break;
            default:
                break;
        }
        return layoutType;
    }

    /**
     * Returns null when the adapter was built without a header.
     */
    public View getHeaderView() {
        if (!hasHeader) {
            return null;
        } else {
            if (headerView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                headerView = inflater.inflate(
                        com.umeng.xp.a.d.n(context), null);
            }

            return headerView;
        }
    }

    public void setStyleListener(XpListenersCenter$a callback) {
        viewListener = callback;
    }

    /**
     * Every position reports id 0.
     */
    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int index, View recycledView, ViewGroup parent) {
        View view = recycledView;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a header, position 0 always returns the header view and ignores recycledView.
        if (hasHeader && index == 0) {
            view = getHeaderView();
        } else {
            ItemViewHolder holder;
            // A recycled view without a tag, such as the header view coming back for reuse, has no
            // holder to fill. So a new row is inflated and its holder is attached as the tag.
            if (view == null || view.getTag() == null) {
                view = inflater.inflate(layoutId, parent, false);
                holder = new ItemViewHolder();

                holder.iconView = (ImageView) view
                        .findViewById(com.umeng.xp.a.c
                                .C(context));
                holder.titleView = (TextView) view
                        .findViewById(com.umeng.xp.a.c
                                .g(context));
                holder.subtitleView = (TextView) view
                        .findViewById(com.umeng.xp.a.c
                                .A(context));
                holder.descView = (TextView) view
                        .findViewById(com.umeng.xp.a.c
                                .B(context));
                holder.sizeView = (TextView) view
                        .findViewById(com.umeng.xp.a.c
                                .n(context));
                holder.actionButton = (Button) view
                        .findViewById(com.umeng.xp.a.c
                                .G(context));
                view.setTag(holder);
            }

            holder = (ItemViewHolder) view.getTag();
            a_2 item = (a_2) getItem(index);
            // The drawable from b.h is set before the item's o field is passed to i.a, so a reused
            // row first replaces the previous item's image.
            holder.iconView.setImageDrawable(context.getResources().getDrawable(
                    com.umeng.xp.a.b.h(context)));
            if (holder.iconView != null) {
                com.umeng.common.net.i.a(context,holder.iconView,item.o,false);
            }

            // The title is e.b when b_2.a is true for the item's t field. Otherwise it is e.c when
            // g_3 is 2, 3 or 4, and e.d for any other g_3.
            if (holder.titleView != null) {
                if (b_2.a(item.t, context)) {
                    holder.titleView.setText(com.umeng.xp.a.e.b(context));
                } else {
                    if (item.g_3 == 3
                            || item.g_3 == 2
                            || item.g_3 == 4) {
                        holder.titleView.setText(com.umeng.xp.a.e.c(context));
                    } else {
                        holder.titleView.setText(com.umeng.xp.a.e.d(context));
                    }
                }

                // A non-empty w field replaces that text, except when b_2.a is true for t.
                if (!b_2.a(item.t, context) && item.w != null && !item.w.equals("")) {
                    holder.titleView.setText(item.w);
                }
            }
            if (holder.subtitleView != null) {
                holder.subtitleView.setText(item.k);
            }

            if (holder.descView != null) {
                holder.descView.setText(item.m);
            }

            // The flag is global, so either every row shows the size from the item's s field or
            // every size view is hidden.
            if (ExchangeConstants.show_size) {
                if (holder.sizeView != null) {
                    holder.sizeView.setText(com.umeng.common.b.g.a(context,item.s));
                }
            } else {
                if (holder.sizeView != null) {
                    holder.sizeView.setVisibility(View.GONE);
                }
            }

            if (holder.actionButton != null) {
                holder.descView.setText(item.m);
            }
            // A new b handler is made for each bound item and attached to the action button below.
            b itemClick = new b(this,item,index);
            if (holder.actionButton != null) {
                // The button follows the same branches as the title and reports the chosen action
                // to viewListener, which sets the background. With no listener, the button keeps
                // the background it already had.
                if (b_2.a(item.t, context)) {
                    holder.actionButton.setText(com.umeng.xp.a.e
                            .b(context));
                    if (viewListener != null)
                        viewListener.a(view, XpListenersCenter$d.OPEN);
                } else {
                    if (item.g_3 == 3
                            || item.g_3 == 2
                            || item.g_3 == 4) {
                        int textId = com.umeng.xp.a.e.c(context);
                        // When the scheme of the item's p field equals the string form of TEL,
                        // ignoring case, the button gets e.e and reports PHONE. Any other scheme,
                        // or none, keeps e.c and reports BROWSE.
                        String action_scheme = Uri.parse(item.p).getScheme();
                        if (action_scheme != null && action_scheme
                                .equalsIgnoreCase(com.umeng.xp.a$a.TEL.toString())) {

                            holder.actionButton.setText("");
                            textId = com.umeng.xp.a.e.e(context);
                            if (viewListener != null) {
                                viewListener.a(view, XpListenersCenter$d.PHONE);
                            }
                        } else {
                            if (viewListener != null) {
                                viewListener.a(view, XpListenersCenter$d.BROWSE);
                            }
                        }
                        // textId is applied after the branch, so the empty text set in the TEL
                        // case is replaced by e.e.
                        holder.actionButton.setText(textId);
                    }
                    else {
                        holder.actionButton.setText(com.umeng.xp.a.e
                                .d(context));
                        if (viewListener != null)
                            viewListener.a(view, XpListenersCenter$d.DOWNLOAD);
                    }
                }
                holder.actionButton.setOnClickListener(itemClick);
            }
            // Each row's c handler receives the item, its position, and mapLayoutType of the sixth
            // constructor argument.
            final int layoutType = mapLayoutType(styleType);
            view.setOnClickListener(new c(this, item, index, layoutType));
        }

        return view;
    }
}
