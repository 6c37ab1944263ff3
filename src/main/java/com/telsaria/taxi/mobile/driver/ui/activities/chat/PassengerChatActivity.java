/*
 * Shows a passenger chat as one PassengerChatFragment in a one-fragment layout with the screen
 * kept on, built from the PassengerChatData carried in the launching intent. Its loggers come from
 * PassengerChatActivity_Metacode and must be set before initViews logs.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.chat;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.ui.activities.base.DriverFragmentActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.chat.PassengerChatFragment;
import com.telsaria.taxi.mobile.driver.utils.PassengerChatData;

public class PassengerChatActivity extends DriverFragmentActivity {
    protected Logger logger;
    protected Logger daLogger;

    @Override
    protected void initViews() {
        super.initViews();
        logger.v("initViews()");
        setContentView(R.layout.activity__one_fragment);
        delegator.setKeepScreenOnMode();
    }

    @Override
    protected void initFragments(FragmentManager fm) {
        logger.v("initFragments()");
        super.initFragments(fm);
        // Skipped when the container already holds a fragment, as after recreation, so the
        // restored fragment is not duplicated; a missing extra passes null on to the factory.
        if (fm.findFragmentById(R.id.oneFragmentLayout) == null) {
            Intent intent = getIntent();
            PassengerChatData chatData = (PassengerChatData) intent.getSerializableExtra("PASSENGER_CHAT_MESSAGE_DATA");
            fm.beginTransaction().add(R.id.oneFragmentLayout, getPassengerChatFragment(chatData)) .commit();
        }
    }

    /**
     * Overridable hook, so a subclass can supply a different fragment for the same chat data.
     */
    protected PassengerChatFragment getPassengerChatFragment(final PassengerChatData chatData) {
        return PassengerChatFragment.newInstance(chatData);
    }

    @Override
    public void onBackPressed() {
        daLogger.v("message list activity. back button press");
        super.onBackPressed();
    }

}
