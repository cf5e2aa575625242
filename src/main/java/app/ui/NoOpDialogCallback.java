package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Request error listener whose handling has no effect: the app goes on without the answer.
 */
public final class NoOpDialogCallback implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
