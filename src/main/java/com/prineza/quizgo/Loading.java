/*
 * Routes the user at startup: if a network is active, it counts rows in the local tbluser table
 * and opens MainDashboard when exactly one exists, otherwise MainActivity. Without a network it
 * shows a toast and stays on this screen, and clickLoging reruns the same check.
 */
package com.prineza.quizgo;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prineza.quizgo.DataBase.SQLiteDatabaseHelper;

public class Loading extends AppCompatActivity {
    LinearLayout linearLayout;
    String deleteSQL,deleteSQLNote;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        checkIC();

    }


    public void checkIC(){


        if(isConnected()){
            userCheck();
        }else{
            Toast.makeText(getApplicationContext(),"අන්තර්ජාල සම්බන්දතාවය බිද වැටී ඇත.නැවත උත්සහ කරන්න",Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * A network must be present, available and connected to count; any exception from the lookup
     * is logged and treated as offline.
     */
    public boolean isConnected(){
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active_state = cm.getActiveNetworkInfo();
            return active_state != null && active_state.isAvailable() && active_state.isConnected();
        }catch(Exception e){
            Log.e("Connectivity Exception",e.getMessage());
        }
        return false;

    }


    public void userCheck(){

        // check whether the user table is empty or not;
        // if user table is empty then redirect user to MainActivity to login;
        // else redirect to MainDashboard
        SQLiteDatabaseHelper sqLiteDatabaseHelper = new SQLiteDatabaseHelper(this);
        SQLiteDatabase mDatabase = sqLiteDatabaseHelper.getWritableDatabase();
        // Exactly one row counts as logged in; zero rows or several rows both send the user to
        // MainActivity.
        int recordCount = (int) DatabaseUtils.queryNumEntries(mDatabase, "tbluser");
        sqLiteDatabaseHelper.close();
        if(recordCount==1) {
            // This activity is not finished, so it stays on the back stack beneath the next
            // screen.
            Intent intent = new Intent(Loading.this, MainDashboard.class);
            startActivity(intent);
        }else{
            Intent intent = new Intent(Loading.this, MainActivity.class);
            startActivity(intent);
        }


    }

    public void clickLoging(View view) {
        checkIC();
    }
}
