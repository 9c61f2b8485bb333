/*
 * Lists document search hits, each row showing a file name and a text excerpt with highlighting
 * applied again, and forwards taps with the bound DocInfo. Rows get the adapter as their click
 * handler when created. Binding stores the DocInfo in the view tag, and onClick passes that tag to
 * the registered listener.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.DocInfo;
import cn.telvano.guide.redcloudsystem.data.ChannelData;

import java.util.ArrayList;

public class DocAdapter extends RecyclerView.Adapter<DocAdapter.DocViewHolder> implements View.OnClickListener {
    public ArrayList<DocInfo> docs = new ArrayList<>();

    public DocAdapter(Context context, ArrayList<DocInfo> docs) {
        this.docs = docs;
    }

    @Override
    public DocViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_doc_item, parent, false);
        view.setOnClickListener(this);
        return new DocViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DocViewHolder holder, int position) {
        DocInfo doc = docs.get(position);
        // Drops existing bold markup. This pattern removes tags that start with "<b" and have at
        // least one more character before ">", such as <b class="hit">, and the next line removes
        // </b>. For example, <b class="hit">tax</b> law becomes tax law, but a bare <b> is not
        // matched.
        String filename = doc.filename.replaceAll("<b[^>]+>", "");
        filename = filename.replaceAll("</b>", "");
        String csegment = doc.segment.replaceAll("<b[^>]+>", "");
        csegment = csegment.replaceAll("</b>", "");
        // The cleaned text is marked up by ChannelData.highlightKeyword, which takes no keyword
        // argument here, and is then rendered as HTML.
        holder.nameText.setText(Html.fromHtml(ChannelData.highlightKeyword(filename)));
        holder.contentText.setText(Html.fromHtml(ChannelData.highlightKeyword(csegment)));

        holder.itemView.setTag(doc);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return docs == null ? 0 : docs.size();
    }

    public static class DocViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView contentText;

        public DocViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.document_name);
            contentText = (TextView) view.findViewById(R.id.part_content);
        }
    }

    private OnDocClickListener listener;

    public void setClickListener(OnDocClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, (DocInfo) v.getTag());
        }
    }

    public interface OnDocClickListener {
        void onItemClick(View v, DocInfo doc);
    }
}
