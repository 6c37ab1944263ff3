/*
 * Shows the meeting board passed in the MEETING_BOARD intent extra. It keeps the screen on,
 * displays the board's text, and shows the logo only when its file decodes into a bitmap.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.entity.MeetingBoard;
import com.telsaria.taxi.mobile.driver.ui.activities.base.DriverFragmentActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.NotificationFragment;

public class MeetingBoardActivity extends DriverFragmentActivity {

    protected Logger logger;

    protected TextView nameTextView;

    protected ImageView logoImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegator.setKeepScreenOnMode();

        setContentView(R.layout.activity__meeting_board);

        MeetingBoard meetingBoard = (MeetingBoard) getIntent().getSerializableExtra("MEETING_BOARD");

        // A null text shows the no-name placeholder string instead.
        nameTextView.setText(meetingBoard.text == null ? getString(R.string.jobDetailsFragment_passenger_noName) : meetingBoard.text);
        Bitmap bitmap = BitmapFactory.decodeFile(meetingBoard.logoFile);
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and the logo view
        // is then set to GONE so it takes no layout space.
        if (bitmap != null) {
            logoImageView.setImageBitmap(bitmap);
            logoImageView.setVisibility(View.VISIBLE);
        } else {
            logoImageView.setVisibility(View.GONE);
        }
    }

    /**
     * The subscriber registered in MeetingBoardActivity_Metacode calls this; the activity only
     * logs the event and handles it, without showing anything.
     */
    void onNotificationAlertEvent(NotificationFragment.NotificationAlertEvent event) {
        logger.v("onNotificationAlertEvent");
        event.handle();
    }

}
