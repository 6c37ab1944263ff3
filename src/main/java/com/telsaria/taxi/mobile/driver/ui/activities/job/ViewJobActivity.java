/*
 * Job details screen that uses the activity__view_job layout and adds a verbose log on creation.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.R;

public class ViewJobActivity extends BaseJobDetailsActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity__view_job;
    }

    protected Logger logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // logger is null until ViewJobActivity_Metacode.applyLogger has run, and this call throws
        // if it has not.
        logger.v("onCreate()");

    }
}
