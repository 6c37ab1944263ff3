/*
 * Runs a signature pad inside a tab. onActivityCreated creates a SignCanvasView, initViews
 * attaches it to signBox and fills the footer, and finished strokes are reported to a parent
 * SignatureFragment. The signature persists as a JPEG of signBox at C.SIGNATURE_FILE.
 * isSignatureTaken and onSaveInstanceState write it when the canvas holds strokes, and
 * getSignature writes it unconditionally. After recreation, that file is drawn back onto the new
 * canvas.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.ui.widgets.SignCanvasView;
import com.telsaria.china.utils.ImageUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class SignatureTabFragment extends ChinaFragment {

    /**
     * The key only marks that a non-blank signature was saved. Restoring reads C.SIGNATURE_FILE
     * directly, not the stored path.
     */
    private final static String SIGNATURE_FILE_NAME_KEY = "SIGNATURE_FILE_NAME_KEY";

    protected Logger logger;

    protected AppCompatImageView clearButton;
    protected LinearLayout signBox;
    protected TextView footerTextView;

    protected TimeProvider timeProvider;

    protected SignCanvasView signCanvas;

    public SignatureTabFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((Logger) MetaHelper.loggerProvider().get()).e("TakeSignatureTabFragment: onCreateView " + this.toString());
        return inflater.inflate(R.layout.fragment__signature_tab, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The canvas is built before super.onActivityCreated, so it already exists for later
        // setup. initViews adds it to signBox and would throw NullPointerException if it were
        // still null.
        signCanvas = new SignCanvasView(getActivity())
        .setOnDrawSignListener(bitmap -> {
            // Strokes are reported only when the parent is a SignatureFragment. Otherwise,
            // including with no parent, the callback does nothing.
            if (getParentFragment() instanceof SignatureFragment)
                ((SignatureFragment) getParentFragment()).onDrawSignature(bitmap);
        });
        signCanvas.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (savedInstanceState != null && savedInstanceState.containsKey(SIGNATURE_FILE_NAME_KEY)) {
            // decodeFile returns null if the file is missing or cannot be decoded.
            signCanvas.drawBitmap(BitmapFactory.decodeFile(C.SIGNATURE_FILE.getPath()));
        }

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Binds clearButton, signBox and footerTextView from this fragment's view. This must
        // precede addView and the listener setup.
        MetaHelper.findViews(this, this.getView());
        signBox.addView(signCanvas);

        clearButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                signCanvas.clear();
            }
        });

        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SignatureFragment) {
            SignatureFragment signatureFragment = (SignatureFragment) parentFragment;
            Passenger signaturePassenger = signatureFragment.getSignaturePassenger();
            String passengerName = signaturePassenger == null ? "" : signaturePassenger.name;
            // The job for jobId must exist, because job.lineJob is read without a null check.
            Job job = signatureFragment.jobs.get(signatureFragment.jobId);
            updateFooterView(passengerName, job.lineJob);
        }
    }

    /**
     * Saves the file as a side effect when strokes exist. A blank canvas returns false and leaves
     * the file untouched.
     */
    public boolean isSignatureTaken() {
        if (!signCanvas.isBlank()) {
            saveSignature();
        }
        return !signCanvas.isBlank();
    }

    /**
     * Writes the file even for a blank canvas, so the caller gets whatever signBox currently
     * shows.
     */
    public File getSignature() {
        saveSignature();
        return C.SIGNATURE_FILE;
    }

    public void updateFooterView(String passengerName, boolean lineJob) {
        // A blank name or any line job shows the placeholder. For example, lineJob true with a
        // real name still prints the placeholder.
        if (StringUtils.isBlank(passengerName) || lineJob) {
            passengerName = getString(R.string.jobDetailsFragment_passenger_noName);
        }
        // The date pattern comes from resources, and Locale.US keeps digits and month names from
        // following the device locale.
        footerTextView.setText(getString(R.string.signatureFragment_footerFormat,
                                         passengerName,
                                         new SimpleDateFormat(getString(R.string.signatureFragment_footerDateFormat), Locale.US)
                                         .format(timeProvider.getDate())));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!signCanvas.isBlank()) {
            saveSignature();
            outState.putString(SIGNATURE_FILE_NAME_KEY, C.SIGNATURE_FILE.getPath());
        }
    }

    protected void saveSignature() {
        // Captures signBox as drawn, with the canvas on it, and writes it as JPEG at quality 50.
        // An IOException is rethrown unchecked, so a write failure propagates to the caller.
        Bitmap bitmap = ImageUtils.getBitmapFromView(signBox);
        try (FileOutputStream fos = new FileOutputStream(C.SIGNATURE_FILE)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            fos.close();
            bitmap.recycle();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

}
