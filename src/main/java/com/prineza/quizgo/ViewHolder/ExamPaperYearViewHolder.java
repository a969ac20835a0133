/*
 * ArrayAdapter that fills grid_exam_paper_years cells with an ExamPaperYears item's id, year, PDF
 * URL text and a Picasso-loaded image, reusing a recycled cell when one is passed in.
 */
package com.prineza.quizgo.ViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prineza.quizgo.Model.ExamPaperYears;
import com.prineza.quizgo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ExamPaperYearViewHolder extends ArrayAdapter<ExamPaperYears> {
    Context context;
    int resource;
    ArrayList<ExamPaperYears> listdata;


    public ExamPaperYearViewHolder(Context context, int resource, ArrayList<ExamPaperYears> objects) {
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
            // A null parent means the root layout parameters in grid_exam_paper_years are ignored,
            // and the attach flag has no effect without a parent.
            row = layoutInflater.inflate(R.layout.grid_exam_paper_years, null, true);
        }
        ExamPaperYears item = getItem(position);

        ImageView img = row.findViewById(R.id.imgYears);

        TextView EPId = row.findViewById(R.id.txtID);
        EPId.setText(item.getId());

        TextView year = row.findViewById(R.id.txtYears);
        year.setText(item.getYear());

        TextView FURL = row.findViewById(R.id.txtURL);
        // The URL is stored as visible text in the cell itself.
        FURL.setText(item.getIPDFurl());

        // Picasso cancels any earlier load into this ImageView, so a reused cell ends up with this
        // item's image.
        Picasso.get().load(item.getImageurl()).into(img);

        return row;
    }
}
