/*
 * Splash screen that hides the action bar, shows the privacy policy text with its links made
 * clickable, and checks connectivity once. After three seconds it either moves on to
 * SelectonActivity or, when offline, shows a toast and stays on screen. The connectivity result
 * reaches the delayed task through networkStatus. onDestroy cancels the task, so it cannot start
 * the next screen after this activity is gone.
 */
package com.zalsanex.KanakkuBook;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.util.Linkify;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsanex.DailyExpensesBook.R;

import androidx.appcompat.app.AppCompatActivity;

public class WelcomeActivity extends AppCompatActivity {
    /**
     * Empty means the check passed or gave mixed results; only "NG" stops the move to
     * SelectonActivity.
     */
    public String networkStatus = "";
    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Hide the action bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        TextView txtId = (TextView) findViewById(R.id.txtUniqId);

        txtId.setText(R.string.privacy_policy);
        Linkify.addLinks(txtId, Linkify.ALL);



        //---if the Network available---
        if (isNetworkAvailable(this))
            Toast.makeText(this, "Network connection is available",
                    Toast.LENGTH_SHORT).show();
        else if (!isNetworkAvailable(this)) {
            // The else branch calls isNetworkAvailable a second time, and networkStatus becomes
            // "NG" only when that call also returns false. If the first call said offline but the
            // second says online, neither branch acts, the status stays empty and the splash
            // proceeds.
            networkStatus = "NG";
        }


        /*
         * Show the splash screen for three seconds, then continue
         * only if a network connection is available
         */
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Connectivity is checked only once, in onCreate. When offline, this just shows
                // the toast; nothing retries, so the screen stays here until the user leaves.
                if(networkStatus.equals("NG")){
                    Toast.makeText(
                            WelcomeActivity.this,
                            "Network connection is not available",
                            Toast.LENGTH_LONG).show();
                }else{
                    Intent it = new Intent(WelcomeActivity.this,
                            SelectonActivity.class);
                    startActivity(it);
                    finish();
                }
            }
        }, 3000);


    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * From Android M onward, this inspects the transports of the active network; before that, it
     * uses the active NetworkInfo type. Wi-Fi, cellular and VPN count as connected, and VPN is
     * counted through the Wi-Fi flag. Any other transport, or no active network, gives false, so
     * an Ethernet-only device is reported offline. Having a transport is not proof that a server
     * can be reached.
     */
    public final boolean isNetworkAvailable(Context context) {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (cm != null) {
                NetworkCapabilities network = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (network != null) {
                    if (network.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                        haveConnectedWifi = true;
                    else if (network.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                        haveConnectedMobile = true;
                    else if (network.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                        haveConnectedWifi = true;
                }
            }
        } else {
            if (cm != null) {
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                if (netInfo != null) {
                    if (netInfo.getType() == ConnectivityManager.TYPE_WIFI)
                        haveConnectedWifi = true;
                    else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                        haveConnectedMobile = true;
                    else if (netInfo.getType() == ConnectivityManager.TYPE_VPN)
                        haveConnectedWifi = true;
                }
            }
        }
        return haveConnectedWifi || haveConnectedMobile;
    }
}
