package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Request error listener that does nothing when a request fails.
 */
public final class NoOpCallback implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
