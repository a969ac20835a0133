/*
 * Builds the app's home screen. On creation it binds the header views, loads a banner ad and an
 * image slider, and starts several independent loads that fill the screen as they return. A live
 * database listener keeps the dashboard text current, while one-shot reads and Volley GET requests
 * fetch the slider images, the daily question and the latest version name. A local SQLite row
 * supplies the user name, and the clock picks the greeting. Results land in fields that the click
 * handlers read later, so a tap made before a load finishes sees null values. Back presses go
 * through a two-press exit, sometimes after the in-app review flow, and onDestroy detaches the
 * listener and stops the request queue.
 */
package com.prineza.quizgo;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.prineza.quizgo.CurrentInfo.CurrentInfo;
import com.prineza.quizgo.DailyQuestion.DailyQuestion;
import com.prineza.quizgo.DataBase.SQLiteDatabaseHelper;
import com.prineza.quizgo.Document.DocumentList;
import com.prineza.quizgo.Gazette.GazetteList;
import com.prineza.quizgo.NewsPapers.NewsPaperList;
import com.prineza.quizgo.NotePad.NotePad;
import com.prineza.quizgo.PastPapers.ExamsList;
import com.prineza.quizgo.TImeTable.TimeTableList;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainDashboard extends AppCompatActivity {
    /**
     * Set by the first back press and cleared 2000 ms later by Exit's delayed task. A second press
     * while it is true closes the screen.
     */
    private boolean doubleBackToExitPressedOnce;
    private FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
    private DatabaseReference databaseReference = firebaseDatabase.getReference();
    private DatabaseReference image = databaseReference.child("Image");
    /**
     * These references resolve when the activity is constructed. dashboard_word is the node
     * watched live by getDashboardWord and detached in onDestroy.
     */
    private DatabaseReference dashboard_word = databaseReference.child("Dashboard_Word");
    private ImageView imageView;
    private TextView userName, DashboardWord, greetingStatus, txtDailyQuestionTitle1;
    /**
     * Filled by the loaders below and read later by the click handlers. The three daily question
     * fields stay null until the daily question response parses.
     */
    String UserName,greeting, newVersionName, dailyQuestionDate = null, date, dailyQuestionTitle, dailyQuestionQuestion, dailyQuestionAnswer, versioncodeID;
    ImageSlider mainslider;
    LinearLayout lyDailyQuestion;
    /**
     * manager is created in Review. reviewInfo becomes non-null only after that request succeeds,
     * which is what onBackPressed checks.
     */
    private ReviewManager manager;
    private ReviewInfo reviewInfo;
    private AdView mAdView;
    /**
     * Kept so onDestroy can detach the same listener that getDashboardWord registered.
     */
    private ValueEventListener dashboardWordListener;
    /**
     * Shared by getNewVersionCode and getDailyQuestion; created in onCreate and stopped in
     * onDestroy.
     */
    private RequestQueue queue;

    /**
     * Views are bound before the loaders that write to them. Volley and database results arrive
     * later on the main thread, so onCreate returns before any of them appear.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dashboard);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        //Variable
        userName = findViewById(R.id.txtUserName);
        DashboardWord = findViewById(R.id.txtDashboard_Word);
        greetingStatus = findViewById(R.id.txtGreetingStatus);
        txtDailyQuestionTitle1 = findViewById(R.id.txtDailyQuestionTitle1);
        lyDailyQuestion = findViewById(R.id.lyDailyQuestion);

        adzBanner();

        //Main Dashboard Slider
        Slider();

        //Load Data
        queue = Volley.newRequestQueue(MainDashboard.this);
        getDashboardWord();

        //GreetingStatus
        getGreeting();

        //User Name
        getUserName();

        //DailyQuestion
        getDailyQuestion();

        //Animation
        animation();

        //Check New Version Available or Not
        getNewVersionCode();

        //App Review
        Review();
    }

    /**
     * Removing the persistent listener stops database updates from writing to the TextView of a
     * destroyed screen. Stopping the queue halts dispatch of pending Volley requests.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dashboard_word.removeEventListener(dashboardWordListener);
        queue.stop();
    }

    //App Review
    @Override
    public void onBackPressed() {
        // reviewInfo is set only once Review's request has succeeded. Without it, the press goes
        // straight to Exit.
        if (reviewInfo != null) {
            Task<Void> flow = manager.launchReviewFlow(MainDashboard.this, reviewInfo);
            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    //The flow has finished. the API does not indicate whether the user
                    //reviewed or not or even pressed the dialog or not.
                    //Continue the flow.
                }
            });
            // Exit runs right after the flow is launched, not inside the completion listener, so
            // the two-press rule applies whether or not the review dialog appears.
            Exit();
        } else {
            Exit();
        }
    }

    /**
     * The first call sets the flag, shows a toast and schedules a reset. A call within 2000 ms
     * finds the flag true and finishes the screen. For example, presses 1.5 s apart exit, while
     * presses 2.5 s apart each show the toast again.
     */
    public void Exit() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "මෙයින් ඉවත් වන්නට, කරුණාකර නැවත 'ආපසු බොත්තම' ඔබන්න", Toast.LENGTH_SHORT).show();
        // The Handler uses the calling thread's looper, here the main thread, so the reset runs on
        // the same thread that reads the flag.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Sets the window to fullscreen, then reads the Slider node once. Each child's url value
     * becomes one slide, in child order, and the list goes to the slider only after all children
     * are added.
     */
    public void Slider() {
        //status bar full screen show
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //Slider
        mainslider = findViewById(R.id.image_slider);
        final List<SlideModel> remoteimages = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference().child("Slider").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot snap : snapshot.getChildren()) {
                    remoteimages.add(new SlideModel(snap.child("url").getValue().toString(), ScaleTypes.FIT));
                }
                mainslider.setImageList(remoteimages, ScaleTypes.FIT);
                //Slider Click
                mainslider.setItemClickListener(new ItemClickListener() {
                    @Override
                    public void onItemSelected(int i) {

                    }
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Registers a persistent listener, so the text refreshes every time the Dashboard_Word node
     * changes, not just once. The returned listener is saved for removal in onDestroy.
     */
    public void getDashboardWord() {//load main dashboard main words
        dashboardWordListener = dashboard_word.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // getValue returns null when the node is absent, which leaves the TextView empty.
                String dashboardString = snapshot.getValue(String.class);
                DashboardWord.setText(dashboardString);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Maps the device's current hour (0 to 23) to a greeting. For example, hour 16 gives Good
     * Afternoon and hour 21 gives Good Night. Hour 3 falls to the else branch, Good Morning, which
     * covers hours 0 to 11.
     */
    public void getGreeting() {
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
        if (timeOfDay >= 12 && timeOfDay < 17) {
            greeting = "Good Afternoon" + ",";//12-17
        } else if (timeOfDay >= 17 && timeOfDay < 21) {
            greeting = "Good Evening" + ",";//17-21
        } else if (timeOfDay >= 21 && timeOfDay < 24) {
            greeting = "Good Night" + ",";//21-24
        } else {
            greeting = "Good Morning" + ",";//00-12
        }
        this.greetingStatus.setText(greeting + " ");
    }

    /**
     * Reads user_name from the row with id '1' in the local tbluser table. The value is also kept
     * in UserName for clickProfile.
     */
    public void getUserName() {//SQLite Database Name
        SQLiteDatabaseHelper DB = new SQLiteDatabaseHelper(this);
        SQLiteDatabase db = DB.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT user_name FROM tbluser WHERE id = '1'", null);
        c.moveToFirst();
        UserName = c.getString(c.getColumnIndex("user_name"));
        c.close();
        DB.close();
        userName.setText(UserName);
    }

    /**
     * The backgrounds of both layouts must be AnimationDrawable resources, or the cast throws
     * ClassCastException. Each one crossfades its frames with 4000 ms fades in and out.
     */
    public void animation() {//Animation
        LinearLayout lin01 = findViewById(R.id.DBProfile);
        // initialize the AnimationDrawable drawable resource
        AnimationDrawable a1 = (AnimationDrawable) lin01.getBackground();
        // setting the enter fade duration in milli seconds
        a1.setEnterFadeDuration(4000);
        // setting the exit fade duration in milli seconds
        a1.setExitFadeDuration(4000);
        // at last, starting our animation
        a1.start();

        LinearLayout lin02 = findViewById(R.id.DBProfile02);
        // initialize the AnimationDrawable drawable resource
        AnimationDrawable a2 = (AnimationDrawable) lin02.getBackground();
        // setting the enter fade duration in milli seconds
        a2.setEnterFadeDuration(4000);
        // setting the exit fade duration in milli seconds
        a2.setExitFadeDuration(4000);
        // at last, starting our animation
        a2.start();
    }

    /**
     * Requests the version record with vc_id 1. The response is expected to be an object whose
     * version_code array holds at least one entry, and only the first entry's vc_name is used.
     */
    public void getNewVersionCode() {//Show PopUp Window New Version - Call JSON
        versioncodeID = "1";
        String url = "http://quiz-backend.example/quizdoapp/currentinfo/newversion.php?vc_id=" + versioncodeID;

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray array = jsonObject.getJSONArray("version_code");
                    JSONObject object = array.getJSONObject(0);

                    newVersionName = object.getString("vc_name");

                    // The comparison runs only after a successful parse. A parse error or a
                    // network error, whose listener is empty, leaves newVersionName unset and
                    // shows no popup.
                    matchVersionCode();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        queue.add(request);
    }

    /**
     * Any name other than exactly 1.2.0 triggers the popup. For example, 1.2.1 or 1.3.0 show it,
     * and 1.2.0 does not.
     */
    public void matchVersionCode() {//Show PopUp Window New Version - Check Code Or Not
        if (!"1.2.0".equals(newVersionName)) {
            getPopUpWindow();
        }
    }

    /**
     * The button opens the store listing for this package; the cancel image only dismisses the
     * dialog.
     */
    public void getPopUpWindow() {//Show PopUp Window New Version if Available
        final Dialog mDialog = new Dialog(MainDashboard.this, R.style.AppBaseTheme);
        mDialog.setContentView(R.layout.updateversion);
        mDialog.show();

        CardView btnUpdateVersionCV = mDialog.findViewById(R.id.btnUpdateVersionCV);
        btnUpdateVersionCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market scheme opens the store app. When no app handles it, startActivity
                    // throws ActivityNotFoundException, and the web store page for the same
                    // package id opens instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        ImageView imgCancel = mDialog.findViewById(R.id.imgCancel);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * The date is formatted as eight digits, year then zero-padded month and day, so the third day
     * of the fourth month becomes the year followed by 0403.
     */
    public void getDailyQuestion() {//Check Daily Question If Available
        //Date Query - Current Date
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date currentDate = new Date();
        date = formatter.format(currentDate);
        String url = "https://quiz-backend.example/quizdoapp/dailyquestion/dailyquestion.php?dq_date=" + date;

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray array = jsonObject.getJSONArray("daily_question");
                    JSONObject object = array.getJSONObject(0);
                    dailyQuestionTitle = object.getString("dq_title");
                    txtDailyQuestionTitle1.setText(dailyQuestionTitle);
                    // A non-empty title turns the card background green. An empty title is still
                    // stored but leaves the default background.
                    if (!dailyQuestionTitle.isEmpty()) {
                        lyDailyQuestion.setBackgroundResource(R.color.colorLightGreen02);
                    }
                    // If dq_question or dq_answer is missing, getString throws after the title was
                    // already set, so the title can be present while these two stay null.
                    dailyQuestionQuestion = object.getString("dq_question");
                    dailyQuestionAnswer = object.getString("dq_answer");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        queue.add(request);
    }

    //Review - App Rating
    private void Review() {
        manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    /**We got the ReviewInfo object*/
                    reviewInfo = task.getResult();
                }
            }
        });
    }

    //Card Click
    public void clickQuizExam(View prsQuizExam) {//Start Quiz Menu
        // Each click handler ignores the tapped View it receives and opens one screen with no
        // extras, except clickProfile and clickDailyQuestion below.
        startActivity(new Intent(this, Home.class));
    }

    public void clickNotePad(View view) {//Start NotePad
        startActivity(new Intent(this, NotePad.class));
    }

    public void clickTheory(View view) {//Start Theory
        startActivity(new Intent(this, Theories.class));
    }

    public void clickDocuments(View view) { //Start Documents
        startActivity(new Intent(this, DocumentList.class));
    }

    /**
     * Passes the name loaded from SQLite by getUserName under the viewUser extra.
     */
    public void clickProfile(View view) { //Start Historical Score Detail-> User Name Key
        Intent intent = new Intent(this, ScoreDetail.class);
        intent.putExtra("viewUser", UserName);
        startActivity(intent);
    }

    public void clickGazette(View view) { //Start Gazette
        startActivity(new Intent(this, GazetteList.class));
    }

    public void clickNewsPapers(View view) {//Start News Papers
        startActivity(new Intent(this, NewsPaperList.class));
    }

    public void clickCurrentData(View view) { //Start Current Info
        startActivity(new Intent(this, CurrentInfo.class));
    }

    public void clickPastPepers(View view) { //Start Past Papers
        startActivity(new Intent(this, ExamsList.class));
    }

    public void clickDailyQuestion(View view) {
        // The toast shows only when all three fields are null, which is the state after a failed
        // or unparsed request. If any one is set, the screen opens and the others are passed as
        // null extras.
        if (dailyQuestionTitle == null && dailyQuestionQuestion == null && dailyQuestionAnswer == null) {
            Toast.makeText(this, "තවම සූදානම් නැත.", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, DailyQuestion.class);
            intent.putExtra("dailyQuestionTitle", dailyQuestionTitle);
            intent.putExtra("dailyQuestionQuestion", dailyQuestionQuestion);
            intent.putExtra("dailyQuestionAnswer", dailyQuestionAnswer);
            startActivity(intent);
        }
    }

    public void clickTimeTable(View view) { //Start Time Table
        startActivity(new Intent(this, TimeTableList.class));
    }

    /**
     * Loads a banner into the adView element with a default request, before the initialization
     * callback has fired.
     */
    public void adzBanner() {
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
    }
}
