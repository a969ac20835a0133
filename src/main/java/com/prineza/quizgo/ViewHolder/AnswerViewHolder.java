/*
 * RecyclerView row holder that looks up the question and correct-answer text views once per
 * inflated row, so an adapter can set their text directly on each bind.
 */
package com.prineza.quizgo.ViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prineza.quizgo.R;

public class AnswerViewHolder extends RecyclerView.ViewHolder  {

    public TextView txtQuestion,txtCorrectAnswer;

    public AnswerViewHolder(@NonNull View itemView) {
        super(itemView);
        txtQuestion = itemView.findViewById(R.id.txtQuestion);
        txtCorrectAnswer = itemView.findViewById(R.id.txtCorrectAnswer);

    }

}
