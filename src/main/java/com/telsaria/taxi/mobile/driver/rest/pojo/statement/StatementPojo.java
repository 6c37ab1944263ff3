/*
 * Statement identified by a number and tied to a PeriodPojo. Its display name, string form and
 * ordering are all derived from that period, so period and its dates must be set before any of
 * those methods is called.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo.statement;

import com.telsaria.china.HasName;
import com.telsaria.china.orm.UuidEntity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class StatementPojo extends UuidEntity implements Serializable, HasName, Comparable {

    public String number;

    public PeriodPojo period;

    @Override
    public String getName() {
        // Dates print as day-month-year with dashes, so a period numbered 12 gives "Week 12
        // (dd-MM-yyyy - dd-MM-yyyy)" filled with its start and finish dates.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        return "Week " + period.number
                + " (" + sdf.format(period.startDate) + " - " + sdf.format(period.finishDate) + ")";
    }

    @Override
    public String toString() {
        return super.toString() + "| number: " + number + "| period start: " + period.startDate + "| period end: " +
                period.finishDate;
    }

    @Override
    public int compareTo(Object o) {
        StatementPojo statement = (StatementPojo) o;
        // Negating the start-date comparison sorts statements newest first; the cast throws
        // ClassCastException when given any other type.
        return period.startDate.compareTo(statement.period.startDate) * -1;
    }
}
