/*
 * Shows the names of TheoryLessons items as rows of a vertical RecyclerView. setConfig saves the
 * context, then installs a linear layout manager and a TheoryLessonsAdapter over the lessons and
 * their keys. Rows inflate theory_lesson_layout through the saved context, so setConfig has to
 * come before any row is built. Each bound row sets the lesson name and keeps the key found at the
 * same position.
 */
package com.prineza.quizgo.ViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prineza.quizgo.Model.TheoryLessons;
import com.prineza.quizgo.R;

import java.util.List;

public class TheoryLessonsViewHolder {

    private TheoryLessonsAdapter mTheoryLessonsAdapter;
    private Context mContext;

    /**
     * The lists pair by index: every lesson position needs a key, or binding throws
     * IndexOutOfBoundsException.
     */
    public void setConfig(RecyclerView recyclerView, Context context, List<TheoryLessons> mTheoryLessonsList, List<String> mKeys){
        mContext = context;
        mTheoryLessonsAdapter = new TheoryLessonsAdapter(mTheoryLessonsList, mKeys);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mTheoryLessonsAdapter);
    }


    class TheoryLessonsItemView extends RecyclerView.ViewHolder {
        private TextView mTheoryLessonName;

        private String tlkey;

        public TheoryLessonsItemView(ViewGroup parent){
            // Not attached to parent here, because the RecyclerView attaches the row itself when
            // it lays it out.
            super(LayoutInflater.from(mContext).inflate(R.layout.theory_lesson_layout,parent,false));
            mTheoryLessonName = itemView.findViewById(R.id.txtTheoryLesson_name);

        }

        public void bind(TheoryLessons theorylessons, String key) {
            mTheoryLessonName.setText(theorylessons.getTLessonsName());

            tlkey = key;
        }

    }


    class TheoryLessonsAdapter extends RecyclerView.Adapter<TheoryLessonsItemView>{

        private List<TheoryLessons> mtheoryLessonsList;
        private List<String> mTLKeys;

        public TheoryLessonsAdapter(List<TheoryLessons> mtheoryLessonsList, List<String> mTLKeys){
            this.mtheoryLessonsList = mtheoryLessonsList;
            this.mTLKeys = mTLKeys;
        }



        @NonNull
        @Override
        public TheoryLessonsItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TheoryLessonsItemView(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull TheoryLessonsItemView holder, int position) {
            holder.bind(mtheoryLessonsList.get(position), mTLKeys.get(position));
        }

        @Override
        public int getItemCount() {
            // Size comes from the lessons list only, so any extra keys are ignored.
            return mtheoryLessonsList.size();
        }
    }
}
