package com.prineza.quizgo.CurrentInfo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prineza.quizgo.BackEndList;
import com.prineza.quizgo.R;

/**
 * Lists current information entries from the web back end, a title and its text a row.
 */
public class CurrentInfo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_info);

        // ci_title fills txtCITitle and ci_description fills txtCIDescription; an entry missing
        // either key gets no row.
        BackEndList.load(this, R.id.lvCurrentInfo, "https://quiz-backend.example/quizdoapp/currentinfo/currentinfo.php",
                new String[]{"ci_title", "ci_description"}, R.layout.layout_current_info,
                new int[]{R.id.txtCITitle, R.id.txtCIDescription});
    }
}
