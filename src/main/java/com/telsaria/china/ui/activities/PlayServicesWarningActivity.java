package com.telsaria.china.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.telsaria.china.R;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaActivity;
import com.telsaria.china.utils.UiUtils;

/**
 * Screen shown when Google Play services are missing or out of date: it offers to install them
 * from the store, or to close the app.
 */
public class PlayServicesWarningActivity extends ChinaActivity {

    private static final String PLAY_SERVICES_MARKET_URI = "market://details?id=com.google.android.gms";

    Logger logger;

    Button okButton;

    UiUtils uiUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__play_services_warning);

        okButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                onClickOkButton();
            }
        });
    }

    protected void onClickOkButton() {
        logger.i("play services warning activity. 'install' button click");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_SERVICES_MARKET_URI));
        if (uiUtils.isIntentHandleable(intent)) {
            startActivity(intent);
        } else {
            uiUtils.showToast(R.string.playServicesWarningFailMsg, Toast.LENGTH_LONG);
        }
    }

    protected void onClickCancelButton() {
        logger.i("play services warning activity. 'cancel' button click");
        finishAffinity();
    }
}
