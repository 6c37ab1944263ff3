/*
 * Replaces the signature decision in the finishing step. SignatureActivity is opened when the
 * job's price enables the signature screen and a passenger needs to sign, or when a voucher photo
 * is needed. The method returns true when it launched the activity and false otherwise.
 */
package com.telsaria.taxi.mobile.driver.pewin.fragments;

import android.content.Intent;

import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.pewin.entity.PewinPrice;
import com.telsaria.taxi.mobile.driver.ui.activities.job.SignatureActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment;

import java.util.Optional;

public class PewinJobFinisherFragment extends JobFinisherFragment {


    @Override
    protected boolean takeSignature(boolean silent) {
        jobs.invalidate(jobId);
        final Job job = jobs.get(jobId);
        // The cast expects every job price here to be a PewinPrice; a job with another Price
        // subtype throws ClassCastException.
        PewinPrice price = (PewinPrice) job.price;
        Optional<Passenger> passenger = availability.getNeedTakeSignaturePassenger(job);

        // A needed voucher photo launches the screen on its own as well. In that case PASSENGER_ID
        // may be left out, because the passenger Optional can be empty.
        if ((BooleanUtils.isTrue(price.showSignatureScreen) && passenger.isPresent())
           || availability.needTakeVoucherPhoto(job)) {
            Intent signatureIntent = driverDelegator.createIntent(SignatureActivity.class);
            signatureIntent.putExtra("JOB_ID", jobId);
            passenger.ifPresent(passenger1 -> signatureIntent.putExtra("PASSENGER_ID", passenger1.id));
            // The activity is started from the host activity with request code 117, so the result
            // goes to that activity, not to this fragment.
            requireActivity().startActivityForResult(signatureIntent, 117);
            return true;
        }
        return false;
    }

}
