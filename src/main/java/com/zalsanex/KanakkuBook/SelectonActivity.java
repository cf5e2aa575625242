/*
 * Serves as the menu screen after the welcome screen. It queues a category download, hands each of
 * ten buttons a listener object from app.ui built with this activity, optionally loads a banner
 * ad, and reads a saved user type from private storage. The download's response goes to
 * CategoryResponseListener with this activity, and errors go to NoOpDialogCallback. A stored value
 * of "advancedUser" opens MainActivity straight away, leaving this screen beneath it in the back
 * stack.
 */
package com.zalsanex.KanakkuBook;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.zalsanex.DailyExpensesBook.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.AddDataShortcutListener;
import app.ui.CategoryResponseListener;
import app.ui.DialClickListener;
import app.ui.NoOpDialogCallback;
import app.ui.OpenAddDataListener;
import app.ui.OpenBackupListener;
import app.ui.OpenMainListener;
import app.ui.OpenUpdateListener;
import app.ui.OpenVideoListener;
import app.ui.OpenViewListener;
import app.ui.OpenViewShortcutListener;
import app.ui.SetAdvancedUiListener;

import java.io.FileInputStream;
import java.util.ArrayList;

import org.json.JSONArray;

import network.RequestManager;

public class SelectonActivity extends AppCompatActivity {
    public Button incomeButton, expenseButton, viewExpensesButton, viewIncomeButton, tutorialsButton, downloadButton, updateButton, contactButton, newUiButton, advancedButton;

    /**
     * These lists are static so ViewActivity can fall back to them when MainActivity's lists are
     * empty. Both are replaced with new empty lists on every onCreate, before the download below
     * is queued.
     */
    public static ArrayList<String> categoryList, modeOfPaymentList;
    public String adSupportFlag;
    public String userType;
    public JSONArray categoriesJson;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecton);

        categoryList = new ArrayList<String>();
        modeOfPaymentList = new ArrayList<String>();

        // The file name is built from the lower-cased app_name resource followed by "cat.php", so
        // changing that resource changes which file is fetched.
        StringRequest catStrReq = new StringRequest("http://www.expense-server.example/accounts/" +
                        getString(R.string.app_name).toLowerCase()+"cat.php", new CategoryResponseListener(SelectonActivity.this), new NoOpDialogCallback());

        // Adding request to the request queue
        RequestManager.getInstance(SelectonActivity.this).add(catStrReq);

        incomeButton = (Button) findViewById(R.id.btnIncome);
        expenseButton = (Button) findViewById(R.id.btnExpense);
        viewExpensesButton = (Button) findViewById(R.id.btnViewExpenses);
        viewIncomeButton = (Button) findViewById(R.id.btnViewIncome);
        tutorialsButton = (Button) findViewById(R.id.btnTutorials);
        downloadButton = (Button) findViewById(R.id.btnDownload);
        updateButton = (Button)findViewById(R.id.btnUpdate);
        contactButton=(Button)findViewById(R.id.btnContact);
        newUiButton=(Button)findViewById(R.id.btnNewUI);
        advancedButton = (Button)findViewById(R.id.btnAdvanced);

        // The regex removes anything other than letters and digits, and "adsupported" contains
        // none, so the flag always equals "adsupported". The ad branch therefore depends only on
        // whether the ads resource reads "NoAds".
        adSupportFlag = "adsupported";
        adSupportFlag = adSupportFlag.replaceAll("[^a-zA-Z0-9]", "");

        incomeButton.setOnClickListener(new OpenAddDataListener(this));
        expenseButton.setOnClickListener(new AddDataShortcutListener(this));
        viewIncomeButton.setOnClickListener(new OpenViewListener(this));
        viewExpensesButton.setOnClickListener(new OpenViewShortcutListener(this));
        tutorialsButton.setOnClickListener(new OpenVideoListener(this));
        updateButton.setOnClickListener(new OpenUpdateListener(this));
        downloadButton.setOnClickListener(new OpenBackupListener(this));
        newUiButton.setOnClickListener(new OpenMainListener(this));
        contactButton.setOnClickListener(new DialClickListener(this));
        advancedButton.setOnClickListener(new SetAdvancedUiListener(this));

        /////////////advertisement code//////////

        if (!getString(R.string.ads).equals("NoAds") && adSupportFlag.equals("adsupported")) {
            MobileAds.initialize(SelectonActivity.this, new SelectonAdCallback());
            final AdView adView = findViewById(R.id.adViewSelection);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        /////////////advertisement code enclosing - here//////////

        // Read the saved user type
        FileInputStream fis = null;
        // The file is read one byte at a time, and each byte is widened to a char, so only
        // single-byte text comes back unchanged. If the file is missing or a read throws, the
        // catch swallows it and userType stays null.
        try {
            fis = openFileInput("advUser");
            int c;
            String result ="";
            while ((c = fis.read()) != -1) {
                result += (char) c;
            }
            // An existing but empty file yields "Basic". Any other content is kept verbatim, so a
            // trailing newline would make the "advancedUser" comparison below fail.
            userType = "Basic";
            if(!(result.equals(""))){
                userType = result;
            }
            fis.close();
        } catch (Exception e) {

        }

        // The null check covers the exception path above, where userType is never assigned.
        if(userType!=null){
            if(userType.equals("advancedUser")){
                Toast.makeText(getBaseContext(),
                        "Advanced User", Toast.LENGTH_SHORT).show();
                Intent intent  = new Intent(this,MainActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public final void onBackPressed(){
        // After the default back handling, this starts WelcomeActivity and finishes this screen.
        // With a network present, the welcome screen forwards back here once its delay ends.
        super.onBackPressed();
        Intent intent  = new Intent(this,WelcomeActivity.class);
        startActivity(intent);
        finish();
    }
}
