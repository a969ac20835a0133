/*
 * Writes one quiz question to the realtime database under the "Questions" node and reports back
 * through a DataStatus callback once the write succeeds.
 */
package com.prineza.quizgo;

import com.prineza.quizgo.Model.Question;
import com.prineza.quizgo.Model.Theory;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

public class AddFireBaseDataBaseHelper {
    private List<Theory> theoryList = new ArrayList<>();
    private DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Questions");

    public interface DataStatus{
        void DataIsInsert();
    }

    public void addQuestions(Question question,final DataStatus dataStatus){
        // push() generates a new unique child key, so each call adds a question rather than
        // replacing one; only a success listener is attached.
        String key = databaseReference.push().getKey();
        databaseReference.child(key).setValue(question).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                dataStatus.DataIsInsert();
            }
        });
    }
}
