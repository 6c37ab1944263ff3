package com.telsaria.china.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.china.R;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.BaseMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Menu of items with optional icons; items that are not visible are left out. Picking an
 * item publishes {@link OnMenuItemClickEvent} (message id = the dialog's event scope, topic = its
 * tag) and closes the menu. The title is a string resource id or text.
 */
public class MenuDialogFragment extends BaseDialogFragment {

    public static MenuDialogFragment newInstance(int titleRes, MenuItem[] items) {
        return create(0, titleRes, items, null);
    }

    public static MenuDialogFragment newInstance(CharSequence title, MenuItem[] items) {
        return create(0, title, items, null);
    }

    public static MenuDialogFragment newInstance(int eventScope, int titleRes, MenuItem[] items) {
        return create(eventScope, titleRes, items, null);
    }

    public static MenuDialogFragment newInstance(int titleRes, MenuItem[] items, Bundle data) {
        return create(0, titleRes, items, data);
    }

    public static MenuDialogFragment newInstance(int eventScope, CharSequence title, MenuItem[] items, Bundle data) {
        return create(eventScope, title, items, data);
    }

    private static MenuDialogFragment create(int eventScope, Object title, MenuItem[] items, Bundle data) {
        Bundle args = new Bundle();
        putTextArgument(args, "TITLE", title);
        args.putSerializable("ITEMS", items);

        MenuDialogFragment dialog = new MenuDialogFragment();
        dialog.setArguments(args);
        dialog.setEventScope(eventScope);
        dialog.setData(data);
        return dialog;
    }

    /**
     * @return one item per string, its id being the string's index
     */
    public static MenuItem[] fromStrings(String[] titles) {
        MenuItem[] items = new MenuItem[titles.length];
        for (int i = 0; i < titles.length; i++) {
            items[i] = new MenuItem(i, titles[i]);
        }
        return items;
    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        final List<MenuItem> items = new ArrayList<>();
        for (MenuItem item : (MenuItem[]) requireArguments().getSerializable("ITEMS")) {
            if (item.isVisible) {
                if (item.title == null && item.titleRes != 0) {
                    item.title = getString(item.titleRes);
                }
                items.add(item);
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(getTextArgument("TITLE"))
                .setAdapter(new MenuAdapter(items), (dialog, which) -> {
                    logger.v("menu %s: item %d", tag, items.get(which).id);
                    MetaHelper.bus().publish(new OnMenuItemClickEvent(this, items.get(which)));
                })
                .create();
    }

    /**
     * Item of the menu. The title is the given text or, when only a resource is given, that
     * resource's text once the menu is built.
     */
    public static class MenuItem implements Serializable {
        public int id;
        public int iconRes;
        public int titleRes;
        public String title;
        public boolean isVisible = true;

        public MenuItem(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public MenuItem(int id, int titleRes) {
            this.id = id;
            this.titleRes = titleRes;
        }

        public MenuItem(int id, int iconRes, String title) {
            this.id = id;
            this.iconRes = iconRes;
            this.title = title;
        }

        public MenuItem(int id, int iconRes, int titleRes) {
            this.id = id;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }

        public MenuItem(int id, int iconRes, int titleRes, boolean isVisible) {
            this(id, iconRes, titleRes);
            this.isVisible = isVisible;
        }
    }

    /**
     * A picked menu item. {@link #getId()} is the item's id; the message id is the dialog's event
     * scope and the topic its tag.
     */
    public static class OnMenuItemClickEvent extends BaseMessage {

        private final MenuDialogFragment dialog;
        private final MenuItem menuItem;

        public OnMenuItemClickEvent(MenuDialogFragment dialog, MenuItem menuItem) {
            super(dialog.eventScope, dialog.tag);
            this.dialog = dialog;
            this.menuItem = menuItem;
        }

        @Override
        public int getId() {
            return menuItem.id;
        }

        public MenuItem getMenuItem() {
            return menuItem;
        }

        public MenuDialogFragment getDialog() {
            return dialog;
        }

        public Bundle getData() {
            return dialog.getData();
        }
    }

    private class MenuAdapter extends BaseAdapter {

        private final List<MenuItem> items;

        MenuAdapter(List<MenuItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public MenuItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item__menu_dialog, parent, false);
            MenuItem item = items.get(position);
            ImageView iconView = (ImageView) view.findViewById(R.id.menuDialogFragment_itemIcon);
            TextView titleView = (TextView) view.findViewById(R.id.menuDialogFragment_itemTitle);
            if (item.iconRes != 0) {
                iconView.setImageResource(item.iconRes);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
            titleView.setText(item.title);
            return view;
        }
    }
}
