/*
 * Feeds a server reply into MainActivity's static titleList and descList through
 * CategoryResponseListener.fillLists, so they get the same prompts and skipping rules, and stores
 * the parsed array, or null, in jsonItems.
 */
package app.ui;

import com.android.volley.Response;
import com.zalsanex.KanakkuBook.MainActivity;

/**
 * Fills MainActivity's category and payment-mode lists from the server's JSON array.
 */
public final class ExpenseResponseListener implements Response.Listener<String> {

    public final MainActivity activity;

    public ExpenseResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.jsonItems = CategoryResponseListener.fillLists(activity, response, MainActivity.titleList, MainActivity.descList);
    }
}
