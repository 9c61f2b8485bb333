/*
 * Full-screen view of a portrait. Callers open it through start with the image URL. initData loads
 * that URL into the ImageView with Glide, and the back icon closes the activity.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 头像大图：shows the portrait at the URL it was started with.
 */
public class PortraitPhotoActivity extends BaseActivity {
    private ImageView photo;

    /**
     * Puts the url into the "url" extra, the key initData reads it back from.
     */
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, PortraitPhotoActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portrait_photo;
    }

    @Override
    public void initView() {
        findViewById(R.id.ivBack).setOnClickListener(this);
        photo = (ImageView) findViewById(R.id.img_portrait_photo);
    }

    @Override
    public void initData() {
        // Same options as the small portrait, so both show the same picture.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.portrait_default)
                .error(R.mipmap.portrait_default);
        // Disk caching is off, so each opening loads the picture again instead of showing a stored
        // copy. Until the load finishes, and when it fails, the default portrait is shown.
        Glide.with(this).load(getIntent().getStringExtra("url")).apply(options).into(photo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
