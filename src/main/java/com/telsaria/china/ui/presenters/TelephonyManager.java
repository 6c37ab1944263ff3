package com.telsaria.china.ui.presenters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.telsaria.china.R;
import com.telsaria.china.ui.base.Presenter;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.china.utils.UiUtils;

/**
 * Makes phone calls through the attached view: an instant call calls the number at once, any
 * other call opens the dialer with it.
 *
 * @param <V> the view
 */
public class TelephonyManager<V extends TelephonyManager.View> extends Presenter<V> {

    protected UiUtils uiUtils;

    /**
     * What can make the phone calls.
     */
    public interface View {
        void makePhoneCall(String intentAction, Uri data);

        Activity getActivity();

        /**
         * @return the view's screen, null when it has none
         */
        Screen getScreen();
    }

    /**
     * Calls the number; a missing number is told with a toast. The number may hold pauses (",").
     */
    protected void call(final String phone, final boolean instantCall) {
        if (StringUtils.isBlank(phone)) {
            uiUtils.showToast(R.string.telephonyManager_noPhoneNumberMsg, Toast.LENGTH_LONG);
            return;
        }
        final Uri data = Uri.fromParts("tel", phone, null);
        observable.post(new ViewCommand<V>() {
            @Override
            public void run(V view) {
                view.makePhoneCall(instantCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, data);
            }
        });
    }
}
