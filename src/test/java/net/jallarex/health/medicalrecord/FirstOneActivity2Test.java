/*
 * Drives the record-entry screens end to end under Robolectric against the test backend. Each
 * screen is built from the intent that the previous one started, and the test checks what the
 * backend store holds after each step. A first visit runs through past illnesses, personal
 * history, marriage, family history, drugs, lab results and the last step, and is then reopened to
 * check that every value shows again. A follow-up is saved under a hospital without past history.
 * Smaller tests cover the weight range, the thyroid choices, a group added to the sugar list, and
 * saves that the server refuses once the session has ended.
 */
package net.jallarex.health.medicalrecord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.http.new_model.request.RecordAuxiliaryModel;
import net.jallarex.health.medicalrecord.adapter.SugarAdapter;
import net.jallarex.health.medicalrecord.domain.ItemMedicalBean;
import net.jallarex.health.medicalrecord.domain.ItemSugarBean;
import net.jallarex.health.testing.AppTest;
import net.jallarex.health.ui.archives.AddRecordActivity;
import net.jallarex.health.ui.archives.FamilyHistoryActivity;
import net.jallarex.health.ui.archives.HealthArchivesActivity;
import net.jallarex.health.ui.archives.MarryHistoryActivity;
import net.jallarex.health.ui.archives.PersonalHistoryActivity;

