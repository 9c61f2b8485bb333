/*
 * Shows shared documents in a RecyclerView, one doc_share_item row per DocInfo, with the name,
 * area, upload date and formatted file size. Each bind stores the row's DocInfo as the item view's
 * tag. The adapter is itself the click listener of every row, so onClick reads that tag back and
 * passes it to the DocClickListener given through setClickListener.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.DocInfo;
import cn.telvano.guide.redcloudsystem.util.FileUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DocAdapter2 extends RecyclerView.Adapter<DocAdapter2.DocViewHolder> implements View.OnClickListener {

    private DocClickListener clickListener;
    /**
     * Holds the caller's list reference itself, replacing the empty initial list, so items the
     * caller adds show up once the adapter is notified.
     */
    public ArrayList<DocInfo> docs = new ArrayList<>();
    public DocAdapter2(Context context, ArrayList<DocInfo> docs) {
        this.docs = docs;
    }

    @Override
    public void onBindViewHolder(DocViewHolder holder, int position) {
        DocInfo docInfo = docs.get(position);

        holder.documentName.setText(docInfo.filename);
        holder.areaName.setText(docInfo.geoname);
        // sendfiledate is read as epoch milliseconds and printed as year-month-day in the device's
        // default time zone, so 0 shows as 1970-01-01 in UTC.
        holder.uploadDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(docInfo.sendfiledate)));
        // filesize arrives as a string of bytes; text that parseLong cannot read throws
        // NumberFormatException while the row is bound.
        holder.fileSize.setText(FileUtils.formatFileSize(Long.parseLong(docInfo.filesize)));
        // Rows are recycled, so the tag is set again on every bind to keep onClick pointing at the
        // document now shown.
        holder.itemView.setTag(docInfo);
    }

    @Override
    public DocViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.doc_share_item, viewGroup, false);
        itemView.setOnClickListener(this);
        return new DocViewHolder(itemView);
    }

    public void setClickListener(DocClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called with a position
        // into it.
        return docs == null? 0 : docs.size();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, (DocInfo) v.getTag());
        }
    }

    public interface DocClickListener {
        void onItemClick(View v, DocInfo docInfo);
    }


    public static class DocViewHolder extends RecyclerView.ViewHolder {
        public TextView documentName;
        public TextView areaName;
        public TextView uploadDate;
        public TextView fileSize;

        public DocViewHolder(View itemView) {
            super(itemView);
            documentName = itemView.findViewById(R.id.document_name);
            areaName = itemView.findViewById(R.id.area_name);
            uploadDate =itemView.findViewById(R.id.upload_date);
            fileSize =itemView.findViewById(R.id.file_size);
        }
    }
}
