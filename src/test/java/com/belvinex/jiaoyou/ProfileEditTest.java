/*
 * Drives the profile editor and its pickers end to end under Robolectric, against the server the
 * tests log in to. Each test logs in as a seeded user and opens EditUsersInfoActivity or one of
 * its pickers. A sub-screen is built from the exact intent its parent started, and its result
 * intent is handed back with receiveResult, so extras flow both ways as they would on a device.
 * The gallery is never shown: a pick is simulated by calling the selector library's result
 * listener with prepared LocalMedia entries. Tests that change a stored server user put the
 * changed fields back, because other tests read the same users. A failing network is simulated by
 * pointing ApiUrls.SERVER_PROPERTY at port 1 and setting it back to server.baseUrl() afterwards.
 */
package com.belvinex.jiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belvinex.jiaoyou.activity.CitySelActivity;
import com.belvinex.jiaoyou.activity.EditJobsSelActivity;
import com.belvinex.jiaoyou.activity.EditMyAnswerActivity;
import com.belvinex.jiaoyou.activity.EditNicknameActivity;
import com.belvinex.jiaoyou.activity.EditSignatureActivity;
import com.belvinex.jiaoyou.activity.EditUsersInfoActivity;
import com.belvinex.jiaoyou.activity.EditUsersTagsSelActivity;
import com.belvinex.jiaoyou.activity.MemberCentreActivity;
import com.belvinex.jiaoyou.activity.MyProblemSelActivity;
import com.belvinex.jiaoyou.model.CityModel;
import com.belvinex.jiaoyou.model.JobModel;
import com.belvinex.jiaoyou.model.MyAnswerModel;
import com.belvinex.jiaoyou.model.MyProblemModel;
import com.belvinex.jiaoyou.model.PictureModel;
import com.belvinex.jiaoyou.model.ProvinceModel;
import com.belvinex.jiaoyou.model.UsersModel;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.google.android.material.chip.ChipGroup;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.constant.ApiUrls;
import app.swipe.MovableItemCallback;

/** Edit profile and its pickers. */
public class ProfileEditTest extends AppTest {

