/*
 * Saves and restores the two plain fields of a SplitPaymentReminderDialogFragment through an
 * instance-state Bundle, so the message and its highlight ranges survive recreation of the
 * fragment. applySaveRetains writes both fields under class-prefixed keys, and applyRestoreRetains
 * must read back the same keys. A key absent from the bundle restores its field as null. The list
 * goes in as a Serializable, which works because ArrayList and IndicesBundle are both
 * Serializable.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import android.os.Bundle;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;

public class SplitPaymentReminderDialogFragment_Metacode implements Metacode<SplitPaymentReminderDialogFragment>, RetainMetacode<SplitPaymentReminderDialogFragment>
{
	@Override
	public Class<SplitPaymentReminderDialogFragment> getMasterClass()
	{
		return SplitPaymentReminderDialogFragment.class;
	}

	@Override
	public void applySaveRetains(SplitPaymentReminderDialogFragment master, Bundle outState)
	{
		outState.putSerializable("SplitPaymentReminderDialogFragment_pairsOfPaymentIndices", master.pairsOfPaymentIndices);
		outState.putString("SplitPaymentReminderDialogFragment_message", master.message);
	}

	@Override
	public void applyRestoreRetains(SplitPaymentReminderDialogFragment master, Bundle savedState)
	{
		master.pairsOfPaymentIndices = (java.util.ArrayList<com.telsaria.taxi.mobile.driver.ui.dialogs.SplitPaymentReminderDialogFragment.IndicesBundle>) savedState.getSerializable("SplitPaymentReminderDialogFragment_pairsOfPaymentIndices");
		master.message = savedState.getString("SplitPaymentReminderDialogFragment_message");
	}
}
