/*
 * Binds a list of Gazette items to a vertical RecyclerView. setConfig keeps the context, then
 * installs a linear layout manager and a GazetteAdapter over the gazettes and their keys. Row
 * creation inflates layout_gazettes with that context, so setConfig must be called first. Each row
 * shows the image through Picasso, the name, and three URL texts for English, Sinhala and Tamil,
 * and stores the key from the same index.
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

import com.prineza.quizgo.Model.Gazette;
import com.prineza.quizgo.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GazetteViewHolder {


    private GazetteAdapter mGazetteAdapter;
    private Context mContext;

    /**
     * gazettes and keys pair by index; a keys list shorter than gazettes makes binding throw
     * IndexOutOfBoundsException.
     */
    public void setConfig(RecyclerView recyclerView, Context context, List<Gazette> gazettes, List<String> keys){
        mContext = context;
        mGazetteAdapter = new GazetteAdapter(gazettes,keys);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mGazetteAdapter);
    }

    class GazetteItemView extends RecyclerView.ViewHolder{


        private TextView mGazetteName;
        private TextView mGazetteURLEnglish;
        private TextView mGazetteURLSinhala;
        private TextView mGazetteURLTamil;
        private ImageView mGazetteImage;
        private String key;


        public GazetteItemView(ViewGroup parent){
            // attachToRoot is false because the RecyclerView adds the row to parent itself.
            super(LayoutInflater.from(mContext).inflate(R.layout.layout_gazettes,parent,false));
            mGazetteImage = itemView.findViewById(R.id.imgGazettes);
            mGazetteName = itemView.findViewById(R.id.txtGazetteName);
            mGazetteURLEnglish = itemView.findViewById(R.id.txtGazetteEnglishURL);
            mGazetteURLSinhala = itemView.findViewById(R.id.txtGazetteSinhalaURL);
            mGazetteURLTamil = itemView.findViewById(R.id.txtGazetteTamilURL);
        }

        public void bind(Gazette gazette, String key){
            // Picasso replaces any earlier request into this ImageView when the row is rebound.
            Picasso.get().load(gazette.getGazetteImage()).into(mGazetteImage);
            mGazetteName.setText(gazette.getGazetteName());
            mGazetteURLEnglish.setText(gazette.getGazetteURLEnglish());
            mGazetteURLSinhala.setText(gazette.getGazetteURLSinhala());
            mGazetteURLTamil.setText(gazette.getGazetteURLTamil());
            this.key = key;
        }


    }

    class GazetteAdapter extends RecyclerView.Adapter<GazetteItemView> {

        public GazetteAdapter(List<Gazette> mGazetteList, List<String> mKey) {
            this.mGazetteList = mGazetteList;
            this.mKey = mKey;
        }

        private List<Gazette> mGazetteList;
        private List<String> mKey;

        @NonNull
        @Override
        public GazetteItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GazetteItemView(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull GazetteItemView holder, int position) {
            holder.bind(mGazetteList.get(position),mKey.get(position));
        }

        @Override
        public int getItemCount() {
            // The count comes from gazettes alone, so keys beyond that length are never read.
            return mGazetteList.size();
        }
    }
}
