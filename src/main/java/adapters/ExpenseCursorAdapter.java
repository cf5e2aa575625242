/*
 * Binds a cursor of expense rows to the expense_row layout, copying each named column into the
 * view at the same index.
 */
package adapters;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

import com.zalsanex.DailyExpensesBook.R;

/**
 * Shows each MYEXPENSES row in the expense_row layout, column from[i] in view to[i].
 */
public final class ExpenseCursorAdapter extends SimpleCursorAdapter {
    public ExpenseCursorAdapter(Context context, Cursor cursor, String[] from, int[] to) {
        // Flag 0 asks SimpleCursorAdapter neither to requery nor to watch the cursor, so the list
        // changes only when a new cursor is swapped in.
        super(context, R.layout.expense_row, cursor, from, to, 0);
    }
}
