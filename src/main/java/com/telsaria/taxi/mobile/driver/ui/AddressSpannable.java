package com.telsaria.taxi.mobile.driver.ui;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.AddressType;

/**
 * An address as styled text: its first part, up to the first comma (the place or the street), is
 * bold and the rest is plain, so "Central Station, Main Square 1, Town" reads with "Central
 * Station" set off. A what3words address is written with its "///" mark.
 */
public class AddressSpannable extends SpannableString {

    public static final String W3W_PREFIX = "///";

    /**
     * Shows the address's own text: the full address, else the short one, else the name format
     * of an address the app built itself. A null address shows nothing.
     */
    public AddressSpannable(Address address) {
        this(address, getText(address));
    }

    /**
     * Shows the given text, for example the short or full form that Availability.getStopAddress
     * chose for the job status, styled for the address's type.
     */
    public AddressSpannable(Address address, String displayText) {
        super(format(address, displayText));
        int end = toString().indexOf(',');
        if (end < 0) {
            end = length();
        }
        if (end > 0) {
            setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static String getText(Address address) {
        if (address == null) {
            return "";
        }
        if (StringUtils.isNotBlank(address.getAddress())) {
            return address.getAddress();
        }
        if (StringUtils.isNotBlank(address.shortAddress)) {
            return address.shortAddress;
        }
        return address.autoNameOrderFormat;
    }

    private static String format(Address address, String displayText) {
        String text = displayText == null ? "" : displayText.trim();
        if (address != null && address.type == AddressType.W3W && !text.isEmpty() && !text.startsWith(W3W_PREFIX)) {
            text = W3W_PREFIX + text;
        }
        return text;
    }
}
