/*
 * ArrayAdapter that fills grid_examlist cells with an ExamPapers item's id, name and a
 * Picasso-loaded image. getView reuses a recycled cell when it is given one and inflates a new
 * cell otherwise, then looks up the child views and binds them for that position.
 */
package com.prineza.quizgo.ViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prineza.quizgo.Model.ExamPapers;
import com.prineza.quizgo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ExamPaperViewHolder  extends ArrayAdapter<ExamPapers> {
    Context context;
    int resource;
    ArrayList<ExamPapers> listdata;


    public ExamPaperViewHolder(Context context, int resource, ArrayList<ExamPapers> objects) {
        super(context, resource, objects);
        this.listdata = objects;
        this.context = context;
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        if (row == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the layout parameters of the root in grid_examlist
            // are ignored.
            row = layoutInflater.inflate(R.layout.grid_examlist, null, true);
        }
        // getItem reads from the list passed to the constructor. A reused cell has every field set
        // again here, so no value from its earlier position remains.
        ExamPapers item = getItem(position);
        ImageView img = row.findViewById(R.id.image_view);

        TextView EPId = row.findViewById(R.id.txtIDExam);
        EPId.setText(item.getId());

        TextView subject = row.findViewById(R.id.txtNameExam);
        subject.setText(item.getName());

        // Picasso loads asynchronously and cancels any earlier request into the same ImageView, so
        // a recycled cell ends up with this item's image.
        Picasso.get().load(item.getImageurl()).into(img);

        return row;
    }
}
