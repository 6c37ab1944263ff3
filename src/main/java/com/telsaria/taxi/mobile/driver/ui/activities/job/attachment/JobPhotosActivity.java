/*
 * Shows the job-photos screen: it inflates the layout, adds a JobPhotosFragment into the content
 * container, and lays an info overlay over it that can show an image or spinner, a message and up
 * to two buttons. The views and logger are bound by JobPhotosActivity_Metacode. The fragment is
 * added only when the fragment manager is empty. While that fragment reports it is loading, the
 * back key is ignored. showMessage opens the overlay and hideInfoOverlay closes it and drops the
 * button listeners.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job.attachment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.Screen;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.ui.base.DriverActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosScreen;

public class JobPhotosActivity extends DriverActivity {
    /**
     * Sentinel imageId values for showMessage: INFO_OVERLAY_NO_IMAGE hides both the image and the
     * spinner, INFO_OVERLAY_PROGRESS shows only the spinner, and any other value is loaded as a
     * drawable resource.
     */
    public static final int INFO_OVERLAY_NO_IMAGE = -1;
    public static final int INFO_OVERLAY_PROGRESS = -2;

    /**
     * Set by JobPhotosActivity_Metacode.applyLogger; the view fields below are set by its
     * applyFindViews from the matching jobPhotosActivity_* IDs.
     */
    protected Logger logger;

    protected AppCompatTextView messageTextView;

    protected AppCompatImageView backButton;
    protected ProgressBar progressBar;
    protected AppCompatTextView positiveButton;
    protected AppCompatTextView titleView;

    protected FrameLayout contentFragmentContainer;
    protected AppCompatTextView negativeButton;

    protected ConstraintLayout infoLayout;
    protected AppCompatImageView dialogImageView;

    @Override
    protected void onCreated(@Nullable Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        initViews();
    }

    @Override
    protected Screen createScreen() {
        return new JobPhotosScreen(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Read before inflating: when the manager already holds fragments, such as a restored
        // JobPhotosFragment, adding another would stack a second one in the same container.
        boolean needInitFragments = ArrayUtils.isEmpty(fragmentManager.getFragments());
        super.setContentView(layoutResID);
        if (needInitFragments) {
            initFragments(fragmentManager);
        }
    }

    protected void initViews() {
        // backButton must already be bound once setContentView returns, otherwise the next line
        // throws a NullPointerException.
        setContentView(R.layout.activity__job_photos);
        backButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                finishScreen();
            }
        });
    }

    protected void initFragments(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction()
                .add(R.id.jobPhotosActivity_contentFragmentContainer, JobPhotosFragment.newInstance())
                .commit();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is looked up by its container ID, so anything else placed there skips the
        // loading check and goes back normally.
        Fragment fragment = fragmentManager.findFragmentById(R.id.jobPhotosActivity_contentFragmentContainer);
        if (fragment instanceof JobPhotosFragment) {
            JobPhotosFragment photosFragment = (JobPhotosFragment) fragment;
            // Returning without calling super swallows the back press, keeping the screen open
            // until loading ends.
            if (photosFragment.isLoading()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Each part is set independently before the overlay is shown. For example, passing
     * INFO_OVERLAY_PROGRESS, a message ID, an OK text ID, any negative text ID, a listener and
     * null shows the spinner, the message and only the positive button.
     */
    public void showMessage(
            @DrawableRes int imageId,
            @StringRes int messageId,
            @StringRes int positiveButtonTextId,
            @StringRes int negativeButtonTextId,
            @Nullable View.OnClickListener positiveClickListener,
            @Nullable View.OnClickListener negativeClickListener
    ) {
        setupImageLayout(imageId);
        setupMessageLayout(messageId);
        setupActionButton(positiveButton, positiveButtonTextId, positiveClickListener);
        setupActionButton(negativeButton, negativeButtonTextId, negativeClickListener);
        infoLayout.setVisibility(View.VISIBLE);
    }

    private void setupImageLayout(int imageId) {
        switch (imageId) {
            case INFO_OVERLAY_NO_IMAGE:
                dialogImageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                break;
            case INFO_OVERLAY_PROGRESS:
                dialogImageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                dialogImageView.setVisibility(View.VISIBLE);
                dialogImageView.setImageResource(imageId);
                progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The same -1 sentinel also works for the message: passing INFO_OVERLAY_NO_IMAGE as messageId
     * hides the text view instead of looking up a string.
     */
    private void setupMessageLayout(int messageId) {
        if (messageId == INFO_OVERLAY_NO_IMAGE) {
            messageTextView.setVisibility(View.GONE);
        } else {
            messageTextView.setVisibility(View.VISIBLE);
            messageTextView.setText(messageId);
        }
    }

    private void setupActionButton(
            AppCompatTextView button,
            @StringRes int titleId,
            @Nullable View.OnClickListener onClickListener
    ) {
        // A null listener hides the button and leaves its text and old listener untouched, so
        // titleId is only read when a listener is given.
        if (onClickListener != null) {
            button.setOnClickListener(new OnOneClickAdapter() {
                @Override
                public void onOneClick(View view) {
                    onClickListener.onClick(view);
                }
            });
            button.setText(titleId);
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    public void hideInfoOverlay() {
        infoLayout.setVisibility(View.GONE);
        // Clearing the listeners stops a hidden button from running a callback left over from an
        // earlier showMessage call.
        positiveButton.setOnClickListener(null);
        negativeButton.setOnClickListener(null);
    }
}
