/*
 * Click listener that makes its CalendarView visible. ViewActivity attaches it to the date text so
 * a calendar hidden after a pick can be reopened.
 */
package com.zalsanex.KanakkuBook;

import android.view.View;
import android.widget.CalendarView;

public final class ShowCalendarListener implements View.OnClickListener {
    public final CalendarView calendarView;

    public ShowCalendarListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }


    @Override
    public final void onClick(View v) {
        this.calendarView.setVisibility(View.VISIBLE);
    }
}
