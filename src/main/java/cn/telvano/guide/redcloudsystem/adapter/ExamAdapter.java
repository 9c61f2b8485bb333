/*
 * Lists exam arrangements as item_exam rows with the title, the duration in minutes and the
 * validity window. Each row is tagged with its ExamInfo on bind. The adapter's onClick hands that
 * object to the ExamClickListener when one is set.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.ExamInfo;

import java.util.ArrayList;

public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ExamViewHolder> implements View.OnClickListener {

    private ExamClickListener clickListener;
    public ArrayList<ExamInfo> exams = new ArrayList<>();

    public ExamAdapter(Context context, ArrayList<ExamInfo> exams) {
        this.exams = exams;
    }

    @Override
    public void onBindViewHolder(ExamViewHolder holder, int position) {
        ExamInfo exam = exams.get(position);

        holder.title.setText(exam.getArrangeName());
        // The exam time is joined into the label as given, so 90 gives "考试时长：90分钟".
        holder.time.setText("考试时长："+exam.getExamTime()+"分钟");
        // Begin and end times are shown unformatted, joined by " 至 ".
        holder.date.setText("有效时间："+exam.getBeginTime()+" 至 "+exam.getEndTime());
        // Set on every bind so that a recycled row reports the exam it now shows.
        holder.itemView.setTag(exam);
    }

    @Override
    public ExamViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_exam, viewGroup, false);
        itemView.setOnClickListener(this);
        return new ExamViewHolder(itemView);
    }

    public void setClickListener(ExamClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return exams == null? 0 : exams.size();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The cast matches the type stored by setTag in onBindViewHolder.
            clickListener.onItemClick(v, (ExamInfo) v.getTag());
        }
    }

    public interface ExamClickListener {
        void onItemClick(View v, ExamInfo examInfo);
    }


    public static class ExamViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView time;
        public TextView date;

        public ExamViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tvTitle);
            time = itemView.findViewById(R.id.tvTime);
            date =itemView.findViewById(R.id.tvDate);
        }
    }
}
