/*
 * Lists Theory items in a vertical RecyclerView. setConfig records the context first, then sets a
 * linear layout manager and a TheoryAdapter over the theories and keys. Each new row inflates
 * theory_layout with the recorded context, so rows can only be created after setConfig. Binding
 * loads the image with Picasso, sets the title, two subtitles and the URL text, and keeps the key
 * at that position.
 */
package com.prineza.quizgo.ViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prineza.quizgo.Model.Theory;
import com.prineza.quizgo.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TheoryViewHolder {

    private TheoryAdapter mTheoryAdapter;
    private Context mContext;

    /**
     * theories and keys are matched by position; a key list shorter than theories makes binding
     * throw IndexOutOfBoundsException.
     */
    public void setConfig(RecyclerView recyclerView, Context context, List<Theory> theories, List<String> keys){

        mContext = context;
        mTheoryAdapter = new TheoryAdapter(theories,keys);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mTheoryAdapter);
    }

    class TheoryItemView extends RecyclerView.ViewHolder{

        private TextView mTheoryTitle;
        private TextView mTheorySubTitle01;
        private TextView mTheorySubTitle02;
        private TextView mTheoryURL;
        private ImageView mTheoryImage;
        private String key;

        public TheoryItemView(ViewGroup parent) {
            // attachToRoot is false because the RecyclerView adds the row to parent itself.
            super(LayoutInflater.from(mContext).inflate(R.layout.theory_layout,parent,false));

            mTheoryImage = itemView.findViewById(R.id.theory_image);
            mTheoryTitle = itemView.findViewById(R.id.theory_name);
            mTheorySubTitle01 = itemView.findViewById(R.id.theory_subname1);
            mTheorySubTitle02 = itemView.findViewById(R.id.theory_subname2);
            mTheoryURL = itemView.findViewById(R.id.TheoryURL);

        }

        public void bind(Theory theory, String key){
            // Picasso cancels any load still pending for this ImageView, so a rebound row gets the
            // new item's image.
            Picasso.get().load(theory.getTheoryImage()).into(mTheoryImage);
            mTheoryTitle.setText(theory.getTheoryTitle());
            mTheorySubTitle01.setText(theory.getTheorySubTitle01());
            mTheorySubTitle02.setText(theory.getTheorySubTitle02());
            mTheoryURL.setText(theory.getTheoryURL());
            this.key = key;
        }
    }

    class TheoryAdapter extends RecyclerView.Adapter<TheoryItemView>{

        public TheoryAdapter(List<Theory> theoryList, List<String> keys) {
        this.mTheoryList = theoryList;
        this.mKey = keys;
    }

        private List<Theory> mTheoryList;
        private List<String> mKey;
        @NonNull
        @Override
        public TheoryItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TheoryItemView(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull TheoryItemView holder, int position) {
            holder.bind(mTheoryList.get(position),mKey.get(position));
        }

        @Override
        public int getItemCount() {
            // The row count is the theory list's size. The adapter holds the caller's list itself,
            // so later changes show only after a notify call.
            return mTheoryList.size();
        }
    }
}
