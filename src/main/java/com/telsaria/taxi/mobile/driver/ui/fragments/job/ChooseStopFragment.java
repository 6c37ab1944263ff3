/*
 * Lets the user pick an address for a job stop from a list that narrows as they type and can be
 * searched again on demand. onCreate builds a LoadAvailableAddressesAction from the jobId, stop
 * and location set by newInstance, and the base CollectionFragment runs it on each resume. Typing
 * runs localFilter, which narrows the rows already held. The search button runs
 * filter(CharSequence), which does the same and then reruns the action on a new thread with the
 * typed pattern, merging new rows at the top on the main thread. selectedAddress marks the
 * highlighted row by id and is reset whenever that id drops out of the list.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Objects;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.china.ui.fragments.list.CollectionFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.job.stop.LoadAvailableAddressesAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StopType;
import com.telsaria.taxi.mobile.driver.ui.AddressSpannable;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.brooth.jeta.eventbus.BaseMessage;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChooseStopFragment extends CollectionFragment<Address> {

	/**
	 * Tied to the address it was built for, so a recycled row bound to another address gets a new
	 * holder.
	 */
	protected static class ViewHolder {
		protected Address entity;
		protected TextView headerView;
	}

	/**
	 * Published from onCreate's load callback, and only when a location is set: error is true when
	 * the load failed, false when it finished with no addresses.
	 */
	public static class SearchLocationErrorEvent extends BaseMessage {
		public boolean error = false;

		public SearchLocationErrorEvent(boolean e) {
			error = e;
		}
	}

	protected EventBus bus;

	protected Logger daLogger;

	protected UUID jobId;
	protected Stop stop;
	protected LatLng location;

	protected long lastChangeTime = 0;
	/**
	 * Holds the running background search so the next search can unsubscribe it first; the older
	 * result is then never delivered.
	 */
	protected Subscription filterSubscription = null;

	protected Address selectedAddress;

	public ChooseStopFragment() {
		super(false, false);

		// The value 104 must match the IdsFilter(104) used for click events in
		// ChooseStopFragment_Metacode; change both together or clicks stop arriving.
		this.eventScope = 104;
	}

	/**
	 * The fields are set directly rather than through fragment arguments, so after recreation they
	 * come back only through the retain save and restore.
	 */
	public static ChooseStopFragment newInstance(UUID jobId, Stop stop,
			LatLng location) {

		ChooseStopFragment fragment = new ChooseStopFragment();

		fragment.jobId = jobId;
		fragment.stop = stop;
		fragment.location = location;

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final LoadAvailableAddressesAction action = new LoadAvailableAddressesAction(
				jobId, new LoadAvailableAddressesAction.OnLoadCallback() {

					@Override
					public void onComplete(List<Address> availableAddresses) {
						// An empty result with no location publishes nothing, and neither does an
						// error with no location.
						if (availableAddresses.isEmpty() && location != null)
							bus.publish(new SearchLocationErrorEvent(false));
					}

					@Override
					public void onError() {
						if (location != null)
							bus.publish(new SearchLocationErrorEvent(true));
					}
				});

		// An empty pattern means the first load is not narrowed by text. A null stop falls back to
		// StopType.STOP.
		action.setPattern("");
		action.setStopType(stop == null ? StopType.STOP : stop.type);
		action.setLocation(location);

		this.action = action;
	}

	@Override
	public void onResume() {
		logger.v("onResume()");

		super.onResume();

		// Reloads after the base class resumes, on every resume, not only the first.
		refreshData();
	}

	@Override
	protected void initViews() {
		super.initViews();

		// Both views are looked up in the host activity, not in this fragment's view, so the
		// activity must include the edit-stop layout or initViews throws.
		final EditText searchEditText = (EditText) getActivity()
				.findViewById(R.id.editStopFragment_searchEditText);

		ImageButton searchLocationButton = (ImageButton) getActivity()
				.findViewById(R.id.editStopFragment_searchButton);

		if (searchEditText == null || searchLocationButton == null)
			throw new IllegalStateException(
					"include fragment__edit_stop layout");

		searchLocationButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				filter(searchEditText.getText());
			}
		});

		// Each keystroke filters only the rows already held, without any background load.
		searchEditText.addTextChangedListener(new TextChangedAdapter() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				localFilter(s);
			}
		});
	}

	@Override
	public View getItemView(LayoutInflater inflater, final Address address,
			View convertView, ViewGroup parent) {

		if (convertView == null)
			convertView = inflater.inflate(R.layout.item__address, parent,
					false);

		ViewHolder holder = (ViewHolder) convertView.getTag();

		// The holder is compared with equals on the entity, so a recycled row that showed a
		// different address is rebuilt and retagged.
		if (holder == null || !holder.entity.equals(address)) {
			holder = new ViewHolder();
			holder.entity = address;

			holder.headerView = (TextView) convertView
					.findViewById(R.id.availableAddressItem_text);

			convertView.setTag(holder);
		}

		holder.headerView.setText(new AddressSpannable(address));

		// The row is highlighted by comparing ids, not by equals. The highlight background comes
		// from a theme attribute resolved by the delegator.
		if (selectedAddress != null && address.id.equals(selectedAddress.id)) {
			convertView
					.setBackgroundResource(delegator.getStyledResourceId(R.attr.bg__address_selector));
		} else {
			convertView.setBackgroundResource(R.drawable.bg__transparent);
		}

		return convertView;
	}

	public Address getSelectedAddress() {
		return selectedAddress;
	}

	/**
	 * The adapter is notified only when the id actually changes. The argument must be non-null,
	 * because its id is read directly.
	 */
	protected void selectAddress(Address a) {
		if (selectedAddress == null || !selectedAddress.id.equals(a.id)) {
			selectedAddress = a;

			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * For example, if filtering leaves exactly one row, that row becomes selected; with zero rows
	 * or two or more rows, nothing is selected.
	 */
	protected void resetAddressSelection() {
		selectedAddress = null;

		if (data.size() == 1)
			selectedAddress = data.get(0);

		adapter.notifyDataSetChanged();
	}

	/**
	 * Reached through the subscription in ChooseStopFragment_Metacode. The keyboard is hidden only
	 * while the fragment is attached, since getActivity is null otherwise.
	 */
	void onCollectionItemClickEvent(OnCollectionItemClickEvent<Address> evt) {
		selectAddress(evt.getItem());

		if (isAdded()) {
			EditText searchEditText = (EditText) getActivity().findViewById(
					R.id.editStopFragment_searchEditText);

			delegator.hideKeyboard(searchEditText);
		}
	}

	/**
	 * The list narrows at once, then any earlier search is cancelled and the action reruns in the
	 * background. lastChangeTime records when this started.
	 */
	protected void filter(final CharSequence pattern) {
		localFilter(pattern);

		if (filterSubscription != null)
			filterSubscription.unsubscribe();

		filterSubscription = Observable
				.fromCallable(new Callable<Collection<Address>>() {

					@Override
					public Collection<Address> call() {
						// Names the worker thread using the base class's loaderThreadName.
						Thread.currentThread().setName(loaderThreadName);

						((LoadAvailableAddressesAction) action)
								.setPattern(pattern.toString());

						// The pattern stays set on the shared action after this call returns.
						return actionExecutor.execute(action);
					}
				}).subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Collection<Address>>() {

					@Override
					public void call(Collection<Address> result) {
						// The result arrives later on the main thread, so a fragment that has been
						// detached in the meantime drops it.
						if (!isAdded())
							return;

						// A null result is reported as FAILED; otherwise the new rows are merged
						// into the list.
						if (result == null) {
							onLoadDataComplete(LoadDataResult.FAILED, false);
						} else {
							filter(result, true);
						}
					}
				});

		lastChangeTime = System.currentTimeMillis();
	}

	protected void localFilter(final CharSequence pattern) {
		// Matching is a lowercase substring test using the default locale, so an empty pattern
		// matches every row.
		final String lowerPattern = pattern.toString().toLowerCase();

		// With append false, a non-empty subset replaces data itself. Widening the pattern
		// afterwards cannot bring back removed rows until the next load, and a subset with no
		// matches leaves data as it was.
		filter(FluentIterable.from(data).filter(new Predicate<Address>() {

			@Override
			public boolean apply(Address input) {
				return input.getAddress().toLowerCase().contains(lowerPattern);
			}
		}).toList(), false);
	}

	/**
	 * Removes from add every address whose text, type, latitude and longitude equal those of some
	 * existing entry; ids are not compared. Objects.equal treats two nulls as equal.
	 */
	protected void exclude(Collection<Address> existing, Collection<Address> add) {
		Iterator<Address> it = add.iterator();

		while (it.hasNext()) {
			Address address = it.next();
			boolean contains = false;

			for (Address existingAddress : existing) {
				if (Objects.equal(existingAddress.getAddress(),
						address.getAddress())
						&& Objects.equal(existingAddress.type, address.type)
						&& Objects.equal(existingAddress.latitude,
								address.latitude)
						&& Objects.equal(existingAddress.longitude,
								address.longitude))
					contains = true;
			}

			if (contains)
				it.remove();
		}
	}

	/**
	 * With append, unique new rows go to index 0: data [A,B] and result [B2,C], where B2 matches B
	 * on all four fields, gives [C,A,B]. Without append, a non-empty result replaces data and an
	 * empty one keeps it.
	 */
	protected void filter(Collection<Address> result, boolean append) {
		LoadDataResult loadDataResult;
		boolean dirty;

		if (append) {
			exclude(data, result);

			if (!result.isEmpty()) {
				loadDataResult = LoadDataResult.NEW_DATA_APPENDED;
				dirty = true;
				data.addAll(0, result);
			} else {
				loadDataResult = LoadDataResult.NO_DATA_APPENDED;
				dirty = false;
			}
		} else {
			if (!result.isEmpty()) {
				loadDataResult = LoadDataResult.DATA_CHANGED;
				dirty = true;
				data.clear();
				data.addAll(result);
			} else {
				loadDataResult = LoadDataResult.NO_DATA_CHANGED;
				dirty = false;
			}
		}

		// The selection survives only if its id is still present in data; otherwise
		// resetAddressSelection may auto-select a single remaining row.
		if (selectedAddress == null
				|| !FluentIterable.from(data).anyMatch(new Predicate<Address>() {

					@Override
					public boolean apply(Address a) {
						return a.id.equals(selectedAddress.id);
					}
				})) {
			resetAddressSelection();
		}

		// Reprocessing and redrawing happen only when data changed, but onLoadDataComplete is
		// reported with the result code in every case.
		if (dirty) {
			processDataAfterChange();

			adapter.notifyDataSetChanged();
		}

		onLoadDataComplete(loadDataResult, false);
	}
}
