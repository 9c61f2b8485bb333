/*
 * Checks the account detail page opened through PageNavigator with a portrait path argument.
 * open() sets the user id and a stub-store token, opens the page and follows to the new screen.
 * One test uses an unknown user id and expects the no-data text. The other writes a wide PNG to
 * the cache and follows the portrait tap to the full-size picture screen.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.PortraitPhotoActivity;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.enums.DetailPage;
import cn.telvano.guide.redcloudsystem.util.PageNavigator;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountInfoDetailFragmentTest extends PhoneTest {

    private static Activity open(String userId, String portrait) {
        BaseApplication.putString("userId", userId);
        // The token is the seeded admin's whatever userId is set, so the page's lookup by user id
        // decides what is shown.
        BaseApplication.putString("token", Phone.server().store().issueToken("lina"));
        Bundle args = new Bundle();
        args.putString("portrait_photo", portrait);
        PageNavigator.openDetailPage(Phone.app(), DetailPage.ACCOUNT_INFO_DETAIL, args);
        return Phone.follow(2000);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anUnknownAccountShowsTheFailure() {
        // Id 999 matches no account, so the nickname stays empty.
        Activity a = open("999", null);
        Phone.waitFor("the failure", 8000, () -> Phone.texts(a).contains("暂无数据"));
        assertEquals("", text(a, R.id.tv_nick_name));
    }

    @Test
    public void theAccountShowsItsDetailsAndOpensThePortrait() throws Exception {
        File photo = new File(Phone.app().getCacheDir(), "portrait.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 30x20 bitmap, wider than it is tall, so the displayed image can be told apart by
            // its shape.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity a = open("102", photo.getPath());
        Phone.waitFor("the account", 8000, () -> "李娜".equals(text(a, R.id.tv_nick_name)));
        assertEquals("示范市机构编制委员会办公室", text(a, R.id.tv_office_name));
        assertEquals("13800000002", text(a, R.id.tv_mobile_number));
        assertEquals("示范市", text(a, R.id.tv_address_name));
        // The email field shows 无 for this account.
        assertEquals("无", text(a, R.id.tv_email));

        // The header row opens the portrait screen and passes the same path in its url extra.
        a.findViewById(R.id.ll).performClick();
        Activity big = Phone.follow(2000);
        assertTrue(big instanceof PortraitPhotoActivity);
        assertEquals(photo.getPath(), big.getIntent().getStringExtra("url"));
        ImageView shown = big.findViewById(R.id.img_portrait_photo);
        // The wide 30x20 picture, not the square default portrait.
        Phone.waitFor("the picture", 8000, () -> {
            // Polls for up to 8000 ms until the drawable shown is the wide one.
            Bitmap b = ((BitmapDrawable) shown.getDrawable()).getBitmap();
            return b.getWidth() > b.getHeight();
        });
    }
}
