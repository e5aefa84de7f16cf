/*
 * Robolectric tests that open screens directly from their own start instead of through the
 * launcher, run them against StandInServer, and check toasts, screen text and the records the
 * server stores. Every test goes through start (or calls server() and programStart() itself)
 * before it touches an activity. Screens opened for a result are handled in one of two ways:
 * answer() returns a made-up result, while pickIn() runs the real picker and passes its result
 * back. Because StandInServer's store keeps records between calls, the create tests count records
 * before submitting and then check for exactly one more.
 */
package com.mz.djt.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.mz.djt.AppTestSupport;
import com.mz.djt.R;
import com.mz.djt.demo.CameraDemoActivity;
import com.mz.djt.stub.server.StandInServer;
import com.mz.djt.ui.CameraActivity;
import com.mz.djt.ui.archivesTown.account.VillageVetAccountActivity;
import com.mz.djt.ui.components.TextColForSelectLayout;
import com.mz.djt.ui.task.cdjy.choose.LocationMapActivity;
import com.mz.djt.ui.task.dcfk.SignatureActivity;
import com.mz.djt.ui.task.dcfk.other.DiagnosisListActivity;
import com.mz.djt.ui.task.dcfk.other.DrugOperatorListActivity;
import com.mz.djt.ui.task.dcfk.other.FeedListActivity;
import com.mz.djt.ui.task.dcfk.other.SupervisionDiagnosisActivity;
import com.mz.djt.ui.task.dcfk.other.SupervisionDrugOperatorActivity;
import com.mz.djt.ui.task.dcfk.other.SupervisionFeedActivity;
import com.mz.djt.ui.task.dcfk.other.choose.SelectFactoryActivity;
import com.mz.djt.ui.test.NetTestActivity;
import com.mz.djt.ui.test.TestEntranceActivity;
import com.mz.djt.ui.test.TestMainActivity;
import com.mz.djt.ui.test.TestRetailListActivity;
import com.mz.module_common.ExampleActivity;
import com.mz.module_common.pages.FormsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import static com.mz.djt.AppTestSupport.click;
import static com.mz.djt.AppTestSupport.next;
import static com.mz.djt.AppTestSupport.screenText;
import static com.mz.djt.AppTestSupport.settle;
import static com.mz.djt.AppTestSupport.texts;
import static com.mz.djt.AppTestSupport.toast;
import static com.mz.djt.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The entry points the launcher does not reach: the second entrance TestEntranceActivity
 * and what its buttons open, TestRetailListActivity, the CameraActivity demo and module_common's
 * ExampleActivity; each from its own start with the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {

    // ---- helpers -------------------------------------------------------------------------------

    /** Starts an activity from its own start, as the system does. */
    private static <T extends Activity> T start(Class<T> c) {
        // server() and programStart() run before buildActivity, so the activity created by setup()
        // starts with both already in place.
        AppTestSupport.server();
        AppTestSupport.programStart();
        // setup() takes the activity through create, start, resume and visible; the settle that
        // follows lets startup work run before the caller reads the screen.
        T a = Robolectric.buildActivity(c).setup().get();
        settle(300);
        return a;
    }

    /** The row of a list under {@code root} with a text containing {@code text}. */
    private static View row(View root, String text) {
        // The lambda can only capture effectively final locals, so the row it finds is handed out
        // through this one-element array.
        View[] row = new View[1];
        try {
            // waitUntil retries the whole search, because list rows can appear only after data
            // loads.
            waitUntil(() -> (row[0] = rowIn(root, text)) != null);
        } catch (AssertionError e) {
            // The timeout AssertionError is replaced by one that lists every text under root
            // joined by " | ", so a failure shows what the screen did hold.
            throw new AssertionError("no row \"" + text + "\" in: " + String.join(" | ", texts(root)));
        }
        return row[0];
    }

    /**
     * Depth-first search that returns only a direct child of some RecyclerView; plain views never
     * match themselves, so a tree without a RecyclerView yields null. A RecyclerView is also a
     * ViewGroup: when none of its rows match, the search goes on into their children and can find
     * rows of a nested list.
     */
    private static View rowIn(View v, String text) {
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++) {
                // The first row in layout order wins, and the match is a substring, so "test6"
                // would also match a row reading "test60".
                for (String t : texts(rv.getChildAt(i))) if (t.contains(text)) return rv.getChildAt(i);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = rowIn(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void tapRow(View root, String text) {
        // row waits for the row or fails with the screen's texts. The click goes to the row's
        // R.id.container if that view exists and has a click listener, otherwise to the row
        // itself.
        View row = row(root, text);
        // some rows take the tap on an inner container
        View inner = row.findViewById(R.id.container);
        (inner != null && inner.hasOnClickListeners() ? inner : row).performClick();
        // A short settle lets whatever the click started run before the next step.
        settle(100);
    }

    /** Answers the screen {@code from} opened for a result with {@code data}, as it would return. */
    private static Intent answer(Activity from, Class<?> expected, Intent data) {
        // peek reads the pending for-result start without removing it, so the class check can run
        // first; getNextStartedActivityForResult then removes it so later peeks see the next
        // request.
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), request.getComponent().getClassName());
        shadowOf(from).getNextStartedActivityForResult();
        // The original request intent is passed back so Robolectric can match it to its request
        // code, then from's onActivityResult gets RESULT_OK with data.
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, data);
        settle(200);
        return request;
    }

    /** Runs the screen {@code from} opened for a result; {@code use} works it; its result goes back. */
    private static void pickIn(Activity from, java.util.function.Consumer<Activity> use) {
        // The request is peeked before next(from) opens the picker, so the intent is still in hand
        // for receiveResult below.
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        Activity picker = next(from);
        settle(300);
        use.accept(picker);
        // Whatever result code and intent the picker set through setResult while use ran are sent
        // back unchanged to from.
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle(300);
    }

    /** What LocationMapActivity hands back for the place the user picked on the map. */
    private static Intent place() {
        // Keys address, longitude and latitude; the camera demo test later looks for this
        // longitude, 113.63, in its longitude field.
        return new Intent().putExtra("address", "东湖镇商业街18号").putExtra("longitude", 113.63).putExtra("latitude", 34.76);
    }

    /** What SignatureActivity hands back after the representative signed and the picture was uploaded. */
    private static Intent signature() {
        // The URL travels under the key "result".
        return new Intent().putExtra("result", "http://files.example:8002/fileoss/sign_entry.png");
    }

    // ---- the second entrance -------------------------------------------------------------------

    @Test
    public void testEntranceOpensTheRoleScreens() {
        TestEntranceActivity entrance = start(TestEntranceActivity.class);
        // Each pair is an entrance button and a menu item the opened TestMainActivity must show;
        // for example R.id.chang must lead to navigation_yzcda.
        int[][] roles = {{R.id.village_vet_temp, R.id.navigation_shda}, {R.id.town_vet, R.id.navigation_shda}, {R.id.chang, R.id.navigation_yzcda}};
        for (int[] role : roles) {
            click(entrance, role[0]);
            // Each loop clicks the same entrance again; next takes the screen opened by that
            // click.
            TestMainActivity main = next(entrance);
            BottomNavigationView nav = main.findViewById(R.id.navigation);
            assertNotNull(nav.getMenu().findItem(role[1]));
            assertTrue(screenText(main).startsWith("新闻列表"));
        }
        // the network test logs in through module_common's client (app.sso.login)
        click(entrance, R.id.net_test);
        NetTestActivity net = next(entrance);
        // The count is read before the click, so the wait asks for exactly one more login call.
        int before = StandInServer.callCount("app.sso.login");
        click(net, R.id.btn_login);
        waitUntil(() -> StandInServer.callCount("app.sso.login") == before + 1);
    }

    @Test
    public void testRetailListOpensTheVetAccount() {
        TestRetailListActivity list = start(TestRetailListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_right);
        // The click needs a fourth row (index 3), so the wait asks for more than three children.
        waitUntil(() -> rows.getChildCount() > 3);
        rows.getChildAt(3).performClick();
        // getNextStartedActivity removes the started intent it returns.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(VillageVetAccountActivity.class.getName(), opened.getComponent().getClassName());
    }

    // ---- the three supervision forms behind the second entrance --------------------------------

    /** Signed in through the app as a government vet, then the second entrance. */
    private static TestEntranceActivity entranceSignedIn() {
        // The login comes first, so the entrance and the forms it opens start as this signed-in
        // user.
        AppTestSupport.loginAs("originvet", "123456");
        return start(TestEntranceActivity.class);
    }

    /** Picks the enterprise named {@code name} in SelectFactoryActivity. */
    private static void pickEnterprise(Activity form, String name) {
        // Checks that the pending request really targets SelectFactoryActivity, then taps the row
        // holding name in the picker's list and returns its result.
        assertEquals(SelectFactoryActivity.class.getName(), shadowOf(form).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        pickIn(form, picker -> tapRow(picker.findViewById(R.id.recycler_view), name));
    }

    @Test
    public void supervisionFeedCreateListOpen() {
        TestEntranceActivity entrance = entranceSignedIn();
        click(entrance, R.id.feed_operator);
        SupervisionFeedActivity form = next(entrance);
        // Waits for the check items to load before taking the count, so the count is taken after
        // the form has loaded.
        waitUntil(() -> AppTestSupport.filled(form.findViewById(R.id.check_item)));
        int before = StandInServer.store().all("forageSupervision").size();
        // the app's own rule: an enterprise first
        click(form, R.id.submit);
        assertEquals("请选择经营企业", toast());
        click(form, R.id.business_name);
        pickEnterprise(form, "丰收饲料经营部");
        // two products typed into the rows the add button opens
        click(form, R.id.product_details);
        // Each add_button click appends a row, and the last child is taken as the new one; this
        // works because two rows fit on screen.
        pickIn(form, products -> {
            RecyclerView rows = products.findViewById(R.id.stables_list);
            for (String name : new String[]{"育肥猪配合饲料", "蛋鸡浓缩饲料"}) {
                click(products, R.id.add_button);
                settle(100);
                View row = rows.getChildAt(rows.getChildCount() - 1);
                assertNotNull("no row to type in", row);
                ((android.widget.EditText) row.findViewById(R.id.product_name).findViewById(R.id.col_value)).setText(name);
            }
            // R.id.right is expected to finish the picker; pickIn then hands its result to the
            // form.
            click(products, R.id.right);
            waitUntil(products::isFinishing);
        });
        // The product_details column shows the number of products returned, here 2.
        assertEquals("2", AppTestSupport.colValue(form, R.id.product_details));
        click(form, R.id.location);
        answer(form, LocationMapActivity.class, place());
        click(form, R.id.iv_supervision_signature);
        answer(form, SignatureActivity.class, signature());
        ((android.widget.EditText) form.findViewById(R.id.suggestion)).setText("台账需补全");
        click(form, R.id.submit);
        waitUntil(form::isFinishing);
        assertEquals(before + 1, StandInServer.store().all("forageSupervision").size());
        List<JsonObject> stored = StandInServer.store().all("forageSupervision");
        // The last stored record is the new one, and its businessProducList must name both
        // products.
        String products = stored.get(stored.size() - 1).get("businessProducList").toString();
        assertTrue(products, products.contains("育肥猪配合饲料") && products.contains("蛋鸡浓缩饲料"));

        // the list shows it and opens it read-only
        FeedListActivity list = start(FeedListActivity.class);
        tapRow(list.findViewById(R.id.recycler_view), "丰收饲料经营部");
        SupervisionFeedActivity look = next(list);
        // The status must read "已生效"; the reopened form hides its submit button and shows the
        // saved suggestion.
        waitUntil(() -> texts(look.findViewById(R.id.status)).contains("已生效"));
        assertEquals(View.GONE, look.findViewById(R.id.submit).getVisibility());
        assertTrue(screenText(look).contains("台账需补全"));
    }

    @Test
    public void supervisionFeedProductRowsKeepTheirText() {
        TestEntranceActivity entrance = entranceSignedIn();
        click(entrance, R.id.feed_operator);
        SupervisionFeedActivity form = next(entrance);
        click(form, R.id.product_details);
        // Names are collected in order on both sides, so any loss, swap or duplicate makes the
        // lists differ.
        List<String> typed = new java.util.ArrayList<>(), returned = new java.util.ArrayList<>();
        pickIn(form, products -> {
            RecyclerView rows = products.findViewById(R.id.stables_list);
            // more rows than the screen holds: scrolling down to each new one reuses rows scrolled away
            for (int i = 0; i < 8; i++) {
                click(products, R.id.add_button);
                rows.scrollToPosition(i);
                settle(100);
                typed.add("饲料" + i);
                ((android.widget.EditText) rows.findViewHolderForAdapterPosition(i).itemView
                        .findViewById(R.id.product_name).findViewById(R.id.col_value)).setText("饲料" + i);
            }
            click(products, R.id.right);
            waitUntil(products::isFinishing);
            // The result is read inside the lambda, from the finished picker, before pickIn passes
            // it to the form.
            for (Object p : shadowOf(products).getResultIntent().getParcelableArrayListExtra("supervisionProducts")) {
                returned.add(((com.mz.djt.bean.SupervisionProductBean) p).getProductName());
            }
        });
        // Expected order is 饲料0 through 饲料7.
        assertEquals(typed, returned);
    }

    @Test
    public void supervisionDiagnosisCreateListOpen() {
        TestEntranceActivity entrance = entranceSignedIn();
        click(entrance, R.id.animal_diagnosis);
        SupervisionDiagnosisActivity form = next(entrance);
        waitUntil(() -> AppTestSupport.filled(form.findViewById(R.id.check_item)));
        int before = StandInServer.store().all("cureSupervision").size();
        click(form, R.id.location);
        // This form gets its location first; submitting without a treatment site must then give
        // the toast below.
        answer(form, LocationMapActivity.class, place());
        // the app's own rule: the treatment site next
        click(form, R.id.submit);
        assertEquals("请选择诊疗点", toast());
        click(form, R.id.business_name);
        pickEnterprise(form, "安康动物诊疗所");
        click(form, R.id.iv_supervision_signature);
        answer(form, SignatureActivity.class, signature());
        ((android.widget.EditText) form.findViewById(R.id.suggestion)).setText("处方笺需留存");
        click(form, R.id.submit);
        waitUntil(form::isFinishing);
        // The success toast is checked after the form finishes and before the stored count.
        assertEquals("提交成功", toast());
        assertEquals(before + 1, StandInServer.store().all("cureSupervision").size());

        DiagnosisListActivity list = start(DiagnosisListActivity.class);
        tapRow(list.findViewById(R.id.recycler_view), "安康动物诊疗所");
        SupervisionDiagnosisActivity look = next(list);
        waitUntil(() -> texts(look.findViewById(R.id.status)).contains("已生效"));
        assertTrue(screenText(look).contains("处方笺需留存"));
        // The address from place() must reappear when the saved record is reopened.
        assertTrue(screenText(look).contains("东湖镇商业街18号"));
    }

    @Test
    public void supervisionDrugOperatorCreateListOpen() {
        TestEntranceActivity entrance = entranceSignedIn();
        click(entrance, R.id.drug_operator);
        SupervisionDrugOperatorActivity form = next(entrance);
        // This form gets a settle before the count, since no wait on check items comes first here.
        settle(300);
        int before = StandInServer.store().all("drugSupervision").size();
        // the first check item is found wanting
        RecyclerView checks = form.findViewById(R.id.check_item);
        waitUntil(() -> AppTestSupport.filled(checks));
        // Tapping the title opens the first check item, and the settle lets its content show
        // before content_switch is clicked.
        checks.getChildAt(0).findViewById(R.id.title_container).performClick();
        settle(100);
        checks.getChildAt(0).findViewById(R.id.content_switch).performClick();
        click(form, R.id.location);
        answer(form, LocationMapActivity.class, place());
        click(form, R.id.iv_supervision_signature);
        answer(form, SignatureActivity.class, signature());
        ((android.widget.EditText) form.findViewById(R.id.suggestion)).setText("冷藏柜温度记录缺失");
        click(form, R.id.submit);
        waitUntil(form::isFinishing);
        assertEquals(before + 1, StandInServer.store().all("drugSupervision").size());
        List<JsonObject> stored = StandInServer.store().all("drugSupervision");
        // The stored mapList must contain "is_ok":2 for the item marked as wanting.
        assertTrue(stored.get(stored.size() - 1).get("mapList").toString().contains("\"is_ok\":2"));

        DrugOperatorListActivity list = start(DrugOperatorListActivity.class);
        // The row is found by the text "产地检疫员", not by the enterprise name, and the screen it
        // opens must carry the record in the extra drugOperDuChaBean.
        tapRow(list.findViewById(R.id.recycler_view), "产地检疫员");
        Intent open = shadowOf(list).peekNextStartedActivityForResult().intent;
        assertTrue(open.hasExtra("drugOperDuChaBean"));
        SupervisionDrugOperatorActivity look = next(list);
        settle(300);
        assertTrue(screenText(look).contains("冷藏柜温度记录缺失"));
    }

    // ---- the CameraActivity demo ----------------------------------------------------------------

    @Test
    public void cameraDemoTakesAMarkedPhoto() throws Exception {
        CameraDemoActivity demo = start(CameraDemoActivity.class);
        // the type through module_common's RadioDialog
        demo.findViewById(R.id.tcfsl_type).performClick();
        // The type is picked in the newest dialog by tapping the row "坑道" in its window's decor
        // view; the field must then show it.
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "坑道");
        assertTrue(texts(demo.findViewById(R.id.tcfsl_type)).contains("坑道"));
        // a photo needs a place first
        RecyclerView photos = demo.findViewById(R.id.rv_photos);
        // At first the list holds only the add cell; tapping it without a location must give the
        // toast "请先定位".
        waitUntil(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).performClick();
        assertEquals("请先定位", toast());
        demo.findViewById(R.id.tcfsl_location).performClick();
        answer(demo, LocationMapActivity.class, place());
        // The longitude 113.63 from place() must show in the longitude field.
        assertTrue(texts(demo.findViewById(R.id.tcfsl_longitude)).contains("113.63"));

        // with a note the photo gets its five-line watermark
        ((com.mz.djt.ui.components.TextColLayout) demo.findViewById(R.id.tcl_extra)).setValue("路面破损");
        // the camera: CameraActivity starts the phone's camera, which writes the picture where asked
        photos.getChildAt(0).performClick();
        Intent request = shadowOf(demo).peekNextStartedActivityForResult().intent;
        // The photo cell must open CameraActivity for a result.
        assertEquals(CameraActivity.class.getName(), request.getComponent().getClassName());
        Activity camera = next(demo);
        settle(200);
        Dialog choose = ShadowDialog.getLatestDialog();
        // In CameraActivity's choice dialog the second option is hidden, and the first starts
        // ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT uri.
        assertEquals(View.GONE, choose.findViewById(R.id.bottom_select_two).getVisibility());
        choose.findViewById(R.id.bottom_select_one).performClick();
        Intent shoot = shadowOf(camera).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        Uri out = shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test does the camera app's part: it writes a 64x48 JPEG under FileUtil.PATH_APP_IMG,
        // named after the last path segment of the uri.
        File picture = new File(com.mz.djt.utils.FileUtil.PATH_APP_IMG, out.getLastPathSegment());
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "jpg", picture);
        // The capture is answered with RESULT_OK and no data, since the picture is already in the
        // file named by EXTRA_OUTPUT.
        shadowOf(camera).receiveResult(shoot, Activity.RESULT_OK, null);
        waitUntil(camera::isFinishing);
        // CameraActivity's own result is forwarded to the demo.
        shadowOf(demo).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        settle(300);
        // the marked, uploaded photo sits before the add cell
        waitUntil(() -> photos.getAdapter().getItemCount() == 2);
        // The result URL must begin with the upload address prefix.
        assertTrue(shadowOf(camera).getResultIntent().getStringExtra("result").startsWith("http://files.example:8002/fileoss/"));
    }

    // ---- module_common's example ------------------------------------------------------------------

    @Test
    public void exampleActivityDialogAndForms() {
        ExampleActivity example = start(ExampleActivity.class);
        click(example, R.id.radio_dialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The row "test6" is tapped in the dialog's window; both toast checks follow, and the
        // dialog must then be closed.
        tapRow(dialog.getWindow().getDecorView(), "test6");
        assertTrue(toast().startsWith("result:"));
        assertTrue(toast().contains("text=test6"));
        assertFalse(dialog.isShowing());
        click(example, R.id.web_view);
        Activity forms = next(example);
        // The web_view button must open FormsActivity itself, checked by exact class, with "Forms"
        // on screen.
        assertEquals(FormsActivity.class, forms.getClass());
        assertTrue(screenText(forms).contains("Forms"));
    }

    // ---- the network layer's file upload ---------------------------------------------------------

    @Test
    public void uploadFilePostsTheFileToTheGivenAddress() throws Exception {
        // No activity is involved, but the server and program start are still set up before the
        // client is used.
        AppTestSupport.server();
        AppTestSupport.programStart();
        String url = "http://files.example:8002/fileoss/upload.png";
        // A form body with one "file" part of three bytes typed image/png.
        okhttp3.MultipartBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("file", "a.png", okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), new byte[]{1, 2, 3})).build();
        // execute() runs the call synchronously; the checks read the request as it was sent: the
        // method is POST, the URL is the given one unchanged, and the reply is a 2xx.
        retrofit2.Response<String> reply = com.wellenia.RetrofitClient.getRetrofitServices().uploadFile(url, body).execute();
        assertEquals("POST", reply.raw().request().method());
        assertEquals(url, reply.raw().request().url().toString());
        assertTrue(reply.isSuccessful());
    }
}
