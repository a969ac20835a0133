/*
 * Shows one gazette chosen in GazetteList and marks which of its Sinhala, English and Tamil
 * versions have a URL. onCreate reads the name and the three URLs from the Intent extras. For each
 * language, an empty URL gives the status TextView one text and the l_back3 background, and a
 * non-empty URL gives the other text and l_back4. Each of the three click handlers either shows a
 * toast for an empty URL or opens GazetteView, passing that URL under the single extra key
 * GazetteURL.
 */
package com.prineza.quizgo.Gazette;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prineza.quizgo.R;

public class GazetteMain extends AppCompatActivity {
    /**
     * These are the status TextViews, one per language; txtSTamil is bound to the id txtSTami.
     */
    TextView txtGazetteName,txtSSinhala,txtSEnglish,txtSTamil;
    TextView txtGazetteURLEnglish,txtGazetteURLSinhala,txtGazetteURLTamil;
    /**
     * These are filled from the extras in onCreate and read again by the click handlers, so the
     * handlers see the values from the Intent that started this screen.
     */
    String GazetteName,GazetteURLEnglish,GazetteURLSinhala,GazetteURLTamil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gazette_main);

        txtGazetteName=findViewById(R.id.txtGazetteName);
        txtSSinhala=findViewById(R.id.txtSSinhala);
        txtSEnglish=findViewById(R.id.txtSEnglish);
        txtSTamil=findViewById(R.id.txtSTami);

        // Extras are null when the activity is started without them. The fields then stay null,
        // and the click handlers call isEmpty() on those null fields.
        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
            // The keys match those GazetteList puts into its Intent.
            GazetteName = extras.getString("GazetteName");
            GazetteURLEnglish = extras.getString("GazetteURLEnglish");
            GazetteURLSinhala = extras.getString("GazetteURLSinhala");
            GazetteURLTamil = extras.getString("GazetteURLTamil");

            txtGazetteName.setText(GazetteName);

            // Both tests of each pair run, but they are exact opposites, so only one branch sets
            // the text and background. For example, an empty Sinhala URL and a non-empty English
            // URL give the Sinhala row the l_back3 look and the English row the l_back4 look.
            if(GazetteURLSinhala.isEmpty())
            {
                txtSSinhala.setText("තවම නිකුත් කර නොමැත");
                txtSSinhala.setBackgroundDrawable(getResources().getDrawable(R.drawable.l_back3));
            }
            if(!GazetteURLSinhala.isEmpty())
            {
                txtSSinhala.setText("  නිකුත් කර ඇත  ");
                txtSSinhala.setBackgroundDrawable(getResources().getDrawable(R.drawable.l_back4));
            }

            if(GazetteURLEnglish.isEmpty())
            {
                txtSEnglish.setText("තවම නිකුත් කර නොමැත");
                txtSEnglish.setBackgroundDrawable(getResources().getDrawable(R.drawable.l_back3));
            }
            if(!GazetteURLEnglish.isEmpty())
            {
                txtSEnglish.setText("  නිකුත් කර ඇත  ");
                txtSEnglish.setBackgroundDrawable(getResources().getDrawable(R.drawable.l_back4));
            }

            if(GazetteURLTamil.isEmpty())
            {
                txtSTamil.setText("තවම නිකුත් කර නොමැත");
                txtSTamil.setBackgroundDrawable(getResources().getDrawable(R.drawable.l_back3));
            }
            if(!GazetteURLTamil.isEmpty())
            {
                txtSTamil.setText("  නිකුත් කර ඇත  ");
                txtSTamil.setBackgroundDrawable(getResources().getDrawable(R.drawable.l_back4));
            }
        }
        else
        {
            // Without extras, the name and the status rows are left unset and only a toast is
            // raised.
            GazetteName = null;
            Toast.makeText(this, "අන්තර්ජාල සම්බන්දතාවය බිද වැටී ඇත.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
        }
    }

    public void clickSinhala(View view) {
        // Only a non-empty URL opens the viewer, and GazetteView reads it back under the key
        // GazetteURL.
        if(GazetteURLSinhala.isEmpty())
            Toast.makeText(this, "සිංහල ගැසට් පත තවම නිකුත් කර නොමැත.", Toast.LENGTH_SHORT).show();
        else
        {
            Intent intent = new Intent(GazetteMain.this, GazetteView.class);
            intent.putExtra("GazetteURL", GazetteURLSinhala);
            startActivity(intent);
        }

    }

    public void clickEnglish(View view) {
        // This handler works the same way as clickSinhala, using the English URL and its own
        // toast.
        if(GazetteURLEnglish.isEmpty())
            Toast.makeText(this, "English ගැසට් පත තවම නිකුත් කර නොමැත.", Toast.LENGTH_SHORT).show();
        else
        {
            Intent intent = new Intent(GazetteMain.this, GazetteView.class);
            intent.putExtra("GazetteURL", GazetteURLEnglish);
            startActivity(intent);
        }
    }

    public void clickTamil(View view) {
        // This handler works the same way as clickSinhala, using the Tamil URL and its own toast.
        if(GazetteURLTamil.isEmpty())
            Toast.makeText(this, "දමිල ගැසට් පත තවම නිකුත් කර නොමැත.", Toast.LENGTH_SHORT).show();
        else
        {
            Intent intent = new Intent(GazetteMain.this, GazetteView.class);
            intent.putExtra("GazetteURL", GazetteURLTamil);
            startActivity(intent);
        }
    }

    /**
     * super.onBackPressed() finishes this screen, then the GazetteList below is brought back
     * rather than a second one started.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(GazetteMain.this, GazetteList.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
