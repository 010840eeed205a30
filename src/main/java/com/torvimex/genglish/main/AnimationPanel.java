/*
 * Coordinates the collapse animations of three stacked panel layouts inside a root layout and
 * creates the share, study and settings controllers for the activity. Every show or hide goes
 * through CollapseAnimation2, and its static isRunning flag is the shared lock: while it is set,
 * every public show or hide call returns at once. findVisiblePanel picks the one panel to act on.
 * showPanelAt first collapses that panel and, through PanelVisibilityListener, opens the requested
 * one afterwards.
 */
package com.torvimex.genglish.main;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.torvimex.status.Status;
import com.torvimex.genglish.R;
import com.torvimex.genglish.image.CollapseAnimation2;
import com.torvimex.genglish.image.Logger;

public final class AnimationPanel {

    private static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private Activity activity;

    /**
     * Duration passed to every CollapseAnimation2 this class creates.
     */
    private int animationDuration = 555;

    public StudyPanel studyPanel;
    public SettingsPanel settingsPanel;
    private LinearLayout rootLayout;
    private LinearLayout panelLayout0;
    private LinearLayout panelLayout1;
    private LinearLayout panelLayout2;
    public ShareController shareController;

    public AnimationPanel(Activity activity) {
        this.activity = activity;

        rootLayout = (LinearLayout) this.activity.findViewById(R.id.panel_root);
        // The field numbers do not follow the resource ids: panelLayout1 is panel_layout0,
        // panelLayout2 is panel_layout1 and panelLayout0 is panel_layout2. Index 0 in hidePanelAt
        // and showPanelAt therefore means panelLayout1.
        panelLayout1 = (LinearLayout) this.activity.findViewById(R.id.panel_layout0);
        panelLayout2 = (LinearLayout) this.activity.findViewById(R.id.panel_layout1);
        panelLayout0 = (LinearLayout) this.activity.findViewById(R.id.panel_layout2);

        // Clears the static flag here because a value left set by an earlier instance would make
        // every show and hide call below return without doing anything.
        CollapseAnimation2.isRunning = false;
        shareController = new ShareController(this.activity);
        studyPanel = new StudyPanel(this.activity);
        settingsPanel = new SettingsPanel(this.activity);
    }

    /**
     * Checks in the fixed order panelLayout2, panelLayout1, panelLayout0 and returns the first
     * visible one, or null when none is visible.
     */
    private View findVisiblePanel() {
        View view = null;
        if (isVisible(panelLayout2)) {
            view = panelLayout2;
        } else if (isVisible(panelLayout1)) {
            view = panelLayout1;
        } else if (isVisible(panelLayout0)) {
            view = panelLayout0;
        }
        return view;
    }

    public final void hidePanel() {
        // Ignored while any collapse animation is running. With no panel visible, the root layout
        // is collapsed instead.
        if (CollapseAnimation2.isRunning) {
            return;
        }

        View visible = findVisiblePanel();
        if (visible == null) {
            rootLayout.startAnimation(new CollapseAnimation2(rootLayout, animationDuration));
        } else {
            visible.startAnimation(new CollapseAnimation2(visible, animationDuration));
        }
    }

    /**
     * Starts the animation on the panel for index 0, 1 or 2 without checking the visibility lock.
     * Any other index does nothing.
     */
    final void hidePanelAt(int index) {
        switch (index) {
            case 0:
                panelLayout1.startAnimation(new CollapseAnimation2(panelLayout1, animationDuration));
                break;
            case 1:
                panelLayout2.startAnimation(new CollapseAnimation2(panelLayout2, animationDuration));
                break;
            case 2:
                panelLayout0.startAnimation(new CollapseAnimation2(panelLayout0, animationDuration));
                break;
            default:
                break;
        }
    }

    public final void setShareItem(Status item) {
        shareController.setShareItem(item);
    }

    /**
     * Returns true if an animation is already running or one was just started on the visible
     * panel. It returns false only when no panel is visible and nothing was animated.
     */
    public final boolean showPanel() {
        if (CollapseAnimation2.isRunning) {
            return true;
        }
        View visible = findVisiblePanel();
        if (visible != null) {
            visible.startAnimation(new CollapseAnimation2(visible, animationDuration));
            return true;
        }
        return false;
    }

    public final void showPanelAt(final int index) {

        Logger.log(CollapseAnimation2.isRunning + "--");
        if (CollapseAnimation2.isRunning) {
            return;
        }

        View visible = findVisiblePanel();
        if (visible != null) {
            final CollapseAnimation2 animation = new CollapseAnimation2(visible, animationDuration);
            boolean isNeedListener = false;
            // The listener is needed only when the requested panel is not the one being collapsed.
            // For example, index 1 with panelLayout1 visible gives !isVisible(panelLayout2) =
            // true, so panelLayout1 collapses and the listener then handles index 1. Asking for
            // the panel that is already visible just collapses it, which works as a toggle.
            switch (index) {
                case 0:
                    isNeedListener = !isVisible(panelLayout1);
                    break;
                case 1:
                    isNeedListener = !isVisible(panelLayout2);
                    break;
                case 2:
                    isNeedListener = !isVisible(panelLayout0);
                    break;
                default:
                    // An out-of-range index still gets the listener, so the visible panel
                    // collapses and PanelVisibilityListener receives that index.
                    isNeedListener = true;
                    break;
            }

            // after closing the visible panel, open the requested one
            if (isNeedListener) {
                animation.setAnimationListener(new PanelVisibilityListener(this, index));
            }
            visible.startAnimation(animation);
        } else {
            // With nothing visible, the requested panel is animated directly.
            hidePanelAt(index);
        }
    }
}
