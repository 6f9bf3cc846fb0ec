package com.obronix.app.home;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.obronix.app.AppTestBase;
import com.obronix.app.R;
import com.obronix.app.activity.PopActivity;
import com.obronix.app.controller.UserController;
import com.obronix.app.fragment.home.HomeBaseScoreFragment;
import com.obronix.app.fragment.home.HomeScoreResultFragment;
import com.obronix.app.fragment.user.UserLoginFragment;
import com.obronix.tframework.view.iosdialog.wheel.wheelcity.WheelView;
import com.obronix.tframework.view.iosdialog.wheel.wheelcity.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The points simulator on the Home tab, its pages and the result the server computes. */
public class HomeScoreTest extends AppTestBase {

    /** Page 1 shows the form; the area select narrows the police select; next opens page 2. */
    @Test
    public void firstPageShowsTheFormAndTheAreaNarrowsThePolice() {
        // Each test registers its own number on a new server.
        Activity main = startLoggedIn("13900000001");
        assertEquals("基本信息", text(main, R.id.tv_title));
        assertTrue(text(main, R.id.tv_tip).contains("请如实填写申请人的基本信息"));
        assertEquals(asList("姓名", "身份证号", "所属警区", "派出所", "学历"), titles(main));
        // Both selects start on their first option. The police select uses the first station of
        // the first area.
        assertEquals("东城警区", value(main, "所属警区"));
        assertEquals("东华派出所", value(main, "派出所"));

        Dialog areas = open(main, "所属警区");
        assertEquals("请选择所属警区", ((TextView) areas.findViewById(R.id.tf_alert_title)).getText().toString());
        assertEquals(asList("东城警区", "西城警区", "南城警区"), options(areas));
        // Changing the area resets the police select to the new area's first station.
        choose(areas, 1);
        assertEquals("西城警区", value(main, "所属警区"));
        assertEquals("西单派出所", value(main, "派出所"));
        Dialog police = open(main, "派出所");
        assertEquals(asList("西单派出所", "月坛派出所"), options(police));
        choose(police, 1);
        assertEquals("月坛派出所", value(main, "派出所"));

        enter(main, "姓名", "张三");
        enter(main, "身份证号", "110101199001011234");
        // Option 2 is 本科, which the server counts as 20.
        choose(open(main, "学历"), 2);
        assertEquals("本科", value(main, "学历"));
        click(main, R.id.tv_next);
        settle();

        // page 2: the server's base counts the education chosen on page 1 (100 + 20)
        PopActivity page2 = next(main, PopActivity.class);
        settle();
        assertTrue(PopActivity.gCurrentFragment instanceof HomeBaseScoreFragment);
        assertEquals("加分项", text(page2, R.id.tv_type));
        assertEquals("120", score(page2, "基础分"));
    }

    /** Page 1 loaded again when the main screen comes back lists each police station once. */
    @Test
    public void comingBackBeforeNextListsEachPoliceStationOnce() {
        Activity main = startLoggedIn("13900000005");
        // Pausing and resuming reloads page 1. Its stations must not be appended to the ones
        // already listed.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        settle();
        assertEquals(asList("东华派出所", "朝阳门派出所"), options(open(main, "派出所")));
    }

    /** An area without police stations, first or chosen, leaves the police select empty for the server to refuse. */
    @Test
    public void anAreaWithoutPoliceStationsLeavesThePoliceSelectEmpty() throws Exception {
        // The seed is changed before the app starts, so the form the server serves has no stations
        // for the first area.
        java.lang.reflect.Field seed = com.zenvinia.stub.ApiServer.class.getDeclaredField("seed");
        seed.setAccessible(true);
        for (com.google.gson.JsonElement field : ((com.google.gson.JsonObject) seed.get(server)).getAsJsonObject("score_form")
                .getAsJsonArray("pages").get(0).getAsJsonObject().getAsJsonArray("field_list")) {
            if ("police".equals(field.getAsJsonObject().get("code").getAsString())) {
                // 东城警区 (the first area) loses its two stations
                field.getAsJsonObject().getAsJsonArray("option_list").remove(1);
                field.getAsJsonObject().getAsJsonArray("option_list").remove(0);
            }
        }
        Activity main = startLoggedIn("13900000006");
        assertEquals(asList("姓名", "身份证号", "所属警区", "派出所", "学历"), titles(main));
        assertEquals("东城警区", value(main, "所属警区"));
        // No text and no hint: the field is blank.
        assertEquals(asList(), texts(row(main, "派出所").findViewById(R.id.tv_integral_content)));

        choose(open(main, "所属警区"), 1);
        assertEquals("西单派出所", value(main, "派出所"));
        // Going back to the first area clears the police select rather than keeping 西单派出所.
        choose(open(main, "所属警区"), 0);
        assertEquals(asList(), texts(row(main, "派出所").findViewById(R.id.tv_integral_content)));
        enter(main, "姓名", "张三");
        enter(main, "身份证号", "110101199001011234");
        click(main, R.id.tv_next);
        settle();
        assertEquals("请选择派出所", lastToast());
    }

