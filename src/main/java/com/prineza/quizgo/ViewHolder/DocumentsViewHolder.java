/*
 * Binds a list of Document items to a RecyclerView as vertical rows. setConfig stores the context,
 * then installs a linear layout manager and a DocumentAdapter over the given lists. Each row
 * inflates document_layout through the stored context, so setConfig must run before any row is
 * created. Binding loads the item's image with Picasso, sets the name, two sub-names and URL text,
 * and keeps the key found at the same position.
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

import com.prineza.quizgo.Model.Document;
import com.prineza.quizgo.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DocumentsViewHolder {

    private DocumentAdapter mDocumentAdapter;
    private Context mContext;

    /**
     * documents and keys pair by index, so keys must be at least as long as documents or binding
     * throws IndexOutOfBoundsException.
     */
    public void setConfig(RecyclerView recyclerView, Context context, List<Document> documents, List<String> keys){
        mContext = context;
        mDocumentAdapter = new DocumentAdapter(documents,keys);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mDocumentAdapter);
    }

    class DocumentsItemView extends  RecyclerView.ViewHolder{
        private TextView mDocumentsName;
        private TextView mDocumentsSubName01;
        private TextView mDocumentsSubName02;
        private TextView mDocumentsURL;
        private ImageView mDocumentsImage;
        private String key;
        public DocumentsItemView(ViewGroup parent){
            // Inflated against parent without attaching, because the RecyclerView attaches rows
            // itself.
            super(LayoutInflater.from(mContext).inflate(R.layout.document_layout,parent,false));

            mDocumentsImage = itemView.findViewById(R.id.txtDocumentImage);
            mDocumentsName = itemView.findViewById(R.id.txtDocumentName);
            mDocumentsSubName01 = itemView.findViewById(R.id.txtDocumentSubName1);
            mDocumentsSubName02 = itemView.findViewById(R.id.txtDocumentSubName2);
            mDocumentsURL = itemView.findViewById(R.id.txtDocumentURL);
        }


        public void bind (Document documents, String key){
            Picasso.get().load(documents.getImage()).into(mDocumentsImage);
            mDocumentsName.setText(documents.getName());
            mDocumentsSubName01.setText((documents.getSubName1()));
            mDocumentsSubName02.setText(documents.getSubName2());
            mDocumentsURL.setText(documents.getURL());
            this.key = key;
        }

    }

    class DocumentAdapter extends RecyclerView.Adapter<DocumentsItemView> {
        private List<Document> mDocumentList;
        private List<String> mDKey;

        public DocumentAdapter(List<Document> mDocumentList, List<String> mKey) {
            this.mDocumentList = mDocumentList;
            this.mDKey = mKey;
        }

        @NonNull
        @Override
        public DocumentsItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DocumentsItemView(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull DocumentsItemView holder, int position) {
            holder.bind(mDocumentList.get(position),mDKey.get(position));
        }

        @Override
        public int getItemCount() {
            // Row count follows documents alone. The adapter holds the caller's list itself, so
            // later changes show only after the adapter is notified.
            return mDocumentList.size();
        }
    }
}
