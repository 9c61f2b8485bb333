/*
 * Shows the channels from ChannelData.channels in a three-column grid and lets the user reorder
 * them by dragging. The adapter calls onDragSelected to start a drag through itemTouchHelper. Each
 * move reported to onItemMove reorders the local list, copies it back into ChannelData.channels,
 * records the moved title and sets result 1 for the caller. onPause writes the current order to
 * channel.dat.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseViewHolder;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.adapter.ChannelAdapter;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;
import cn.telvano.guide.redcloudsystem.bean.Channel;
import cn.telvano.guide.redcloudsystem.callback.DragListener;
import cn.telvano.guide.redcloudsystem.callback.ItemTouchCallback;
import cn.telvano.guide.redcloudsystem.data.ChannelData;
import cn.telvano.guide.redcloudsystem.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelActivity extends BaseActivity implements DragListener {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.icon_collapse)
    ImageView icon_collapse;

    /**
     * A copy of ChannelData.channels taken in initData, reordered by onItemMove and written out by
     * saveChannels.
     */
    private List<Channel> channels = new ArrayList<>();//所有
    private ChannelAdapter channelAdapter;
    private ItemTouchHelper itemTouchHelper;

    @Override
    public void initData() {
        channels.addAll(ChannelData.channels);
        channelAdapter = new ChannelAdapter(this, channels);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(channelAdapter);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = channelAdapter.getItemViewType(position);
                // View types 3 and 4 take one of the three columns, so three fit per row; every
                // other type spans all 3 columns and sits on a row alone.
                return (viewType == 3 || viewType == 4) ? 1 : 3;
            }
        });
        ItemTouchCallback touchCallback = new ItemTouchCallback(this);
        itemTouchHelper = new ItemTouchHelper(touchCallback);
        // The activity is both the adapter's move listener and the touch callback's listener, so
        // drag starts and moves are reported here.
        channelAdapter.setMoveListener(this);

        itemTouchHelper.attachToRecyclerView(mRecyclerView);

    }

    @Override
    public void initView() {
        icon_collapse.setOnClickListener(this);
    }

    @Override
    public void onDragSelected(BaseViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onItemMove(int startPosition, int endPosition) {
        Channel channel = channels.get(startPosition);
        // Remove then insert: moving index 2 to 5 in [a,b,c,d,e,f] gives [a,b,d,e,f], then
        // [a,b,d,e,f,c], matching notifyItemMoved(2, 5).
        channels.remove(startPosition);
        channels.add(endPosition, channel);
        channelAdapter.notifyItemMoved(startPosition, endPosition);

        //更新ChannelData集合
        ChannelData.channels.clear();
        // The shared list is replaced with the new order on every move, not only when the screen
        // closes.
        ChannelData.channels.addAll(channels);
        //记录被移动的频道名字
        ChannelData.channelName = channel.Title;
        //更新频道列表onActivityResult
        setResult(1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_collapse:
                ChannelActivity.this.finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on each pause keeps the file in step with the latest order even if the activity
        // is never destroyed.
        saveChannels();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_channel;
    }
    private void saveChannels() {
        // One line per channel as item type, title and code separated by single spaces, with a
        // newline between lines and none after the last, e.g. three channels give two newlines.
        StringBuilder builder=new StringBuilder();
        for(int i=0;i<channels.size();i++) {
            builder.append(channels.get(i).getItemType());
            builder.append(" ");
            builder.append(channels.get(i).Title);
            builder.append(" ");
            builder.append(channels.get(i).code);
            if(i!=channels.size()-1){
                builder.append("\n");
            }
        }
        FileUtils.writeFile(this,"channel.dat",builder.toString());
    }
}