    /** A select dialog closed without an answer leaves its wheel's position to no later dialog. */
    @Test
    public void aDialogClosedWithoutAnAnswerLeavesNoPositionBehind() {
        Activity main = startLoggedIn("13900000007");
        Dialog education = open(main, "学历");
        ((WheelView) education.findViewById(R.id.wheel)).setCurrentItem(3);
        education.cancel();
        // Confirming a new dialog at once takes its own first option, not position 3 from the
        // cancelled one.
        open(main, "所属警区").findViewById(R.id.tf_alert_positive).performClick();
        settle();
        assertEquals("东城警区", value(main, "所属警区"));

        enter(main, "姓名", "张三");
        enter(main, "身份证号", "110101199001011234");
        click(main, R.id.tv_next);
        settle();
        PopActivity page2 = next(main, PopActivity.class);
        settle();
        Dialog house = open(page2, "住房情况");
        ((WheelView) house.findViewById(R.id.wheel)).setCurrentItem(2);
        house.cancel();
        open(page2, "住房情况").findViewById(R.id.tf_alert_positive).performClick();
        settle();
        // Position 2 is 自有住房, worth 15. A 0 shows the cancelled turn did not carry over.
        assertEquals("0", score(page2, "本页加分"));
    }

    /** The values of every page reach the server's result; back starts the Home tab again from page 1. */
    @Test
    public void resultIsWhatTheServerComputesFromTheValuesOfEveryPage() {
        Activity main = startLoggedIn("13900000002");
        // 100 + 本科 20 | 4 years * 3 + 自有住房 15 + 2 times * 1 | 1 late tax * 5 + 一般失信 10
        Activity result = simulate(main, "张三", 2, "4", 2, "2", "29", "1", 1, "-15");
        assertEquals("134", text(result, R.id.tv_total_score));
        assertEquals("120", text(result, R.id.tv_base_score));
        assertEquals("29", text(result, R.id.tv_plus_score));
        assertEquals("15", text(result, R.id.tv_reduce_score));
        assertEquals("张三", text(result, R.id.tv_name));
        assertEquals("110101199001011234", text(result, R.id.tv_cardid));

        click(result, R.id.tv_back);
        settle();
        // Back from the result closes page 2, page 3 and the result together.
        for (Activity screen : screens) {
            assertTrue(screen.isFinishing());
        }
        // the Home tab shows again and has gone back to page 1
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        settle();
        assertEquals("基本信息", text(main, R.id.tv_title));
        // The name is empty again, so the row shows its hint.
        assertEquals("请输入姓名", value(main, "姓名"));

        // 100 + 硕士 30 | 10 years * 3 + 备案租赁 5 | 3 late tax * 5 + 严重失信 30
        result = simulate(main, "李四", 3, "10", 1, "", "35", "3", 2, "-45");
        assertEquals("120", text(result, R.id.tv_total_score));
        assertEquals("130", text(result, R.id.tv_base_score));
        assertEquals("35", text(result, R.id.tv_plus_score));
        assertEquals("45", text(result, R.id.tv_reduce_score));
        assertEquals("李四", text(result, R.id.tv_name));
    }

    /** The form's rules: a logged-out user is sent to log in; a required field left empty is refused; a minus field subtracts. */
    @Test
    public void firstPageRulesAndAnEmptyAndAMinusField() {
        Activity main = startLoggedIn("13900000003");
        // Signed out after start, so next leads to login instead of page 2.
        UserController.getInstance().signout();
        click(main, R.id.tv_next);
        next(main, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof UserLoginFragment);

        // main is replaced by a new app start for a new user.
        main = startLoggedIn("13900000004");
        enter(main, "身份证号", "110101199001011234");
        click(main, R.id.tv_next);
        settle();
        assertEquals("请填写姓名", lastToast());
        // The refusal starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        // filled in, next asks for page 2 again, not page 3
        enter(main, "姓名", "王五");
        click(main, R.id.tv_next);
        settle();
        PopActivity page2 = next(main, PopActivity.class);
        settle();
        assertEquals("加分项", text(page2, R.id.tv_type));
        // nothing entered on page 2, one minus field on page 3
        click(page2, R.id.tv_next);
        settle();
        PopActivity page3 = next(page2, PopActivity.class);
        settle();
        assertEquals("减分项", text(page3, R.id.tv_type));
        enter(page3, "纳税逾期次数", "2");
        click(page3, R.id.tv_next);
        settle();
        Activity result = next(page3, PopActivity.class);
        settle();
        // No education chosen adds 0: base 100, minus 2×5=10, total 90.
        assertEquals("90", text(result, R.id.tv_total_score));
        assertEquals("100", text(result, R.id.tv_base_score));
        assertEquals("0", text(result, R.id.tv_plus_score));
        assertEquals("10", text(result, R.id.tv_reduce_score));
    }

