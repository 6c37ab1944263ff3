package com.telsaria.china.ui.fragments.list;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telsaria.china.R;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.china.utils.UiUtils;

import org.brooth.jeta.eventbus.BaseMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A list of items loaded in the background by a {@link LoadCollectionAction}.
 * <p>
 * The layout (the fragment's own one unless given) holds the list as {@code @android:id/list},
 * optionally the text shown instead of an empty list as {@code @android:id/empty} and a
 * pull-to-refresh layout as {@code collectionFragment_swipeRefreshLayout}. A refresh replaces the
 * items; in append mode pulling loads the page before the first item and puts it on top (older
 * items of a chat). A click on an item publishes {@link OnCollectionItemClickEvent} with the
 * fragment's event scope as the message id.
 *
 * @param <T> item type
 */
public abstract class CollectionFragment<T> extends ChinaFragment {

    public enum LoadDataResult {
        NEW_DATA_APPENDED, NO_DATA_APPENDED, DATA_CHANGED, NO_DATA_CHANGED, FAILED
    }

    protected Logger logger;
    protected UiUtils uiUtils;
    protected ActionExecutor actionExecutor;

    protected ArrayList<T> data = new ArrayList<>();
    protected BaseAdapter adapter;
    protected ListView listView;
    protected TextView emptyView;
    protected SwipeRefreshLayout swipeRefreshLayout;

    protected LoadCollectionAction<T> action;

    /**
     * Message id of this list's item click events.
     */
    protected int eventScope;
    protected int emptyListMessageString = R.string.collectionFragment_emptyListMsg;
    protected int loadingMsgFailedMsgString = R.string.collectionFragment_loadingFailedMsg;
    protected String loaderThreadName = getClass().getSimpleName() + "-loader";
    protected int pageSize = 30;

    /**
     * Whether the auto refresh also runs while the fragment is not resumed.
     */
    protected boolean autoRefreshInBackground = true;

    protected final boolean appendMode;
    protected final boolean swipeRefreshEnabled;
    protected final int layoutRes;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Subscription loadSubscription;
    private Timer autoRefreshTimer;

    /**
     * @param appendMode          pulling loads the page before the first item instead of refreshing
     * @param swipeRefreshEnabled the list can be refreshed by pulling it
     */
    public CollectionFragment(boolean appendMode, boolean swipeRefreshEnabled) {
        this(appendMode, swipeRefreshEnabled, null, 0);
    }

    public CollectionFragment(boolean appendMode, int layoutRes) {
        this(appendMode, true, null, layoutRes);
    }

    public CollectionFragment(boolean appendMode, LoadCollectionAction<T> action) {
        this(appendMode, true, action, 0);
    }

    public CollectionFragment(boolean appendMode, LoadCollectionAction<T> action, int layoutRes) {
        this(appendMode, true, action, layoutRes);
    }

    private CollectionFragment(boolean appendMode, boolean swipeRefreshEnabled, LoadCollectionAction<T> action, int layoutRes) {
        this.appendMode = appendMode;
        this.swipeRefreshEnabled = swipeRefreshEnabled;
        this.action = action;
        this.layoutRes = layoutRes;
    }

    /**
     * @return the view of one item
     */
    public abstract View getItemView(LayoutInflater inflater, T item, View convertView, ViewGroup parent);

    public void setDataAction(LoadCollectionAction<T> action) {
        this.action = action;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutRes != 0 ? layoutRes : R.layout.fragment__collection, container, false);
        listView = (ListView) view.findViewById(android.R.id.list);
        emptyView = (TextView) view.findViewById(android.R.id.empty);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.collectionFragment_swipeRefreshLayout);
        return view;
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                publishItemClick(adapter.getItem(position));
            }
        });
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(swipeRefreshEnabled);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadData(appendMode, false);
                }
            });
        }
        showDataOrEmptyMessage();
    }

    @Override
    public void onDestroy() {
        stopAutoRefresh();
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * @return the adapter of the list; shows {@link #data} through {@link #getItemView}
     */
    protected BaseAdapter createAdapter() {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public Object getItem(int position) {
                return data.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getItemView(LayoutInflater.from(parent.getContext()), data.get(position), convertView, parent);
            }
        };
    }

    /**
     * Publishes the click on an item of the list.
     */
    @SuppressWarnings("unchecked")
    protected void publishItemClick(Object item) {
        logger.v("publishItemClick(scope: %d)", eventScope);
        MetaHelper.bus().publish(new OnCollectionItemClickEvent<>(this, (T) item));
    }

    /**
     * Loads the items anew in the background, replacing the shown ones.
     */
    public void refreshData() {
        loadData(false, false);
    }

    /**
     * Refreshes the items every period ms, first after delay ms, on a timer thread of the given
     * name, until the fragment is destroyed. A later call replaces the timer.
     *
     * @param silent failures and empty pages of these refreshes are not reported to the user
     */
    protected void startAutoRefresh(final boolean silent, long delay, long period, String timerName) {
        stopAutoRefresh();
        autoRefreshTimer = new Timer(timerName, true);
        autoRefreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && (autoRefreshInBackground || isResumed())) {
                            loadData(false, silent);
                        }
                    }
                });
            }
        }, delay, period);
    }

    protected void stopAutoRefresh() {
        if (autoRefreshTimer != null) {
            autoRefreshTimer.cancel();
            autoRefreshTimer = null;
        }
    }

    /**
     * Runs the action on a thread named {@link #loaderThreadName}; a load still running is
     * dropped.
     *
     * @param append load the page before the first item and put it on top
     * @param silent do not report failures and empty pages to the user
     */
    protected void loadData(final boolean append, final boolean silent) {
        if (action == null) {
            logger.w("loadData(): no action");
            return;
        }
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        if (!silent && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        final LoadCollectionAction<T> loadAction = action;
        loadAction.setPage(append && !data.isEmpty() ? data.get(0) : null, pageSize);
        loadSubscription = Observable
                .fromCallable(() -> {
                    Thread.currentThread().setName(loaderThreadName);
                    return actionExecutor.execute(loadAction);
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDataLoaded(result, append, silent), error -> {
                    logger.e("loading data failed", error);
                    if (isAdded()) {
                        onLoadDataComplete(LoadDataResult.FAILED, silent);
                    }
                });
    }

    private void onDataLoaded(Collection<T> result, boolean append, boolean silent) {
        if (!isAdded()) {
            return;
        }
        LoadDataResult loadDataResult;
        if (result == null) {
            loadDataResult = LoadDataResult.FAILED;
        } else if (append) {
            if (result.isEmpty()) {
                loadDataResult = LoadDataResult.NO_DATA_APPENDED;
            } else {
                data.addAll(0, result);
                loadDataResult = LoadDataResult.NEW_DATA_APPENDED;
            }
        } else {
            List<T> loaded = new ArrayList<>(result);
            if (loaded.equals(data)) {
                loadDataResult = LoadDataResult.NO_DATA_CHANGED;
            } else {
                data.clear();
                data.addAll(loaded);
                loadDataResult = LoadDataResult.DATA_CHANGED;
            }
        }
        if (loadDataResult == LoadDataResult.NEW_DATA_APPENDED || loadDataResult == LoadDataResult.DATA_CHANGED) {
            processDataAfterChange();
            adapter.notifyDataSetChanged();
        }
        onLoadDataComplete(loadDataResult, silent);
    }

    /**
     * Ends a load: stops the refresh indicator and calls the hook of the result.
     *
     * @param silent the load was not asked for by the user, so failures and empty pages are only
     *               logged
     */
    protected void onLoadDataComplete(LoadDataResult result, boolean silent) {
        logger.v("onLoadDataComplete(%s, silent: %b)", result, silent);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        switch (result) {
            case FAILED:
                if (!silent) {
                    onLoadDataFailed();
                }
                return;
            case NO_DATA_APPENDED:
                if (!silent) {
                    onNoDataAppended();
                }
                break;
            case NEW_DATA_APPENDED:
            case DATA_CHANGED:
                onDataChanged();
                return;
            default:
                break;
        }
        showDataOrEmptyMessage();
    }

    /**
     * Called after the items changed, before the adapter is told. Drops repeated items, keeping
     * the first of each.
     */
    protected void processDataAfterChange() {
        Set<T> distinct = new LinkedHashSet<>(data);
        if (distinct.size() != data.size()) {
            data.clear();
            data.addAll(distinct);
        }
    }

    /**
     * The items changed: shows them, or the empty message when there are none.
     */
    protected void onDataChanged() {
        showDataOrEmptyMessage();
    }

    /**
     * Pulling found no earlier items.
     */
    protected void onNoDataAppended() {
        uiUtils.showToast(R.string.collectionFragment_noMoreDataMsg, Toast.LENGTH_SHORT);
    }

    /**
     * Loading failed.
     */
    protected void onLoadDataFailed() {
        showLoadDataFailedMessage();
    }

    protected void showData() {
        listView.setVisibility(View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    protected void showNoDataMessage() {
        showMessage(emptyListMessageString);
    }

    protected void showDataOrEmptyMessage() {
        if (data.isEmpty()) {
            showNoDataMessage();
        } else {
            showData();
        }
    }

    /**
     * Shows the failure instead of an empty list; over shown items it is a toast.
     */
    protected void showLoadDataFailedMessage() {
        if (data.isEmpty() && emptyView != null) {
            showMessage(loadingMsgFailedMsgString);
        } else {
            uiUtils.showToast(loadingMsgFailedMsgString, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Shows the message instead of the list; a layout without the empty text keeps the list.
     */
    private void showMessage(int msgRes) {
        if (emptyView == null) {
            return;
        }
        emptyView.setText(msgRes);
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    /**
     * Scrolls to the last item.
     */
    protected void scrollDown() {
        listView.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null && adapter.getCount() > 0) {
                    listView.setSelection(adapter.getCount() - 1);
                }
            }
        });
    }

    /**
     * Click on an item of a list: id = the list's event scope.
     */
    public static class OnCollectionItemClickEvent<T> extends BaseMessage {

        private final CollectionFragment<T> fragment;
        private final T item;

        public OnCollectionItemClickEvent(CollectionFragment<T> fragment, T item) {
            super(fragment.eventScope);
            this.fragment = fragment;
            this.item = item;
        }

        public T getItem() {
            return item;
        }

        public CollectionFragment<T> getFragment() {
            return fragment;
        }
    }
}
