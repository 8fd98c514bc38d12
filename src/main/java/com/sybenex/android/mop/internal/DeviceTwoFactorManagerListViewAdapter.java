/*
 * Backs a ListView of registered two-factor devices from an in-memory list. Callers fill the list
 * with addItem and clearItem and then refresh the view themselves. getView builds each row by
 * resource name through ResourceUtils, styles it with the Nc view types, and wires the two icon
 * buttons to the single listener passed to the constructor. Clicks carry the button constant, the
 * row position and the device id, so the listener can act without looking the item up again.
 */
package com.sybenex.android.mop.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybenex.android.mop.Utils;
import com.sybenex.android.mop.internal.view.NcIconImageView;
import com.sybenex.android.mop.internal.view.NcLinearLayout;
import com.sybenex.android.mop.internal.view.NcTextView;
import com.sybenex.android.mop.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the two-factor device list: name, registration date and an in-use mark, with a delete
 * and a rename button. A button reports its row to the listener (0: delete, 1: rename).
 */
public class DeviceTwoFactorManagerListViewAdapter extends BaseAdapter {

    /**
     * A 24-hour pattern with dots between year, month and day, handed to Utils.convertDateFormat
     * for the registration date.
     */
    private final static String DEVICE_DISPLAY_DATE_PATTERN = "yyyy.MM.dd HH:mm";

    /**
     * Values passed as buttonId to the listener.
     */
    public static final int BUTTON_DELETE = 0;
    public static final int BUTTON_RENAME = 1;

    public interface ListButtonClickListener {
        void onListButtonClick(int buttonId, int position, String deviceId);
    }

    /**
     * Owned by the adapter; its order is the display order, and row positions index into it.
     */
    private final List<DeviceTwoFactorManagerListViewItem> itemList = new ArrayList<>();
    private final ListButtonClickListener listButtonClickListener;

    public DeviceTwoFactorManagerListViewAdapter(Context context, ListButtonClickListener listener) {
        listButtonClickListener = listener;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so a row's id changes when items before it are added or
        // removed.
        return i;
    }

    /**
     * Does not notify; the caller does once the list is complete.
     */
    public void addItem(DeviceTwoFactorManagerListViewItem item) {
        itemList.add(item);
    }

    /**
     * Like addItem, this leaves notifying the view to the caller.
     */
    public void clearItem() {
        itemList.clear();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        // Each call inflates a new row, found by layout name rather than by a generated R id.
        View view = ResourceUtils.getLayoutInflater(context, "ncmop_view_device_registered_list_item", null);
        final DeviceTwoFactorManagerListViewItem item = itemList.get(position);

        ((NcLinearLayout) view.findViewById(ResourceUtils.getIdResId(context, "layout_device_registered_item"))).applyLinearLayoutType(NcLinearLayout.LinearLayoutType.BOX);

        NcTextView alias = (NcTextView) view.findViewById(ResourceUtils.getIdResId(context, "txt_device_registered_name"));
        alias.applyTextType(NcTextView.TextType.TITLE);
        alias.setText(item.getAlias());

        NcTextView regDate = (NcTextView) view.findViewById(ResourceUtils.getIdResId(context, "txt_device_registered_date"));
        regDate.applyTextType(NcTextView.TextType.CONTENT);
        // A null date shows as empty text instead of reaching the formatter.
        regDate.setText(item.getRegDate() == null ? "" : Utils.convertDateFormat(item.getRegDate(), DEVICE_DISPLAY_DATE_PATTERN));

        NcTextView inUse = (NcTextView) view.findViewById(ResourceUtils.getIdResId(context, "txt_device_registered_in_use"));
        inUse.applyTextType(NcTextView.TextType.POINT);
        // GONE removes the mark from the layout for devices that are not in use.
        inUse.setVisibility(item.isInUse() ? View.VISIBLE : View.GONE);

        NcIconImageView delete = (NcIconImageView) view.findViewById(ResourceUtils.getIdResId(context, "btn_device_registered_delete"));
        delete.setIconDesign(NcIconImageView.IconType.DELETE);
        // the device in use cannot remove itself
        delete.setVisibility(item.isInUse() ? View.INVISIBLE : View.VISIBLE);
        // Unlike GONE, the INVISIBLE state above keeps the button's space in the row. The handler
        // uses the position and item captured when this row was bound, and a null listener makes
        // both buttons do nothing.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listButtonClickListener != null) {
                    listButtonClickListener.onListButtonClick(BUTTON_DELETE, position, item.getDeviceId());
                }
            }
        });

        NcIconImageView rename = (NcIconImageView) view.findViewById(ResourceUtils.getIdResId(context, "btn_device_registered_rename"));
        rename.setIconDesign(NcIconImageView.IconType.EDIT);
        // Rename is shown on every row, including the device in use.
        rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listButtonClickListener != null) {
                    listButtonClickListener.onListButtonClick(BUTTON_RENAME, position, item.getDeviceId());
                }
            }
        });
        return view;
    }
}
