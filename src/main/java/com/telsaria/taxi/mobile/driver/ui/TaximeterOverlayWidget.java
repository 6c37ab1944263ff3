/*
 * Shows a draggable window floating above other apps with the current job's price, distance and
 * journey time, and sends a PendingIntent when it is tapped. show builds the window parameters and
 * restores the saved position from preferences. It then inflates the layout, sizes its text by a
 * size-mode setting, installs the touch handler, adds the view to the WindowManager, attaches to
 * the presenter and asks it for data; the presenter calls back through updateTaximeterData and
 * hideTaximeterData. The widget counts as shown whenever taximeterView is non-null. A drag swaps
 * the widget for a translucent shadow window that follows the finger, and on release the real
 * widget moves there and its position is saved.
 */
package com.telsaria.taxi.mobile.driver.ui;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Optional;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.ui.presenters.TaximeterPresenter;
import com.telsaria.taxi.mobile.driver.utils.PriceUtils;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.log.Log;

/**
 * Taximeter floating view widget overlay.
 */
public class TaximeterOverlayWidget implements TaximeterPresenter.View {

    @Log
    protected Logger logger;

    /**
     * Separate logger under the "DriverActivity" name, used only to report the start of a drag.
     */
    @Log("DriverActivity")
    protected Logger daLogger;

    @Inject
    protected Resources resources;

    @Inject
    protected SharedPreferences prefs;

    @Inject
    protected Availability availability;

    @Inject
    protected WindowManager wm;

    @Inject
    protected TaximeterPresenter presenter;

    /**
     * Set by show and cleared by hide, so they are non-null only while the widget is shown.
     */
    private TextView priceTextView;
    private TextView actualDistanceTextView;
    private TextView actualJourneyTimeTextView;

    /**
     * Its nullness is the shown state read by isShown.
     */
    protected LinearLayout taximeterView;
    /**
     * Non-null only during a drag, between the first accepted move and release, cancel or hide.
     */
    protected LinearLayout shadowView;
    /**
     * Window parameters of the shadow, copied from the widget's parameters when a drag starts.
     */
    protected WindowManager.LayoutParams shadowParams;

    /**
     * elapsedRealtime of the last ACTION_DOWN, used for the 100 ms delay before a drag may start.
     */
    protected long downEventTs;
    protected boolean moving;
    /**
     * Touch coordinate minus window position, recorded at touch down and subtracted from later
     * touch coordinates to place the window.
     */
    protected int xOffset;
    protected int yOffset;

    /**
     * Sent when the widget is tapped; if it is null, a tap only logs a warning.
     */
    protected PendingIntent onClickPendingIntent;

    /**
     * Guards the creation and removal of shadowView and the removal of taximeterView.
     */
    private final Object mutex = new Object();

    /**
     * Package-private, so instances are made inside this package; loggers and all injected fields
     * are set here, before any other method runs.
     */
    TaximeterOverlayWidget() {
        MetaHelper.createLoggers(this);
        MetaHelper.inject(this);
    }

    @Override
    public void updateTaximeterData(Job job) {
        logger.v("updateTaximeterData()");
        // The text views are null while the widget is hidden, so updates arriving then are
        // dropped.
        if (isShown()) {
            // Shows the formatted job price only once the presenter reports that a taximeter price
            // was received, and otherwise shows the "not available" string.
            priceTextView.setText(
                    presenter.isTaximeterPriceReceived() ?
                            PriceUtils.getFormattedPrice(job.price.currency, job.price.totalPrice) :
                            resources.getString(R.string.taximeterWidget_priceNA)
            );
            // A null actualDistance is shown as 0.0 and a null actualJourneyTime as 0.
            actualDistanceTextView.setText(
                    resources.getString(R.string.taximeterWidget_actualDistanceFormat, Optional.fromNullable(job.actualDistance).or(0.0))
            );
            actualJourneyTimeTextView.setText(
                    resources.getString(R.string.taximeterWidget_actualJourneyTimeFormat, Optional.fromNullable(job.actualJourneyTime).or(0))
            );
        }
    }

