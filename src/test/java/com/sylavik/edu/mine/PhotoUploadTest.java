/*
 * Exercises the photo path end to end. A PNG is written to external storage and returned as the
 * result of PhotoSelectorActivity; the app then compresses and uploads it and stores or shows the
 * uploaded path. pick checks that the screen asked the selector for exactly one photo and sends
 * back a result, so each test must click the photo view first. Results are checked on the student
 * list, the avatar of the logged-in BaseInfo user, and the image loader's memory cache.
 */
package com.sylavik.edu.mine;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;
import com.sylavik.edu.AppRunner;
import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.mine.StudentInfoResponse;
import com.sylavik.edu.common.widget.HeadView;
import com.sylavik.edu.home.MainActivity;
import com.sylavik.edu.mine.adapter.StudentInfoAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Photos picked on the device, compressed, uploaded and used. */
@RunWith(RobolectricTestRunner.class)
public class PhotoUploadTest {

    /**
     * AppRunner.Session wraps each test; the class has no setup or cleanup of its own.
     */
    @Rule
    public final AppRunner.Session session = new AppRunner.Session();

    /** A 2400x1600 camera photo on the device's external storage. */
    private static File cameraPhoto(String name) throws Exception {
        // mkdirs returns false when the folder already exists, and that result is ignored.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        // At 2400x1600 the image keeps a 3:2 ratio and is larger than the 1920x1280 the upload is
        // expected to have, so the downscale shows up.
        BufferedImage image = new BufferedImage(2400, 1600, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, 2400, 1600);
        g.setColor(Color.BLUE);
        // An orange field with a blue circle gives the image real content rather than a single
        // flat colour.
        g.fillOval(600, 200, 1200, 1200);
        File file = new File(dir, name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The user picks the photo in the photo selector the screen opened; it returns it under "photos". */
    private static void pick(Activity screen, File photo) throws Exception {
        // The selector must already have been started by a click; getNextStartedActivity also
        // consumes that intent.
        Intent toPicker = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoSelectorActivity.class.getName(), toPicker.getComponent().getClassName());
        // The limit extra must be 1; the 0 default is what a missing extra would read as, and it
        // does not match.
        assertEquals(1, toPicker.getIntExtra("intent_photo_num_limit", 0));
        ArrayList<PhotoModel> photos = new ArrayList<>();
        photos.add(new PhotoModel(photo.getPath()));
        // The result holds an ArrayList of PhotoModel under "photos"; the 3000 run afterwards
        // allows for compression and upload.
        shadowOf(screen).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra("photos", photos));
        AppRunner.run(3000);
    }

    @Test
    public void aPickedPhotoIsCompressedUploadedAndItsUuidSavedWithTheStudent() throws Exception {
        AppRunner.registerAndLogIn("13910100021");
        Activity add = AppRunner.launch(new Intent(AppRunner.app(), StudentInfoModifyActivity.class));
        // mine_hv on this screen opens the photo selector that pick expects.
        AppRunner.click(add, R.id.mine_hv);
        pick(add, cameraPhoto("student.png"));
        AppRunner.type(add, R.id.name_et, "小明");
        AppRunner.click(add, R.id.birthday_rl);
        AppRunner.run(0);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(0);
        AppRunner.click(add, R.id.submit_btn);
        // Submitting must close the add screen within 5000.
        assertTrue(AppRunner.untilFinished(add, 5000));

        Activity list = AppRunner.launch(new Intent(AppRunner.app(), StudentInfoActivity.class));
        AppRunner.run(800);
        StudentInfoResponse.StudentInfo student = ((StudentInfoAdapter) ((RecyclerView) list.findViewById(R.id.student_rv))
                .getAdapter()).getData().get(0);
        // The stored path is a 32-hex-digit .jpg name under upload/4/, which shows the PNG was
        // re-encoded; the path itself is the failure message.
        assertTrue(student.getAFFIX_PATH(), student.getAFFIX_PATH().matches("upload/4/[0-9a-f]{32}\\.jpg"));
        // Fetches the stored file from the image server: 2400x1600 has become 1920x1280, the same
        // 0.8 factor on both sides.
        BufferedImage uploaded = ImageIO.read(new URL(WebUrl.IMAGE_ADDRESS + "/" + student.getAFFIX_PATH()));
        assertEquals(1920, uploaded.getWidth());
        assertEquals(1280, uploaded.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes files as a phone does, so a broken file is no picture
    public void aPickedFileThatIsNoPictureLeavesTheAvatarEmpty() throws Exception {
        // Logs in first so settings has a user whose avatar can change.
        AppRunner.registerAndLogIn("13910100023");
        Activity setting = AppRunner.launch(new Intent(AppRunner.app(), SettingActivity.class));
        AppRunner.run(800);
        AppRunner.click(setting, R.id.head_rl);
        // A text file with a .png name: the extension suggests an image, but decoding it gives no
        // picture.
        File notes = new File(Environment.getExternalStorageDirectory(), "Download/notes.png");
        notes.getParentFile().mkdirs();
        java.nio.file.Files.write(notes.toPath(), "not a picture".getBytes());
        pick(setting, notes);
        // The avatar stays an empty string and is not replaced by an uploaded path.
        assertEquals("", BaseInfo.getInstance().getmUserInfoItem().getAvatar());
    }

    @Test
    public void aNewAvatarChosenInSettingsIsSeenAgainInTheProfile() throws Exception {
        AppRunner.registerAndLogIn("13910100022");
        // main is built before settings and stays alive, so its header has to pick up the new
        // avatar on its own.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRunner.click(main, R.id.btn_mine);
        AppRunner.run(1000);
        AppRunner.click(main, R.id.setting_rl);
        Activity setting = AppRunner.next(2000);
        AppRunner.run(800);
        AppRunner.click(setting, R.id.head_rl);
        pick(setting, cameraPhoto("avatar.png"));
        // Extra time so the upload finishes and main has reloaded its header.
        AppRunner.run(2000);

        String avatar = BaseInfo.getInstance().getmUserInfoItem().getAvatar();
        assertTrue(avatar, avatar.matches("upload/4/[0-9a-f]{32}\\.jpg"));
        // The header in main must show the very bitmap ImageLoader cached under the new avatar's
        // full URL, which proves main loaded the new avatar.
        ImageView head = ((HeadView) main.findViewById(R.id.mine_hv)).getAvatarView();
        assertTrue(MemoryCacheUtils.findCachedBitmapsForImageUri(WebUrl.IMAGE_ADDRESS + "/" + avatar,
                ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) head.getDrawable()).getBitmap()));
    }
}
