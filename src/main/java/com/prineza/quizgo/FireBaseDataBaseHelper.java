/*
 * Loads four lists from the realtime database, theories, questions, documents and gazettes, each
 * from its own top-level node. Each getter attaches a persistent value listener, so its callback
 * fires once with the current data and again after every later change to that node. On each
 * delivery the helper clears and refills its own list for that node in child order, then passes it
 * to the matching DataStatus method with a parallel list of child keys. The same list object is
 * reused, so a list a caller kept from an earlier delivery changes on the next one.
 */
package com.prineza.quizgo;

import androidx.annotation.NonNull;

import com.prineza.quizgo.Model.Document;
import com.prineza.quizgo.Model.Gazette;
import com.prineza.quizgo.Model.Question;
import com.prineza.quizgo.Model.Theory;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class FireBaseDataBaseHelper {
    /**
     * These instances are what callers receive, and they are overwritten in place on each update.
     */
    private List<Theory> theoryList = new ArrayList<>();
    private List<Question> questionList = new ArrayList<>();
    private List<Document> documentList = new ArrayList<>();
    private List<Gazette> gazetteList = new ArrayList<>();
    private DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Theory");
    private DatabaseReference databaseReferenceAnswer = FirebaseDatabase.getInstance().getReference("Questions");
    private DatabaseReference databaseReferenceDocument = FirebaseDatabase.getInstance().getReference("Documents");
    private DatabaseReference databaseReferenceGazettes = FirebaseDatabase.getInstance().getReference("Gazettes");

    /**
     * Callers must implement all four methods even when they use one getter; each getter calls
     * only its matching method.
     */
    public interface DataStatus{
        void DataIsLoaded(List<Theory> theories, List<String> keys);
        void DataIsLoadedAnswer(List<Question> questions, List<String> keys);
        void DataIsLoadedDocument(List<Document> documents, List<String> keys);
        void DataIsLoadedGazette(List<Gazette> gazettes, List<String> keys);
    }

    /**
     * Listeners are not removed here, so calling a getter twice registers two listeners and each
     * change runs the callback twice.
     */
    public void getTheoryAll(final DataStatus dataStatus){
        databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                theoryList.clear();
                List<String> keys = new ArrayList<>();
                // keys.get(i) is the database key of theoryList.get(i), since both are appended in
                // the same loop.
                for (DataSnapshot keyNode : dataSnapshot.getChildren()){
                    keys.add(keyNode.getKey());
                    Theory theory = keyNode.getValue(Theory.class);
                    theoryList.add(theory);
                }
                dataStatus.DataIsLoaded(theoryList,keys);
            }

            // Cancellations, such as a read permission denial, are ignored, and no DataStatus
            // method is called.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }
    /**
     * Reads the node AddFireBaseDataBaseHelper writes to, so newly added questions arrive through
     * this listener.
     */
    public void getAnswerForQuestion(final DataStatus dataStatus){
        databaseReferenceAnswer.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                questionList.clear();
                List<String> keys = new ArrayList<>();
                for (DataSnapshot keyNode : dataSnapshot.getChildren()){
                    keys.add(keyNode.getKey());
                    Question question = keyNode.getValue(Question.class);
                    questionList.add(question);
                }
                dataStatus.DataIsLoadedAnswer(questionList,keys);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
    /**
     * Same pattern as getTheoryAll, applied to the Documents node.
     */
    public void getDocuments(final DataStatus dataStatus){
        databaseReferenceDocument.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                documentList.clear();
                List<String> keys = new ArrayList<>();
                for (DataSnapshot keyNode : dataSnapshot.getChildren()){
                    keys.add(keyNode.getKey());
                    Document document = keyNode.getValue(Document.class);
                    documentList.add(document);
                }
                dataStatus.DataIsLoadedDocument(documentList,keys);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
    /**
     * Same pattern for Gazettes; list and keys stay index-aligned.
     */
    public void getGazettes(final DataStatus dataStatus){
        databaseReferenceGazettes.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                gazetteList.clear();
                List<String> keys = new ArrayList<>();
                for (DataSnapshot keyNode : dataSnapshot.getChildren()){
                    keys.add(keyNode.getKey());
                    Gazette gazette = keyNode.getValue(Gazette.class);
                    gazetteList.add(gazette);
                }
                dataStatus.DataIsLoadedGazette(gazetteList,keys);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
}