import static net.jallarex.health.ui.archives.HealthArchivesActivityTest.row;
import static net.jallarex.health.ui.archives.HealthArchivesActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstOneActivity2Test extends AppTest {

    /**
     * Runs before each test, so every backend call made by the screens carries a signed-in
     * session.
     */
    @Before
    public void signedIn() {
        signIn("13800000002", "123456");
    }

    /** Waits for the screen `from` starts next and opens it as the system would. */
    <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        // Peeking does not take the intent off the queue, so the wait does not consume it and the
        // next line can still read it.
        awaitMain(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent that was started, so the extras set by the
        // previous step reach it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** "确定" on the picker that is showing. */
    public static void pick() {
        // button1 is the dialog's positive button. Tests use it to accept the date the picker
        // shows.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after its posted reset). */
    public static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Matches on the start of each tag's text, so a tag whose text goes on past the name still
     * matches. If no child matches, the test fails with the missing name.
     */
    public static View tag(ViewGroup tags, String text) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (((TextView) tags.getChildAt(i)).getText().toString().startsWith(text)) {
                return tags.getChildAt(i);
            }
        }
        throw new AssertionError("no tag " + text);
    }

    /**
     * Looks up the field inside the given row or window, so the same id can be typed into within
     * one list row only.
     */
    static void type(View row, int id, String text) {
        ((EditText) row.findViewById(id)).setText(text);
    }

    /**
     * Reads a nested object of a stored row as a map. It gives null when the key is absent and
     * fails with a cast error when the value is not a map.
     */
    static Map<String, Object> saved(Map<String, Object> row, String key) {
        return (Map<String, Object>) row.get(key);
    }

    /** The symptoms picked on the complaint screen, handed back to the record. */
    void pickSymptoms(FirstOneActivity2 one, String... names) throws Exception {
        // Tapping the complaint row starts the symptom screen.
        click(one.findViewById(R.id.first_one_rl_2));
        // Peeked before next takes it off the queue: receiveResult needs this request to hand the
        // answer back.
        Intent request = shadowOf(one).peekNextStartedActivity();
        ComplaintActivity complaint = next(one, ComplaintActivity.class);
        RecyclerView groups = complaint.findViewById(R.id.drug_rv2);
        // Waiting for the first name is enough, as the groups fill together.
        awaitMain(() -> texts(groups).contains(names[0]));
        for (String name : names) {
            tag(row(groups, name).findViewById(R.id.item_complain_two_taglayout), name).performClick();
        }
        click(complaint.findViewById(R.id.img_right));
        // Robolectric does not carry results between screens by itself, so the picker's result
        // intent is delivered to the record screen by hand.
        shadowOf(one).receiveResult(request, Activity.RESULT_OK, shadowOf(complaint).getResultIntent());
    }

    @Test
    public void firstVisitIsSavedStepByStepAndShowsAgainWhenReopened() throws Exception {
        // The smoke-start picker defaults to the current month, so this is the value it is
        // expected to save.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        FirstOneActivity2 one = Robolectric.buildActivity(FirstOneActivity2.class,
                new Intent(context, FirstOneActivity2.class).putExtra("FIRSTVISIT", 1)).setup().get();
        pickSymptoms(one, "多饮", "乏力");
        // The hint counts the picked symptoms: two names give "2种".
        assertEquals("2种", ((TextView) one.findViewById(R.id.first_one_hint_2)).getText().toString());
        tag(one.findViewById(R.id.first_one_tfl_1), "高尿酸血症").performClick();
        // Each illness tag opens a date picker. Accepting it as shown saves "2010-01", as the
        // assertions below expect.
        pick();
        click(one.findViewById(R.id.first_one_ll_one_gxy));
        pick();
        click(one.findViewById(R.id.first_one_btn_next));

        PersonalHistoryActivity personal = next(one, PersonalHistoryActivity.class);
        // The first visit creates the first row of the records table. Its id links the history
        // rows read below.
        Map<String, Object> visit = backend.store.table("records").get(0);
        Object id = visit.get("id");
        // visit_type 1 marks the record as a first visit. The follow-up test expects 0.
        assertEquals(1, ((Number) visit.get("visit_type")).intValue());
        Map<String, Object> past = backend.store.first("past", "record_id", id);
        assertEquals("2010-01", saved(past, "hyperuricemia").get("time"));
        assertEquals("2010-01", saved(past, "hypertension").get("time"));
        // The smoke-count row must be hidden before the smoke time is picked.
        awaitMain(() -> personal.findViewById(R.id.rl_smoke_num).getVisibility() == View.GONE);
        click(personal.findViewById(R.id.re_smoke_time));
        pick();
        // The count field is found through the window's decor view rather than through
        // findViewById on the screen.
        type(personal.getWindow().getDecorView(), R.id.edit_smoke_num, "10");
        click(personal.findViewById(R.id.tv_next));

        MarryHistoryActivity marry = next(personal, MarryHistoryActivity.class);
        assertEquals(month, saved(backend.store.first("person", "record_id", id), "smoke").get("time"));
        click(marry.findViewById(R.id.re_marry_time));
        pick();
        type(marry.getWindow().getDecorView(), R.id.edit_son, "1");
        click(marry.findViewById(R.id.checkbox_bigson));
        click(marry.findViewById(R.id.checkbox_number_2));
        click(marry.findViewById(R.id.tv_next));

        FamilyHistoryActivity family = next(marry, FamilyHistoryActivity.class);
        Map<String, Object> marriage = backend.store.first("marriage", "record_id", id);
        assertEquals("1", saved(marriage, "marriage").get("son"));
        // Ticking the big-son box is stored as key 1 under macrosomia.
        assertEquals(1, ((Number) saved(marriage, "macrosomia").get("key")).intValue());
        RecyclerView diseases = family.findViewById(R.id.rcl_family);
        awaitMain(() -> texts(diseases).contains("(亲属)患有糖尿病"));
        // The disease row is tapped first, then the father box inside the same row.
        row(diseases, "(亲属)患有糖尿病").findViewById(R.id.rl_family_name).performClick();
        row(diseases, "(亲属)患有糖尿病").findViewById(R.id.cb_father).performClick();
        click(family.findViewById(R.id.tv_next));

        FirstTwActivity drugs = next(family, FirstTwActivity.class);
        Map<String, Object> diabetes = saved(backend.store.first("family", "record_id", id), "diabetes");
        // The family history keeps its flags as strings: "1" for the chosen disease and for the
        // father.
        assertEquals("1", diabetes.get("select"));
        assertEquals("1", saved(diabetes, "lineal").get("father"));
        click(drugs.findViewById(R.id.firstTw_tv_add_drug));
        // Kept so the drug editor's result can be handed back to the drug step.
        Intent request = shadowOf(drugs).peekNextStartedActivity();
        DrugEditActivity edit = next(drugs, DrugEditActivity.class);
        click(edit.findViewById(R.id.drug_edit_tv_drug_name));
        // The drug-name search opens a popup window, not a dialog, so it is found through the
        // application's shadow.
        PopupWindow popup = shadowOf((android.app.Application) context).getLatestPopupWindow();
        RecyclerView found = popup.getContentView().findViewById(R.id.pop_drag_rv);
        awaitMain(() -> texts(found).contains("二甲双胍"));
        row(found, "二甲双胍").performClick();
        ((EditText) edit.findViewById(R.id.item_drug_edit_et_value)).setText("500");
        click(edit.findViewById(R.id.img_right));
        shadowOf(drugs).receiveResult(request, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        click(drugs.findViewById(R.id.first_one_btn_next));

        // The complaint row, holding symptoms and medication, is only looked for once the drug
        // step has been left, which is when it is expected to exist.
        FirstThreeActivity tests = next(drugs, FirstThreeActivity.class);
        Map<String, Object> complaint = backend.store.first("complaints", "record_id", id);
        // On a first visit, symptoms are stored as a list of groups, and each group carries its
        // picked names.
        assertEquals(Arrays.asList("多饮", "乏力"), ((Map<String, Object>) ((List<?>) complaint.get("symptoms")).get(0)).get("name"));
        assertEquals("二甲双胍", ((Map<String, Object>) ((List<?>) complaint.get("medication")).get(0)).get("name"));
        RecyclerView results = tests.findViewById(R.id.item_sugar_parent_rv);
        // The results list fills only after this button expands it.
        click(tests.findViewById(R.id.sugar_parent_button));
        awaitMain(() -> texts(results).contains("糖化血红蛋白(HbA1c)"));
        type(row(results, "糖化血红蛋白(HbA1c)"), R.id.item_medical_number, "6.5");
        // Tapping the OGTT row opens its own screen, so its request is peeked next for the answer.
        click(row(results, "糖耐量试验(OGTT)"));
        Intent ogtt = shadowOf(tests).peekNextStartedActivity();
        SugarTestActivity sugar = next(tests, SugarTestActivity.class);
        View glucose = row(sugar.findViewById(R.id.sugar_test_rv), "葡萄糖(GIu)");
        click(glucose.findViewById(R.id.sugar_parent_button));
        RecyclerView hours = glucose.findViewById(R.id.item_sugar_parent_rv);
        awaitMain(() -> texts(hours).contains("0h"));
        type(row(hours, "2h"), R.id.item_medical_number, "7.8");
        click(sugar.findViewById(R.id.tv_save));
        shadowOf(tests).receiveResult(ogtt, Activity.RESULT_OK, shadowOf(sugar).getResultIntent());
        click(tests.findViewById(R.id.right_save));

        FirstFourActivity done = next(tests, FirstFourActivity.class);
        Map<String, Object> lab = backend.store.first("auxiliary", "record_id", id);
        assertEquals(6.5, ((Number) saved(saved(lab, "saccharify"), "hba1c").get("result_n")).doubleValue(), 0);
        // Five time points are saved in the order of the hours list. The value typed at "2h" lands
        // at index 3, and every other point stays null.
        assertEquals(Arrays.asList(null, null, null, 7.8, null), saved(saved(lab, "ogtt"), "glu").get("results_n"));
        click(done.findViewById(R.id.img_right));
        next(done, HealthArchivesActivity.class);
        // Reaching the archive screen must have closed every earlier step of the visit.
        assertTrue(one.isFinishing() && drugs.isFinishing() && tests.isFinishing());

        // The saved record is reopened by its id to check that each step shows what was stored.
        FirstOneActivity2 again = Robolectric.buildActivity(FirstOneActivity2.class, new Intent(context, FirstOneActivity2.class)
                .putExtra("FIRSTVISIT", 1).putExtra("MEDICALID", ((Number) id).intValue())).setup().get();
        TextView hint = again.findViewById(R.id.first_one_hint_2);
        ViewGroup ills = again.findViewById(R.id.first_one_tfl_1);
        // complaint_show fills the hint, past_show (answered apart) the illness tags
        awaitMain(() -> "2种".contentEquals(hint.getText()) && ills.getChildCount() > 0);
        // #40a5f3 is the text colour of a chosen tag. An unchosen one is #333333, as the thyroid
        // test shows.
        assertEquals(Color.parseColor("#40a5f3"), ((TextView) tag(ills, "高尿酸血症")).getCurrentTextColor());
        click(again.findViewById(R.id.first_one_btn_next));
        PersonalHistoryActivity personal2 = next(again, PersonalHistoryActivity.class);
        EditText smoked = personal2.findViewById(R.id.edit_smoke_num);
        awaitMain(() -> "10".contentEquals(smoked.getText()));
        click(personal2.findViewById(R.id.tv_next));
        MarryHistoryActivity marry2 = next(personal2, MarryHistoryActivity.class);
        EditText sons = marry2.findViewById(R.id.edit_son);
        awaitMain(() -> "1".contentEquals(sons.getText()));
        assertTrue(((CheckBox) marry2.findViewById(R.id.checkbox_bigson)).isChecked());
        assertTrue(((CheckBox) marry2.findViewById(R.id.checkbox_number_2)).isChecked());
        click(marry2.findViewById(R.id.tv_next));
        FamilyHistoryActivity family2 = next(marry2, FamilyHistoryActivity.class);
        RecyclerView diseases2 = family2.findViewById(R.id.rcl_family);
        // the rows show before the server's answer ticks their boxes
        awaitMain(() -> texts(diseases2).contains("(亲属)患有糖尿病")
                && ((CheckBox) row(diseases2, "(亲属)患有糖尿病").findViewById(R.id.cb_father)).isChecked());
        // Scrolls to the last family row and runs the looper before leaving, so the list's later
        // rows are laid out too.
        diseases2.scrollToPosition(diseases2.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(family2.findViewById(R.id.tv_next));
        FirstTwActivity drugs2 = next(family2, FirstTwActivity.class);
        awaitMain(() -> texts(drugs2.findViewById(R.id.firstTw_rv_drug)).contains("二甲双胍"));
        click(drugs2.findViewById(R.id.first_one_btn_next));
        FirstThreeActivity tests2 = next(drugs2, FirstThreeActivity.class);
        RecyclerView results2 = tests2.findViewById(R.id.item_sugar_parent_rv);
        click(tests2.findViewById(R.id.sugar_parent_button));
        // The stored HbA1c value must show in the list again.
        awaitMain(() -> texts(results2).contains("6.5"));
        click(row(results2, "糖耐量试验(OGTT)"));
        View glucose2 = row(next(tests2, SugarTestActivity.class).findViewById(R.id.sugar_test_rv), "葡萄糖(GIu)");
        click(glucose2.findViewById(R.id.sugar_parent_button));
        // The saved 2h reading shows again. The 0h row, which was never filled, shows only its
        // label and unit.
        assertEquals(Arrays.asList("2h", "mmol/L", "7.8"), texts(row(glucose2.findViewById(R.id.item_sugar_parent_rv), "2h")));
        assertEquals(Arrays.asList("0h", "mmol/L"), texts(row(glucose2.findViewById(R.id.item_sugar_parent_rv), "0h")));
    }

    @Test
    public void anOgttOpenedWithoutReadingsSavesTheTypedOnes() throws Exception {
        // Built with no start intent, so the OGTT screen opens with no readings at all.
        SugarTestActivity sugar = Robolectric.buildActivity(SugarTestActivity.class).setup().get();
        View glucose = row(sugar.findViewById(R.id.sugar_test_rv), "葡萄糖(GIu)");
        click(glucose.findViewById(R.id.sugar_parent_button));
        RecyclerView hours = glucose.findViewById(R.id.item_sugar_parent_rv);
        awaitMain(() -> texts(hours).contains("0h"));
        type(row(hours, "0h"), R.id.item_medical_number, "5.6");
        click(sugar.findViewById(R.id.tv_save));
        assertEquals(Activity.RESULT_OK, shadowOf(sugar).getResultCode());
        RecordAuxiliaryModel.AuxiliarySubModel saved = (RecordAuxiliaryModel.AuxiliarySubModel)
                shadowOf(sugar).getResultIntent().getSerializableExtra("entity");
        // The reading typed at 0h is saved at index 0 of the five time points. The rest stay null.
        assertEquals(Arrays.asList(5.6, null, null, null, null), saved.glu.results_n);
    }

    @Test
    public void aGroupAddedToASugarListKeepsItsOwnValues() throws Exception {
        SugarTestActivity sugar = Robolectric.buildActivity(SugarTestActivity.class).setup().get();
        List<List<ItemMedicalBean>> groups = new ArrayList<>();
        // A single group holding one 0h row with an empty value, kept here so the test can read
        // the beans after editing.
        groups.add(new ArrayList<>(Arrays.asList(new ItemMedicalBean("0h", false, "mmol/L", ItemMedicalBean.TV_ET_TV, ""))));
        RecyclerView list = sugar.findViewById(R.id.sugar_test_rv);
        list.setAdapter(new SugarAdapter(Arrays.asList(new ItemSugarBean(groups, "门诊", true))));
        awaitMain(() -> texts(list).contains("+ 添加"));
        // The add button appends a second group to the list that was passed in.
        click(list.findViewById(R.id.item_medical_add_item));
        RecyclerView visits = list.findViewById(R.id.item_sugar_parent_rv);
        awaitMain(() -> visits.getChildCount() == 2);
        type(visits.getChildAt(1), R.id.item_medical_number, "7.8");
        // Typing into the new group changes only that group's bean, and the first keeps its empty
        // value, so the added group does not share beans with the first.
        assertEquals(Arrays.asList("", "7.8"), Arrays.asList(groups.get(0).get(0).value, groups.get(1).get(0).value));
    }

    @Test
    public void followUpIsSavedUnderItsHospitalWithoutPastHistoryAndShowsAgain() throws Exception {
        // A first visit at hospital 1, inserted straight into the store, gives the signed-in user
        // a hospital to add a follow-up under.
        Map<String, Object> firstVisit = new java.util.LinkedHashMap<>();
        firstVisit.put("user", backend.store.table("users").get(0).get("id"));
        firstVisit.put("hospital_id", 1L);
        firstVisit.put("doctor_id", 0);
        firstVisit.put("visit_type", 1);
        backend.store.insert("records", firstVisit);
        AddRecordActivity add = Robolectric.buildActivity(AddRecordActivity.class).setup().get();
        RecyclerView hospitals = add.findViewById(R.id.rcl_record);
        awaitMain(() -> texts(hospitals).contains("市第一人民医院"));
        click(row(hospitals, "市第一人民医院").findViewById(R.id.tv_add_record));
        FirstOneActivity2 one = next(add, FirstOneActivity2.class);
        // A follow-up hides the past-illness section of the first screen.
        assertEquals(View.GONE, one.findViewById(R.id.first_one_ll_1).getVisibility());
        pickSymptoms(one, "多饮");
        click(one.findViewById(R.id.first_one_btn_next));

        FirstTwActivity drugs = next(one, FirstTwActivity.class);
        // The follow-up is the second row of records, after the inserted first visit.
        Map<String, Object> visit = backend.store.table("records").get(1);
        // visit_type 0 marks a follow-up, and it keeps the hospital it was added under.
        assertEquals(0, ((Number) visit.get("visit_type")).intValue());
        assertEquals(1, ((Number) visit.get("hospital_id")).intValue());
        click(drugs.findViewById(R.id.firstTw_tv_add_insulin));
        Intent request = shadowOf(drugs).peekNextStartedActivity();
        DrugEditActivity edit = next(drugs, DrugEditActivity.class);
        click(edit.findViewById(R.id.drug_edit_tv_drug_name));
        RecyclerView found = shadowOf((android.app.Application) context).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_drag_rv);
        awaitMain(() -> texts(found).contains("门冬胰岛素"));
        // Searching from the insulin button lists insulins only, without the oral drug.
        assertTrue(!texts(found).contains("二甲双胍"));
        click(row(found, "门冬胰岛素"));
        ((EditText) edit.findViewById(R.id.item_insulin_edit_add_et_one)).setText("8");
        click(edit.findViewById(R.id.img_right));
        shadowOf(drugs).receiveResult(request, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        click(drugs.findViewById(R.id.first_one_btn_next));

        FirstThreeActivity tests = next(drugs, FirstThreeActivity.class);
        Object id = visit.get("id");
        Map<String, Object> complaint = backend.store.first("follow_complaints", "record_id", id);
        // A follow-up complaint stores its symptoms as a plain list of names, unlike a first
        // visit's groups.
        assertEquals(Arrays.asList("多饮"), complaint.get("symptoms"));
        Map<String, Object> insulin = (Map<String, Object>) ((List<?>) complaint.get("medication")).get(0);
        assertEquals("门冬胰岛素", insulin.get("name"));
        assertEquals(8.0, ((Number) saved(saved(insulin, "dosage"), "values").get("morning")).doubleValue(), 0);
        // A follow-up writes neither past history nor a first-visit complaint.
        assertTrue(backend.store.where("past", "record_id", id).isEmpty());
        assertTrue(backend.store.where("complaints", "record_id", id).isEmpty());

        FirstOneActivity2 again = Robolectric.buildActivity(FirstOneActivity2.class, new Intent(context, FirstOneActivity2.class)
                .putExtra("FIRSTVISIT", 0).putExtra("MEDICALID", ((Number) id).intValue())).setup().get();
        TextView hint = again.findViewById(R.id.first_one_hint_2);
        awaitMain(() -> "1种".contentEquals(hint.getText()));
        click(again.findViewById(R.id.first_one_btn_next));
        FirstTwActivity drugs2 = next(again, FirstTwActivity.class);
        // The insulin row shows its four doses joined by dashes, with the unit after them.
        assertEquals(Arrays.asList("门冬胰岛素", "8.0-0.0-0.0-0.0 /u"), texts(drugs2.findViewById(R.id.firstTw_rv_insulin)));
    }

    @Test
    public void theFamilyStepHandsTheComplaintIdItWasGivenOnToTheDrugStep() throws Exception {
        FamilyHistoryActivity family = Robolectric.buildActivity(FamilyHistoryActivity.class, new Intent(context,
                FamilyHistoryActivity.class).putExtra("FIRSTVISIT", 1).putExtra("MEDICALID", 5).putExtra("id", 7)).setup().get();
        // Waits until the family load has reached the backend before leaving the step.
        awaitMain(() -> backend.log.contains("GET cloud.health.example /api/family/edit"));
        click(family.findViewById(R.id.tv_next));
        // The id given to the family step is passed on unchanged to the drug step.
        assertEquals(7, next(family, FirstTwActivity.class).getIntent().getIntExtra("id", 0));
    }

    @Test
    public void aWeightOutside30To300KgIsNotSaved() throws Exception {
        FirstOneActivity2 one = Robolectric.buildActivity(FirstOneActivity2.class,
                new Intent(context, FirstOneActivity2.class).putExtra("FIRSTVISIT", 1)).setup().get();
        click(one.findViewById(R.id.first_one_ll_one_fp));
        RecyclerView fat = one.findViewById(R.id.first_one_rv_hint);
        awaitMain(() -> texts(fat).contains("体重"));
        // 29.5 kg falls just below the 30 kg floor.
        type(row(fat, "体重"), R.id.item_medical_number, "29.5");
        click(one.findViewById(R.id.first_one_btn_next));
        awaitMain(() -> "体重范围为30-300kg".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // A weight out of range stops the save: the store has no past row and no next screen is
        // started.
        assertTrue(backend.store.table("past").isEmpty());
        assertEquals(null, shadowOf(one).peekNextStartedActivity());
    }

    @Test
    public void hyperAndHypothyroidismExcludeEachOther() throws Exception {
        FirstOneActivity2 one = Robolectric.buildActivity(FirstOneActivity2.class,
                new Intent(context, FirstOneActivity2.class).putExtra("FIRSTVISIT", 1)).setup().get();
        ViewGroup tags = one.findViewById(R.id.first_one_tfl_1);
        click(tag(tags, "甲亢"));
        pick();
        // Picking the second thyroid illness deselects the first, as the tag colours show.
        click(tag(tags, "甲减"));
        pick();
        assertEquals(Color.parseColor("#333333"), ((TextView) tag(tags, "甲亢")).getCurrentTextColor());
        assertEquals(Color.parseColor("#40a5f3"), ((TextView) tag(tags, "甲减")).getCurrentTextColor());
        click(one.findViewById(R.id.first_one_btn_next));
        next(one, net.jallarex.health.ui.archives.PersonalHistoryActivity.class);
        Map<String, Object> thyroid = saved(backend.store.table("past").get(0), "thyroid");
        // type 2 is stored when the second tag is chosen. The next test stores type 1 for the
        // first tag alone.
        assertEquals(2, ((Number) thyroid.get("type")).intValue());
        assertEquals("2010-01", thyroid.get("time"));
    }

    @Test
    public void aThyroidDateStaysWhenItsPickerIsOpenedAgainAndCancelled() throws Exception {
        FirstOneActivity2 one = Robolectric.buildActivity(FirstOneActivity2.class,
                new Intent(context, FirstOneActivity2.class).putExtra("FIRSTVISIT", 1)).setup().get();
        ViewGroup tags = one.findViewById(R.id.first_one_tfl_1);
        click(tag(tags, "甲亢"));
        pick();
        click(tag(tags, "甲亢"));
        // button2 is the picker's negative button. Cancelling must keep the date accepted before.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        click(one.findViewById(R.id.first_one_btn_next));
        next(one, PersonalHistoryActivity.class);
        Map<String, Object> thyroid = saved(backend.store.table("past").get(0), "thyroid");
        assertEquals(1, ((Number) thyroid.get("type")).intValue());
        assertEquals("2010-01", thyroid.get("time"));
    }

    @Test
    public void aFollowUpWhoseSaveIsRefusedShowsTheServersMessage() throws Exception {
        FirstOneActivity2 one = Robolectric.buildActivity(FirstOneActivity2.class,
                new Intent(context, FirstOneActivity2.class).putExtra("FIRSTVISIT", 0).putExtra("MEDICALID", 7)).setup().get();
        pickSymptoms(one, "多饮");
        // the session has ended on the server meanwhile
        backend.store.tokens.clear();
        click(one.findViewById(R.id.first_one_btn_next));
        awaitMain(() -> "请先登录".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The refused save starts no next screen.
        assertEquals(null, shadowOf(one).peekNextStartedActivity());
    }

    @Test
    public void aFirstVisitWhoseSaveIsRefusedLeavesTheScreenUsable() throws Exception {
        FirstOneActivity2 one = Robolectric.buildActivity(FirstOneActivity2.class,
                new Intent(context, FirstOneActivity2.class).putExtra("FIRSTVISIT", 1).putExtra("MEDICALID", 7)).setup().get();
        ViewGroup ills = one.findViewById(R.id.first_one_tfl_1);
        // The illness tags have loaded, so any dialog from that load has ended before the save is
        // tried.
        awaitMain(() -> ills.getChildCount() > 0);
        // the session has ended on the server meanwhile
        backend.store.tokens.clear();
        click(one.findViewById(R.id.first_one_btn_next));
        awaitMain(() -> "请先登录".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // After the refusal no dialog is left showing over the screen.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