    @Override
    public void hideTaximeterData() {
        // Removes the whole overlay, not just its text.
        hide();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show(final Context context) {
        logger.v("show()");
        // Does nothing if the widget is already shown or if Availability reports the overlay
        // disabled.
        if (!isShown() && availability.isTaximeterOverlayWidgetEnabled()) {
            // Uses TYPE_APPLICATION_OVERLAY on Android O and later and TYPE_SYSTEM_ALERT before
            // that. The flags pass touches outside the widget to windows behind it and keep the
            // widget from taking input focus.
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            );

            // Top-left gravity makes x and y offsets from the screen's top-left corner; without a
            // saved position the widget starts at 10, 100.
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.x = prefs.getInt("TAXIMETER_OVERLAY_WIDGET_X", 10);
            params.y = prefs.getInt("TAXIMETER_OVERLAY_WIDGET_Y", 100);

            taximeterView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view__taximeter_widget, null);
            priceTextView = taximeterView.findViewById(R.id.taximeterWidget_priceTextView);
            actualDistanceTextView = taximeterView.findViewById(R.id.taximeterWidget_actualDistanceTextView);
            actualJourneyTimeTextView = taximeterView.findViewById(R.id.taximeterWidget_actualJourneyTimeTextView);
            final TextView actualDistanceMsrTextView = taximeterView.findViewById(R.id.taximeterWidget_actualDistanceMsrTextView);
            final TextView actualJourneyTimeTextMsrView = taximeterView.findViewById(R.id.taximeterWidget_actualJourneyTimeTextMsrView);
            float priceTextSizePx;
            float detailsValueTextSizePx;
            float detailsUnitTextSizePx;

            // The size mode is stored as a string preference, so a non-numeric value makes
            // parseInt throw NumberFormatException.
            final int widgetSizeMode = Integer.parseInt(
                    prefs.getString(
                            resources.getString(R.string.settings_ui_taximeter_overlay_widget_key),
                            resources.getString(R.string.settings_ui_taximeter_overlay_widget_value)
                    )
            );

            // Mode 0 and unknown modes log and return before the touch handler is set, the view is
            // added or the presenter is attached. Modes 1 to 4 pick the small, medium, big and
            // large dimension sets.
            if (widgetSizeMode == 0) {
                logger.e("widget size mode is none");
                return;
            } else if (widgetSizeMode == 1) {
                priceTextSizePx = resources.getDimension(R.dimen.taximeterOverlayWidget_Price_textSize_small);
                detailsValueTextSizePx = resources.getDimension(R.dimen.taximeterOverlayWidget_DetailsValue_textSize_small);
                detailsUnitTextSizePx = resources.getDimension(R.dimen.taximeterOverlayWidget_DetailsUnit_textSize_small);
            } else if (widgetSizeMode == 2) {
                priceTextSizePx = resources.getDimension(R.dimen.taximeterOverlayWidget_Price_textSize_medium);
                detailsValueTextSizePx = resources.getDimension(R.dimen.taximeterOverlayWidget_DetailsValue_textSize_medium);
                detailsUnitTextSizePx = resources.getDimension(R.dimen.taximeterOverlayWidget_DetailsUnit_textSize_medium);
            } else if (widgetSizeMode == 3) {
                priceTextSizePx = resources.getDimension(R.dimen.taximeterOverlayWidget_Price_textSize_big);
                detailsValueTextSizePx = resources.getDimension(R.dimen.taximeterOverlayWidget_DetailsValue_textSize_big);
                detailsUnitTextSizePx = resources.getDimension(R.dimen.taximeterOverlayWidget_DetailsUnit_textSize_big);
            } else if (widgetSizeMode == 4) {
                priceTextSizePx = resources.getDimension(R.dimen.taximeterOverlayWidget_Price_textSize_large);
                detailsValueTextSizePx = resources.getDimension(R.dimen.taximeterOverlayWidget_DetailsValue_textSize_large);
                detailsUnitTextSizePx = resources.getDimension(R.dimen.taximeterOverlayWidget_DetailsUnit_textSize_large);
            } else {
                logger.e("unknown widget size mode " + widgetSizeMode);
                return;
            }
            // getDimension returns pixels, so the sizes are applied in COMPLEX_UNIT_PX to avoid
            // scaling them a second time.
            priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceTextSizePx);
            actualDistanceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, detailsValueTextSizePx);
            actualJourneyTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, detailsValueTextSizePx);
            actualDistanceMsrTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, detailsUnitTextSizePx);
            actualJourneyTimeTextMsrView.setTextSize(TypedValue.COMPLEX_UNIT_PX, detailsUnitTextSizePx);

            // Returning true consumes the event; returning false lets it go on.
            taximeterView.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downEventTs = SystemClock.elapsedRealtime();
                        moving = false;

                        xOffset = ((int) event.getX()) - params.x;
                        yOffset = ((int) event.getY()) - params.y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A move less than 100 ms after touch down is ignored and not consumed.
                        // For example, with a down at 5000 ms, a move at 5060 ms is dropped (60 <
                        // 100) and a move at 5130 ms starts the drag.
                        if (!moving) {
                            /* ignore moves right after touch down */
                            if (SystemClock.elapsedRealtime() - downEventTs < 100) {
                                return false;
                            }
                            synchronized (mutex) {
                                daLogger.d("moving taximeter widget");
                                moving = true;
                                // The shadow gets a new drawable from the background's constant
                                // state at alpha 120 of 255, which makes it translucent and leaves
                                // the widget's own background alpha unchanged. Without a constant
                                // state it shares the original drawable, and a null background
                                // stays null.
                                shadowView = new LinearLayout(context);
                                Drawable background = taximeterView.getBackground();
                                if (background != null) {
                                    Drawable.ConstantState constantState = background.getConstantState();
                                    if (constantState != null) {
                                        background = constantState.newDrawable();
                                        background.setAlpha(120);
                                    } else {
                                        background = taximeterView.getBackground();
                                    }
                                }
                                shadowView.setBackground(background);

                                // The widget's position is copied, but its width and height are
                                // fixed to its current pixel size so the shadow matches the widget
                                // instead of wrapping an empty layout.
                                shadowParams = new WindowManager.LayoutParams();
                                shadowParams.copyFrom(params);
                                shadowParams.width = taximeterView.getWidth();
                                shadowParams.height = taximeterView.getHeight();

                                wm.addView(shadowView, shadowParams);
                                // The real widget is hidden for the whole drag, so only the shadow
                                // is seen moving.
                                taximeterView.setVisibility(View.GONE);
                            }
                            // The move that starts the drag does not reposition anything; the
                            // shadow first appears exactly where the widget was.
                            return true;
                        }
                        // Example: with params.x = 10 and a touch down at getX 30, xOffset is 20;
                        // a later getX of 80 puts the shadow at x = 60.
                        shadowParams.x = (int) (event.getX() - xOffset);
                        shadowParams.y = (int) (event.getY() - yOffset);
                        wm.updateViewLayout(shadowView, shadowParams);
                        break;
                    case MotionEvent.ACTION_UP:
                        /* clicked */
                        if (!moving) {
                            if (onClickPendingIntent == null) {
                                logger.w("no pending intent to start on click");
                            } else {
                                try {
                                    onClickPendingIntent.send();
                                } catch (PendingIntent.CanceledException e) {
                                    logger.e("failed to start pending intent on click", e);
                                }
                            }
                            return true;
                        }
                        /* it was dragged - move to new location */
                        synchronized (mutex) {
                            wm.removeView(shadowView);
                            shadowView = null;
                        }
                        params.x = (int) (event.getX() - xOffset);
                        params.y = (int) (event.getY() - yOffset);
                        wm.updateViewLayout(taximeterView, params);
                        taximeterView.setVisibility(View.VISIBLE);
                        prefs.edit()
                                .putInt("TAXIMETER_OVERLAY_WIDGET_X", params.x)
                                .putInt("TAXIMETER_OVERLAY_WIDGET_Y", params.y)
                                .apply();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled drag removes its shadow and shows the widget where it was.
                        if (moving) {
                            synchronized (mutex) {
                                if (shadowView != null) {
                                    wm.removeView(shadowView);
                                    shadowView = null;
                                }
                            }
                            taximeterView.setVisibility(View.VISIBLE);
                            // Resetting moving makes the next gesture start as a possible tap.
                            moving = false;
                        }
                        return false;
                    default:
                        // Other actions are not consumed.
                        return false;
                }
                return true;
            });

            // The view is added before attaching, so the presenter's first update finds isShown
            // true and the text views set.
            wm.addView(taximeterView, params);
            presenter.attach(TaximeterOverlayWidget.this);
            presenter.requestUpdateViews(TaximeterOverlayWidget.this);
        }
    }

    /**
     * Rebuilds the widget from the current preferences, so a changed size mode or saved position
     * takes effect; nothing happens while it is hidden.
     */
    public void redraw(Context context) {
        logger.v("redraw()");
        if (isShown()) {
            hide();
            show(context);
        }
    }

    public void hide() {
        logger.v("hide()");
        if (isShown()) {
            // Detaching first stops presenter updates from reaching views that are about to be
            // removed.
            presenter.detach(TaximeterOverlayWidget.this);
            taximeterView.setOnTouchListener(null);
            synchronized (mutex) {
                // A drag in progress still has its shadow window attached, so that window is
                // removed here too.
                if (moving && (shadowView != null)) {
                    wm.removeView(shadowView);
                    shadowView = null;
                }
                wm.removeView(taximeterView);
                // Clearing these references marks the widget as hidden and lets show build it
                // again.
                taximeterView = null;
                priceTextView = null;
                actualDistanceTextView = null;
                actualJourneyTimeTextView = null;
            }
        }
    }

    public boolean isShown() {
        return taximeterView != null;
    }

    public void setOnClickPendingIntent(PendingIntent onClickPendingIntent) {
        this.onClickPendingIntent = onClickPendingIntent;
    }

    public PendingIntent getOnClickPendingIntent() {
        return onClickPendingIntent;
    }
}
