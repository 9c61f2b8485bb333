package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.data.ConfigStore;

import org.junit.Test;

import java.io.File;

import stubserver.Phone;

public class FileBrowserActivityTest extends PhoneTest {

    @Test
    public void aSharedFileIsDownloadedIntoTheAppsFolderAndHandedToTheReader() {
        Intent intent = new Intent(Phone.app(), FileBrowserActivity.class)
                .putExtra("downloadUrl", "http://docs.example/sitepdf/zl/d01.pdf");
        FileBrowserActivity screen = Phone.launch(FileBrowserActivity.class, intent);
        File saved = new File(ConfigStore.sharedDataPath + "d01.pdf");
        Phone.waitFor("the download", 8000, saved::isFile);
        // Without the X5 core on this phone the reader refuses the type, and the screen says where
        // the file was saved.
        Phone.waitFor("the reader's answer", 8000, () -> Phone.texts(screen)
                .contains("不支持该文件类型，已下载至目录：\n" + ConfigStore.sharedDataPath));
    }
}