    /**
     * Walks one full edit: a nickname from the sub-editor, an education pick from a list dialog
     * and one new photo, then a single save that has to upload the photo before the profile is
     * written.
     */
    @Test
    public void editedProfileUploadsNewPhotoThenSaves() throws Exception {
        agreePrivacy();
        // The returned user is the server's live object, so what the screen saves shows up in it
        // directly.
        UsersModel stored = server.user(10003);
        String nickname = stored.nickname;
        // A copy, so that later changes to stored.pictures leave this snapshot intact for the
        // restore at the end.
        List<PictureModel> pictures = new ArrayList<>(stored.pictures);
        login("13800000003");
        EditUsersInfoActivity screen = Robolectric.setupActivity(EditUsersInfoActivity.class);
        // Counting the grid before the screen's loading has finished could see an incomplete
        // adapter.
        await(() -> screen.binding.answersTitle.getVisibility() == View.VISIBLE); // questions requested
        assertEquals(2, screen.pictureAdapter.getItemCount()); // one photo and the add slot

        screen.binding.nicknameItem.performClick();
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(nickname, ask.getStringExtra("nickname"));
        // Built from the started intent, so the editor receives the nickname extra checked just
        // above.
        EditNicknameActivity edit = Robolectric.buildActivity(EditNicknameActivity.class, ask).setup().get();
        // The surrounding spaces are dropped on save: the stored nickname must be the text without
        // them.
        edit.binding.nicknameInput.setText(" 晓晓酱 ");
        edit.binding.saveButton.performClick();
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        screen.binding.eduItem.performClick();
        AlertDialog edus = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the third entry. The id is then read back from the screen rather than hard-coded,
        // so the test does not depend on the list's contents.
        edus.getListView().performItemClick(null, 2, 2);
        int eduId = screen.edu.id;

        // The add slot's tap only reaches the gallery when image read permission is granted.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MoneyTest.click(screen.binding.picturesRecyclerView, 1); // the add slot opens the gallery
        LocalMedia photo = new LocalMedia();
        photo.setRealPath(SettingsHelpTest.picture("picked.png").getPath());
        photo.setPath(photo.getRealPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(photo);
        // Delivers the gallery's result directly. The grid goes from 2 items to 3: the original
        // photo, the new one and the add slot.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(chosen);
        assertEquals(3, screen.pictureAdapter.getItemCount());

        shadowOf(screen).clickMenuItem(R.id.save);
        // Saving is asynchronous, so the test waits for the screen to finish before it reads the
        // server.
        await(screen::isFinishing);
        assertEquals("晓晓酱", stored.nickname);
        assertEquals(eduId, stored.edu.id);
        assertEquals(2, stored.pictures.size());
        // The new photo's path is a full URL; the part from "v2/picture/" onward is the object
        // key, and finding that key in the object store proves the upload happened.
        String key = stored.pictures.get(1).path;
        assertNotNull(server.ossObject(key.substring(key.indexOf("v2/picture/"))));
        // Puts back what this test changed on the shared user.
        stored.nickname = nickname;
        stored.pictures = pictures;
    }

    /** The gallery's pick of a size x size photo (its screen is a library's: its result is handed back). */
    private static void pick(EditUsersInfoActivity screen, int size) throws Exception {
        // A blank square PNG of the given size, so the width can be checked after upload; with
        // size 20 the file is 20 by 20.
        File file = new File(app().getCacheDir(), "photo" + size + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia photo = new LocalMedia();
        photo.setRealPath(file.getPath());
        photo.setPath(file.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(photo);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(chosen);
        // True only if the gallery was pushed as a back-stack fragment. Popping it also lets the
        // next tap reach the photo grid again.
        assertTrue(screen.getSupportFragmentManager().popBackStackImmediate()); // the gallery closes
    }

    /**
     * Adds three photos to the user's one, moves the last to the front through the drag callback,
     * saves and reopens to check the order, the add tile at the end, and that each uploaded image
     * really has its stored width.
     */
    @Test
    public void addTileStaysLastAndMovedPhotosComeBackInThatOrder() throws Exception {
        agreePrivacy();
        login("13800000003"); // one photo, 720 wide
        EditUsersInfoActivity screen = Robolectric.setupActivity(EditUsersInfoActivity.class);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        RecyclerView grid = screen.binding.picturesRecyclerView;
        // Runs for sizes 20, 30 and 40, giving four photos and the add tile.
        for (int size = 20; size <= 40; size += 10) {
            // Lets the grid lay out the tile added by the previous pick, so the last child is
            // always the add tile.
            shadowOf(Looper.getMainLooper()).idle();
            tap(grid.getChildAt(grid.getChildCount() - 1)); // the add tile opens the gallery
            pick(screen, size);
        }
        // A drag can't be driven here: the grid's callback is asked as ItemTouchHelper asks it.
        MovableItemCallback drag = new MovableItemCallback(screen.pictureAdapter);
        // Positions after the loop: 0 is the original 720-wide photo, 1 to 3 are the 20, 30 and 40
        // photos, and 4 is the add tile.
        RecyclerView.ViewHolder first = grid.getChildViewHolder(MoneyTest.row(grid, 0));
        RecyclerView.ViewHolder last = grid.getChildViewHolder(MoneyTest.row(grid, 3));
        RecyclerView.ViewHolder add = grid.getChildViewHolder(MoneyTest.row(grid, 4));
        assertEquals(0, drag.getMovementFlags(grid, add)); // the add tile doesn't move
        assertFalse(drag.onMove(grid, last, add)); // nor does a photo pass it
        assertTrue(drag.onMove(grid, last, first));
        // Moves the 40-wide photo from position 3 to 0, so the order becomes 40, 720, 20, 30,
        // which is what the reopened screen must show.
        drag.onMoved(grid, last, 3, first, 0, 0, 0);

        shadowOf(screen).clickMenuItem(R.id.save);
        await(screen::isFinishing);
        // A fresh screen loads the pictures from the server, so the checked order is the saved
        // one, not the adapter's in-memory one.
        EditUsersInfoActivity reopened = Robolectric.setupActivity(EditUsersInfoActivity.class);
        List<PictureModel> shown = reopened.pictureAdapter.getData();
        ImageView front = reopened.binding.picturesRecyclerView.getChildAt(0).findViewById(R.id.image);
        // Waiting for the first tile's image means the loads triggered by the layout have run.
        await(() -> front.getDrawable() != null); // the image loader shows it from its URL
        List<Integer> widths = new ArrayList<>();
        for (PictureModel p : shown.subList(0, 4)) widths.add(p.width);
        assertEquals(List.of(40, 720, 20, 30), widths);
        // The adapter's data keeps a null entry at the end for the add tile.
        assertNull(shown.get(4));
        // Indices 0, 2 and 3 are the three photos uploaded in this test (widths 40, 20 and 30).
        for (int i : new int[]{0, 2, 3}) {
            String url = shown.get(i).path;
            assertTrue(url.startsWith(ApiUrls.getOssUrl()));
            try (InputStream in = new URL(url).openStream()) { // as the image loader fetches it
                byte[] image = in.readAllBytes();
                // Decoding the downloaded bytes ties the stored width to the actual uploaded
                // image, not just to the metadata the screen sent.
                assertEquals(shown.get(i).width, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
            }
        }
    }

    /**
     * The first save uploads the photo but its following request fails. The second save must still
     * list the already uploaded photo, leaving the user with two pictures.
     */
    @Test
    public void photoUploadedButNotListedIsListedOnTheNextSave() throws Exception {
        agreePrivacy();
        login("13800000004");
        EditUsersInfoActivity screen = Robolectric.setupActivity(EditUsersInfoActivity.class);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        RecyclerView grid = screen.binding.picturesRecyclerView;
        shadowOf(Looper.getMainLooper()).idle();
        tap(grid.getChildAt(grid.getChildCount() - 1));
        pick(screen, 20);
        shadowOf(screen).clickMenuItem(R.id.save); // the photo's upload starts
        // Switched right after the click, so the upload already under way completes while the next
        // request fails; the error toast confirms the failure.
        System.setProperty(ApiUrls.SERVER_PROPERTY, "http://127.0.0.1:1/"); // the list request after it fails
        await(() -> ShadowToast.showedToast(app().getString(R.string.network_request_error)));
        // Restored before the retry, so the second save can reach the server.
        System.setProperty(ApiUrls.SERVER_PROPERTY, server.baseUrl());
        shadowOf(screen).clickMenuItem(R.id.save);
        await(screen::isFinishing);
        assertEquals(2, server.user(10004).pictures.size());
    }

    /**
     * Checks that the only photo cannot be deleted, that back closes the screen when nothing
     * changed, and that back with an unsaved signature asks first and leaves the server untouched.
     */
    @Test
    public void backWithChangesAsksAndTheOnlyPhotoIsKept() {
        agreePrivacy();
        login("13800000004");
        EditUsersInfoActivity screen = Robolectric.setupActivity(EditUsersInfoActivity.class);
        MoneyTest.click(screen.binding.picturesRecyclerView, 0);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the photo menu is delete. With a single photo the toast refuses it, and the
        // count stays at one photo plus the add slot.
        menu.getListView().performItemClick(null, 0, 0); // delete
        assertEquals(app().getString(R.string.delete_avatar_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(2, screen.pictureAdapter.getItemCount());

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing()); // nothing changed: it just closes

        EditUsersInfoActivity again = Robolectric.setupActivity(EditUsersInfoActivity.class);
        again.binding.signatureItem.performClick();
        Intent ask = shadowOf(again).getNextStartedActivity();
        EditSignatureActivity edit = Robolectric.buildActivity(EditSignatureActivity.class, ask).setup().get();
        edit.binding.signatureInput.setText("周末去爬山");
        // The five-character signature leaves 25 of the counter's 30, the same limit the counter
        // test hits.
        assertEquals("25", edit.binding.remainingCount.getText().toString());
        shadowOf(edit).clickMenuItem(R.id.save);
        shadowOf(again).receiveResult(ask, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // The signature only reached this screen's memory. Back must now show the confirm dialog
        // instead of finishing, and the server must still lack it.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(again.isFinishing());
        assertTrue(MoneyTest.texts(ShadowDialog.getLatestDialog()).contains(app().getString(R.string.users_info_edit_back_tips)));
        assertFalse(server.user(10004).signature.equals("周末去爬山"));
    }

    /**
     * Gives a non-member user eight photos so the add tile sits at position 8. Tapping it must
     * offer membership, with 16 as the member limit, and lead to the member centre.
     */
    @Test
    public void nonMemberAtEightPhotosIsOfferedMembership() {
        agreePrivacy();
        UsersModel stored = server.user(10002);
        List<PictureModel> pictures = new ArrayList<>(stored.pictures);
        // Seven extra pictures on top of the user's one make eight. All of them reuse the avatar
        // URL, so no upload is needed.
        for (int i = 0; i < 7; i++) {
            stored.pictures.add(new PictureModel(900 + i, 720, 960, stored.avatarUrl, "image/jpeg", 0));
        }
        login("13800000002");
        EditUsersInfoActivity screen = Robolectric.setupActivity(EditUsersInfoActivity.class);
        // Restored as soon as the screen has loaded, since the screen works from its own copy from
        // then on.
        stored.pictures = pictures;
        MoneyTest.click(screen.binding.picturesRecyclerView, 8);
        List<String> texts = MoneyTest.texts(ShadowDialog.getLatestDialog());
        assertTrue(texts.contains(app().getString(R.string.open_member_max_add_picture_format, 16)));
        SettingsHelpTest.clickText(ShadowDialog.getLatestDialog(), app().getString(R.string.open_member));
        assertEquals(MemberCentreActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A province row then a city row must return both in the result intent and close the city
     * picker. A category row then a job row must return that job.
     */
    @Test
    public void cityAndJobPickersReturnTheChoice() {
        agreePrivacy();
        login("13800000001");
        CitySelActivity cities = Robolectric.setupActivity(CitySelActivity.class);
        // The adapter exists only once the city list has loaded.
        await(() -> cities.cityAdapter != null);
        MoneyTest.click(cities.binding.provinceRecycler, 2);
        MoneyTest.click(cities.binding.cityRecycler, 1);
        Intent city = shadowOf(cities).getResultIntent();
        ProvinceModel province = city.getParcelableExtra("province");
        CityModel chosen = city.getParcelableExtra("city");
        // The chosen city must be the second city of the returned province, matching the rows
        // tapped.
        assertEquals(province.cities.get(1).name, chosen.name);
        assertTrue(cities.isFinishing());

        EditJobsSelActivity jobs = Robolectric.setupActivity(EditJobsSelActivity.class);
        await(() -> jobs.jobAdapter != null);
        MoneyTest.click(jobs.binding.categoryList, 1);
        MoneyTest.click(jobs.binding.jobList, 0);
        JobModel job = shadowOf(jobs).getResultIntent().getParcelableExtra("job");
        assertEquals(jobs.jobCategories.get(1).jobs.get(0).name, job.name);
        // The city list is also kept in the disk cache under "city.json".
        assertTrue(CacheDiskUtils.getInstance().getString("city.json").length() > 0);
    }

    /**
     * A hometown is picked as province plus city through the real city picker. After saving, a
     * reopened editor shows both joined by a space, and the server stores the province.
     */
    @Test
    public void hometownPickedAsProvinceAndCityComesBackWhole() {
        agreePrivacy();
        login("13800000004");
        EditUsersInfoActivity screen = Robolectric.setupActivity(EditUsersInfoActivity.class);
        tap(screen.binding.hometownItem);
        Intent ask = shadowOf(screen).getNextStartedActivity();
        CitySelActivity cities = Robolectric.buildActivity(CitySelActivity.class, ask).setup().get();
        // Rows are found by their text, so the test does not depend on list positions.
        tap(MainDiscoveryTest.row(() -> cities.binding.provinceRecycler, "广东省"));
        tap(MainDiscoveryTest.row(() -> cities.binding.cityRecycler, "深圳市"));
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        shadowOf(screen).clickMenuItem(R.id.save);
        await(screen::isFinishing);

        EditUsersInfoActivity again = Robolectric.setupActivity(EditUsersInfoActivity.class);
        assertTrue(MoneyTest.texts(again.binding.hometownItem).contains("广东省 深圳市"));
        assertEquals("广东省", server.user(10004).hometownProvince.name);
    }

    /**
     * A long press on an answer row must open only the delete confirmation, without also starting
     * the answer editor as a tap would.
     */
    @Test
    public void longPressOnAnAnswerShowsItsMenuOnly() {
        agreePrivacy();
        MyAnswerModel answer = new MyAnswerModel();
        answer.id = 900;
        answer.content = "看一场老电影";
        // Seeded on the server before login, so the editor loads this answer with the profile.
        server.user(10004).myAnswers.add(answer);
        login("13800000004");
        EditUsersInfoActivity screen = Robolectric.setupActivity(EditUsersInfoActivity.class);
        View row = MainDiscoveryTest.row(() -> screen.binding.answersRecyclerView, "看一场老电影");
        screen.binding.scrollView.scrollTo(0, screen.binding.answersRecyclerView.getBottom()); // down to the answers
        longPress(row);
        assertTrue(MoneyTest.texts(ShadowDialog.getLatestDialog()).contains(app().getString(R.string.tips_delete_data)));
        assertNull(shadowOf(screen).getNextStartedActivity()); // not the answer's editor too
    }

    /**
     * The tag list is fetched and cached, two chips are chosen and saved, and a reopened picker
     * marks them from the cache. The user's tags are cleared again at the end.
     */
    @Test
    public void tagsPickerRequestsTagsAndSavesTheChosen() {
        agreePrivacy();
        login("13800000001");
        EditUsersTagsSelActivity screen = Robolectric.setupActivity(EditUsersTagsSelActivity.class);
        await(() -> screen.tagAdapter != null);
        assertTrue(CacheDiskUtils.getInstance().getString("tags.json").contains("旅行"));
        ChipGroup chips = MoneyTest.row(screen.binding.tagList, 0).findViewById(R.id.tag_group);
        // The first category has eight tags; chips 1 and 3 are the ones whose names are checked
        // after saving.
        assertEquals(8, chips.getChildCount());
        chips.getChildAt(1).performClick(); // 美食
        chips.getChildAt(3).performClick(); // 音乐

        shadowOf(screen).clickMenuItem(R.id.save);
        await(screen::isFinishing);
        List<String> names = new ArrayList<>();
        server.user(10001).usersTags.forEach(t -> names.add(t.name));
        // The server keeps the tags in the order they were tapped.
        assertEquals(List.of("美食", "音乐"), names);
        // The logged-in user's cached copy is updated too, not just the server's.
        assertEquals(2, manager.UserCache.getInstance().getUser().usersTags.size());

        EditUsersTagsSelActivity again = Robolectric.setupActivity(EditUsersTagsSelActivity.class); // now from the cache
        assertTrue(again.tagCategories.get(0).usersTags.get(1).isSel);
        // Resets the shared user's tags for later tests.
        server.user(10001).usersTags = new ArrayList<>();
    }

    /**
     * Without a tag list, save must not close the screen. With a cached list whose first category
     * has no usersTags at all, the picker must still load, and saving a chip from the second
     * category must work.
     */
    @Test
    public void tagsPickerWithNoListOrAnEmptyCategorySaves() {
        agreePrivacy();
        login("13800000001");
        // Makes the tag request fail, so the picker has no list at all.
        System.setProperty(ApiUrls.SERVER_PROPERTY, "http://127.0.0.1:1/"); // the tags can't be fetched
        EditUsersTagsSelActivity none = Robolectric.setupActivity(EditUsersTagsSelActivity.class);
        shadowOf(none).clickMenuItem(R.id.save);
        assertFalse(none.isFinishing());
        System.setProperty(ApiUrls.SERVER_PROPERTY, server.baseUrl());
        // The first category has no usersTags key, so its list arrives as absent rather than
        // empty.
        CacheDiskUtils.getInstance().put("tags.json", "[{\"name\":\"其他\"},{\"name\":\"爱好\",\"usersTags\":[{\"id\":2,\"name\":\"美食\"}]}]");
        EditUsersTagsSelActivity screen = Robolectric.setupActivity(EditUsersTagsSelActivity.class);
        ChipGroup chips = MoneyTest.row(screen.binding.tagList, 1).findViewById(R.id.tag_group);
        tap(chips.getChildAt(0));
        shadowOf(screen).clickMenuItem(R.id.save);
        await(screen::isFinishing);
        assertEquals("美食", server.user(10001).usersTags.get(0).name);
    }

    /**
     * Typing past a limit is cut at the limit and the counter stops at 0. Thirty characters plus
     * two extra keep 30, and 104 answer characters keep 100.
     */
    @Test
    public void signatureAndAnswerStopAtTheirCounters() {
        agreePrivacy();
        login("13800000004");
        EditSignatureActivity signature = Robolectric.setupActivity(EditSignatureActivity.class);
        signature.binding.signatureInput.setText("一二三四五六七八九十".repeat(3) + "多出");
        assertEquals(30, signature.binding.signatureInput.length());
        assertEquals("0", signature.binding.remainingCount.getText().toString());
        EditMyAnswerActivity answer = Robolectric.setupActivity(EditMyAnswerActivity.class);
        answer.binding.answerInput.setText("好".repeat(104));
        assertEquals(100, answer.binding.answerInput.length());
        assertEquals("0", answer.binding.remainingCount.getText().toString());
    }

    /**
     * A picked question opens the answer editor with its text. An empty answer is refused with a
     * toast. A typed answer is saved, the picker closes on the OK result, and the answered
     * question is no longer offered.
     */
    @Test
    public void questionPickedAndAnswered() {
        agreePrivacy();
        login("13800000004");
        MyProblemSelActivity screen = Robolectric.setupActivity(MyProblemSelActivity.class);
        // Three questions are offered before any is answered.
        await(() -> screen.problems.size() == 3);
        MoneyTest.click(screen.binding.recyclerView, 1);
        Intent ask = shadowOf(screen).getNextStartedActivity();
        MyProblemModel problem = ask.getParcelableExtra("my_problem");
        EditMyAnswerActivity answer = Robolectric.buildActivity(EditMyAnswerActivity.class, ask).setup().get();
        assertEquals(problem.content, answer.binding.problemContent.getText().toString());

        shadowOf(answer).clickMenuItem(R.id.save); // nothing typed
        assertEquals(app().getString(R.string.input_answer_tips), ShadowToast.getTextOfLatestToast());
        answer.binding.answerInput.setText("看一场老电影");
        shadowOf(answer).clickMenuItem(R.id.save);
        await(answer::isFinishing);
        // The editor reports RESULT_OK, which the picker relies on to close itself.
        assertEquals(Activity.RESULT_OK, shadowOf(answer).getResultCode());
        assertEquals("看一场老电影", server.user(10004).myAnswers.get(0).content);
        // Hands the OK result to the picker, which then finishes.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, new Intent());
        assertTrue(screen.isFinishing());

        MyProblemSelActivity next = Robolectric.setupActivity(MyProblemSelActivity.class);
        assertEquals(2, next.problems.size()); // the answered one is no longer offered
        // Clears the answer again so other tests see the user without answers.
        server.user(10004).myAnswers.clear();
    }
}
