package cn.telvano.guide.redcloudsystem.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the full-screen pages that build their views by hand (the guide pages).
 */
public abstract class MBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        initViews();
    }

    protected abstract int getLayoutResId();

    protected void initViews() {
    }
}
