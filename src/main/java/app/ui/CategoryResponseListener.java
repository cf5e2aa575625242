/*
 * Turns a server reply, a JSON array of objects, into the home screen's two spinner lists and
 * keeps the parsed array on the activity. onResponse passes the activity's static lists to
 * fillLists, which ExpenseResponseListener reuses for MainActivity's lists. The lists are emptied
 * and refilled in place, so adapters built on them see the new items.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.zalsanex.DailyExpensesBook.R;
import com.zalsanex.KanakkuBook.SelectonActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills SelectonActivity's category and payment-mode lists from the server's JSON array, each list
 * starting with its prompt.
 */
public final class CategoryResponseListener implements Response.Listener<String> {

    public final SelectonActivity activity;

    public CategoryResponseListener(SelectonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.categoriesJson = fillLists(activity, response, SelectonActivity.categoryList, SelectonActivity.modeOfPaymentList);
    }

    /**
     * Each element may carry a "category" and a "mop"; an empty or missing one is skipped. Returns
     * the parsed array, or null when the answer is not a JSON array.
     */
    public static JSONArray fillLists(Context context, String response, List<String> categories, List<String> modes) {
        categories.clear();
        modes.clear();
        // The prompts go back in before parsing, so even an unparseable reply leaves each list
        // holding its prompt.
        categories.add(context.getString(R.string.mycategory_Initial_value));
        modes.add(context.getString(R.string.mop_initial_value));
        try {
            JSONArray items = new JSONArray(response);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // optString gives an empty string for a missing key, so missing and empty are
                // skipped alike: for [{"category":"Food"},{"mop":"Cash"}] categories becomes
                // prompt, Food and modes becomes prompt, Cash.
                String category = item.optString("category");
                String mop = item.optString("mop");
                if (!category.isEmpty()) {
                    categories.add(category);
                }
                if (!mop.isEmpty()) {
                    modes.add(mop);
                }
            }
            return items;
        } catch (JSONException e) {
            Log.e("CategoryResponse", "Not a category list: " + e.getMessage());
            return null;
        }
    }
}
