/*
 * Binds the widgets of one bid-list row to the fields of DriverBidListFragment.ViewHolder. Each of
 * the fourteen fields is filled by looking up its view id under a root view and casting the result
 * to that field's widget type. The Activity overload uses the window's decor view as the root and
 * then runs the same lookups as the View overload.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.bids;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.telsaria.taxi.mobile.driver.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

@SuppressWarnings({"unchecked"})
public class DriverBidListFragment_ViewHolder_Metacode
    implements Metacode<DriverBidListFragment.ViewHolder>, FindViewMetacode<DriverBidListFragment.ViewHolder> {

    @Override
    public Class<DriverBidListFragment.ViewHolder> getMasterClass() {
        return DriverBidListFragment.ViewHolder.class;
    }

    @Override
    public void applyFindViews(final DriverBidListFragment.ViewHolder master, Activity activity) {
        // The decor view is the top of the whole window, so ids are searched across everything the
        // activity shows, not only inside one row.
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(final DriverBidListFragment.ViewHolder master, View view) {
        // A missing id leaves the field null because findViewById returns null. An id that points
        // to a widget of another type fails the cast with ClassCastException. Each row view needs
        // all fourteen ids with the matching widget types.
        master.dropoffBox = (LinearLayout) (view.findViewById(R.id.viewHolder_dropoffBox));
        master.pickupBox = (LinearLayout) (view.findViewById(R.id.viewHolder_pickupBox));
        master.journeyDistanceTextView = (TextView) (view.findViewById(R.id.viewHolder_journeyDistanceTextView));
        master.dropoffAddressTextView = (TextView) (view.findViewById(R.id.viewHolder_dropoffAddressTextView));
        master.journeyDistanceImageView = (ImageView) (view.findViewById(R.id.viewHolder_journeyDistanceImageView));
        master.priceTextView = (TextView) (view.findViewById(R.id.viewHolder_priceTextView));
        master.cardView = (CardView) (view.findViewById(R.id.viewHolder_cardView));
        master.pickupDistanceTextView = (TextView) (view.findViewById(R.id.viewHolder_pickupDistanceTextView));
        master.jobDataImageView = (ImageView) (view.findViewById(R.id.viewHolder_jobDataImageView));
        master.buttonsBox = (LinearLayout) (view.findViewById(R.id.viewHolder_buttonsBox));
        master.jobDataTextView = (TextView) (view.findViewById(R.id.viewHolder_jobDataTextView));
        master.pickupAddressTextView = (TextView) (view.findViewById(R.id.viewHolder_pickupAddressTextView));
        master.bidButton = (Button) (view.findViewById(R.id.viewHolder_bidButton));
        master.detailsButton = (Button) (view.findViewById(R.id.viewHolder_detailsButton));
    }

}