    /** The screens simulate went through. */
    private final List<Activity> screens = new ArrayList<>();

    /**
     * Fills the three pages (option indexes of the wheels, counts typed), checks each later page's sum that the
     * server answers when a select is chosen, and follows next to the result.
     */
    private Activity simulate(Activity main, String name, int education, String years, int house, String volunteer,
            String pagePlus, String lateTax, int credit, String pageMinus) {
        enter(main, "姓名", name);
        enter(main, "身份证号", "110101199001011234");
        choose(open(main, "学历"), education);
        click(main, R.id.tv_next);
        settle();
        PopActivity page2 = next(main, PopActivity.class);
        settle();
        // Page 2 is recognised here by its window title rather than by tv_type.
        assertEquals("加分项", text(page2, R.id.pop_title));
        enter(page2, "社保缴纳年限", years);
        enter(page2, "志愿服务", volunteer);
        choose(open(page2, "住房情况"), house);
        // choosing asks the server for the page's points so far
        assertEquals(pagePlus, score(page2, "本页加分"));
        click(page2, R.id.tv_next);
        settle();
        PopActivity page3 = next(page2, PopActivity.class);
        settle();
        assertEquals("减分项", text(page3, R.id.tv_type));
        enter(page3, "纳税逾期次数", lateTax);
        choose(open(page3, "信用记录"), credit);
        assertEquals(pageMinus, score(page3, "本页减分"));
        click(page3, R.id.tv_next);
        settle();
        PopActivity result = next(page3, PopActivity.class);
        settle();
        assertTrue(PopActivity.gCurrentFragment instanceof HomeScoreResultFragment);
        screens.addAll(asList(page2, page3, result));
        return result;
    }

    private static ListView rows(Activity screen) {
        return (ListView) screen.findViewById(R.id.lv_home);
    }

    private static View row(Activity screen, String title) {
        ListView rows = rows(screen);
        // Only rows the ListView has laid out are searched. A row scrolled off screen is not
        // found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // a page's sum row shows its title beside the score
            TextView shown = row.findViewById(R.id.tv_integral_max_score);
            // A row without a shown sum title is matched by its item title.
            if (shown == null || !shown.isShown()) {
                shown = row.findViewById(R.id.tv_integral_title);
            }
            if (title.equals(shown.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static List<String> titles(Activity screen) {
        List<String> out = new ArrayList<>();
        ListView rows = rows(screen);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_integral_title);
            if (title.isShown()) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    /** What a row shows as its value: the text or hint of its field. */
    private static String value(Activity screen, String title) {
        View row = row(screen, title);
        TextView field = row.findViewById(R.id.tv_integral_content);
        // Select rows show the TextView and input rows the EditText. The visible one is read.
        if (field.getVisibility() != View.VISIBLE) {
            field = row.findViewById(R.id.et_integral_content);
        }
        // Gives the hint when the field is empty. It throws if the field shows neither text nor
        // hint.
        return texts(field).get(0);
    }

    private static String score(Activity screen, String title) {
        return ((TextView) row(screen, title).findViewById(R.id.tv_integral_score)).getText().toString();
    }

    private void enter(Activity screen, String title, String text) {
        ((TextView) row(screen, title).findViewById(R.id.et_integral_content)).setText(text);
    }

    /** Taps a select row and answers the dialog it opens. */
    private Dialog open(Activity screen, String title) {
        row(screen, title).findViewById(R.id.tv_integral_content).performClick();
        // The dialog just opened by the click is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static List<String> options(Dialog dialog) {
        WheelView wheel = dialog.findViewById(R.id.wheel);
        try {
            // Reads the wheel's private viewAdapter field, so renaming that field breaks this
            // helper.
            java.lang.reflect.Field f = WheelView.class.getDeclaredField("viewAdapter");
            f.setAccessible(true);
            WheelViewAdapter adapter = (WheelViewAdapter) f.get(wheel);
            List<String> out = new ArrayList<>();
            for (int i = 0; i < adapter.getItemsCount(); i++) {
                // A null convert view makes the adapter build a new view for each option.
                out.addAll(texts(adapter.getItem(i, null, null)));
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Turns the dialog's wheel to an option and confirms it. */
    private void choose(Dialog dialog, int option) {
        ((WheelView) dialog.findViewById(R.id.wheel)).setCurrentItem(option);
        // The positive button confirms the choice. settle lets the server's page sum arrive.
        dialog.findViewById(R.id.tf_alert_positive).performClick();
        settle();
    }
}
