/*
 * Hosts one ChatFragment in a one-fragment layout with the screen kept on, and marks as handled
 * any voice command that matches the open-chat phrases. ChatActivity_Metacode fills both loggers
 * and routes VoiceCommandEvent from the event bus into onVoiceCommandEvent.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.chat;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.telsaria.china.log.Logger;
import com.telsaria.china.services.VoiceControlService;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.ui.activities.base.DriverFragmentActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.chat.ChatFragment;

import java.util.UUID;

public class ChatActivity extends DriverFragmentActivity {

    /**
     * Assigned by ChatActivity_Metacode.applyLogger; it must be set before initViews runs, or the
     * first logger.v call throws NullPointerException.
     */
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
        // On recreation the FragmentManager restores the earlier fragment, so adding only when the
        // container is empty avoids a second ChatFragment; a missing CHAT_DRIVER_ID extra reaches
        // newInstance as null.
        if (fm.findFragmentById(R.id.oneFragmentLayout) == null) {
            Intent intent = getIntent();
            fm.beginTransaction().add(R.id.oneFragmentLayout,
                    ChatFragment.newInstance((UUID) intent.getSerializableExtra("CHAT_DRIVER_ID"))).commit();
        }
    }

    @Override
    public void onBackPressed() {
        daLogger.v("message list activity. back button press");
        super.onBackPressed();
    }

    void   onVoiceCommandEvent(VoiceControlService.VoiceCommandEvent event) {
        logger.v("onVoiceCommandEvent()");
        // Returns at once if another observer already consumed the event; otherwise the event is
        // only marked handled, with no other action, when ArrayUtils.isAllInAnyArray accepts the
        // matches against the open-chat strings.
        if (event.isHandled()) {
            return;
        }
        if (    ArrayUtils.isAllInAnyArray(event.getMatches(),getResources().getStringArray(R.array.voiceControl_command_open_chat))){
            event.setHandled(true);
        }
    }
}
