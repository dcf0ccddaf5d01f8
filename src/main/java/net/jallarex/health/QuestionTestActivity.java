/*
 * Loads one questionnaire on a background thread and shows its questions one at a time as a list
 * of checkbox options, then hands the collected answers to QuestionFinishActivity. The fetch fills
 * the shared per-question fields (title, seltype, testNum, split) and the raw and Gson-typed
 * copies of the response. The index i selects which question those fields describe. The next
 * button saves the current selection as an INFOID/ANSWER map and loads question i+1. The back
 * arrow drops the last saved answer and reloads question i-1. TestAdapter rebuilds its rows from
 * split and records choices into temp and score, so every question change must reset those fields
 * before notifyDataSetChanged.
 */
package net.jallarex.health;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.QuestionTest;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.TTDialogUtil;

public class QuestionTestActivity extends TTBaseActivity {
    public static final String TAG = "QuestionTestActivity";

    private ImageView img_back;
    private TextView tv_question_num;
    private TextView tv_question_title;
    private ListView lv_question_test;
    /**
     * One map per answered question, in answer order; upTest pops the last entry, so its size
     * stays equal to i.
     */
    private List<Map<String, String>> answer;
    private Button btn_questionaire_next;
    private Handler handler = new Handler();
    private ResultEntity resultEntity;
    private String RETMSG = "";
    private Gson json = new Gson();
    private List<QuestionTest.ResultEntity.OutTableEntity> outTableEntities;
    private WaitLayer waitLayer;
    private String mQuzID;
    private CommonServiceImpl commonServiceImpl;
    /**
     * Option strings of the current question, one per list row; each piece is parsed as the text
     * after the first "=" up to the first "}".
     */
    private String[] split;
    private String title;
    private List<QuestionTest.ResultEntity.OutTableEntity.SelectEntity> select1;
    private String testNum;
    private QuestionTest mQuestionTest;
    /**
     * Map being filled for the current question; a fresh instance is created after each save, so
     * the map already held in answer is not changed later.
     */
    private Map<String, String> checked = new HashMap<>();
    /**
     * Selected options of the current question keyed by row position; its values become the saved
     * ANSWER text.
     */
    private Map<Integer, String> temp = new HashMap<>();
    private String seltype;
    private TestAdapter mAdapter;
    private String testAnwser;

    /**
     * Chosen row position per question, used as the column into scoreAll; entries start at 0 and
     * single-choice taps set -1 or the picked position.
     */
    private int[] score;
    private int sumScore;
    private Runnable getQuestionTest = new Runnable() {
        @Override
        public void run() {
            // Runs on the worker thread started in onAfterOnCreate; everything touching views
            // below is posted back through handler.
            resultEntity = commonServiceImpl.getQuestionTest(mQuzID);
            // Only a tag of "1" is handled; any other reply, or null, leaves the list without an
            // adapter.
            if (resultEntity != null && resultEntity.getTag().equals("1")) {
                String s = json.toJson(resultEntity);
                // Options are read from the raw response rather than the typed entity, and the
                // same path is used again for later questions in onClick and upTest.
                String select = resultEntity.getResult().getOutTable().get(0).get(0).get("select").toString();
                split = select.split(",");
                // Serialising the response and parsing it back yields the typed QuestionTest view
                // of the same data.
                mQuestionTest = json.fromJson(s, QuestionTest.class);
                outTableEntities = mQuestionTest.getResult().getOutTable().get(0);
                title = outTableEntities.get(0).getName();
                seltype = outTableEntities.get(0).getSeltype();
                select1 = outTableEntities.get(0).select;
                testNum = outTableEntities.get(0).getId();
                // Sized to the question count, so setScore walks one scoreAll row per question.
                score = new int[outTableEntities.size()];
                upDateTitle();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Keeps a single adapter instance so later questions can refresh it with
                        // notifyDataSetChanged instead of setting a new one.
                        if (mAdapter == null) {
                            mAdapter = new TestAdapter();
                        }
                        lv_question_test.setAdapter(mAdapter);
                    }
                });
            }
        }
    };
    private Runnable updateView = new Runnable() {
        @Override
        public void run() {
            TTDialogUtil.showMyToast(QuestionTestActivity.this, RETMSG);
        }
    };

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_questionary);
        img_back = (ImageView) findViewById(R.id.img_back);
        tv_question_num = (TextView) findViewById(R.id.tv_question_num);
        tv_question_title = (TextView) findViewById(R.id.tv_question_title);
        lv_question_test = (ListView) findViewById(R.id.lv_question_test);
        btn_questionaire_next = (Button) findViewById(R.id.btn_questionaire_next);
        init();
        commonServiceImpl = new CommonServiceImpl();
        new Thread(getQuestionTest).start();

    }

    private void init() {
        img_back.setOnClickListener(this);
        btn_questionaire_next.setOnClickListener(this);
        answer = new ArrayList<Map<String, String>>();
        try {
            mQuzID = getIntent().getStringExtra("QUZID");
        } catch (Exception e) {

        }
    }


    /**
     * 动态添加checkbox并监听checkbox选择状态
     *
     * @param num
     */
    private void addSubject(final int num) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < num; i++) {
                    CheckBox mBox = new CheckBox(QuestionTestActivity.this);
                    mBox.setTextColor(Color.BLACK);
                    // Assumes num does not exceed split.length.
                    mBox.setText(split[i]);
                    mBox.setId(101 + i);
                    mBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            int id = buttonView.getId();
                            if (seltype.equals("1") || !isChecked) {

                            }
                            Toast.makeText(QuestionTestActivity.this, "点击了checkbox" + id, Toast.LENGTH_SHORT).show();
                        }
                    });

                }

            }
        });
    }

    /**
     * 更新 问题编号以及标题
     */
    private void upDateTitle() {
        // Posting lets this be called from the fetch thread as well as from click handlers.
        handler.post(new Runnable() {
            @Override
            public void run() {
                tv_question_title.setText(title);
                // Shows a 1-based position, e.g. i = 0 with 10 questions gives "1/10".
                tv_question_num.setText(i + 1 + "/" + outTableEntities.size());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                upTest();
                break;
            case R.id.btn_questionaire_next:
                // An empty temp means no option of the current question is checked.
                if (temp.size() == 0) {
                    Toast.makeText(this, "至少选择一题！", Toast.LENGTH_SHORT).show();
                } else {
                    // i is advanced first, so the test below compares the next index against the
                    // question count.
                    i++;
                    //回答完最后一题后自动跳转完成界面
                    if ((i + 1) > outTableEntities.size()) {
                        checked.put("INFOID", "" + testNum);
                        // Stores the selected option texts in the list's toString form, e.g. a
                        // single pick "Text" is saved as "[Text]".
                        checked.put("ANSWER", temp.values().toString());
                        answer.add(checked);
                        LogUtils.d("答题:" + answer.toString());
                        LogUtils.d("infoID:" + testNum.toString());
                        Intent mIntent = new Intent(this, QuestionFinishActivity.class);
                        // The answer list is passed as a Serializable extra together with the quiz
                        // id.
                        mIntent.putExtra("QuestionTestActivity", (Serializable) answer);
                        mIntent.putExtra("ID", mQuzID);
                        // Only quiz "2" carries a score; mQuzID must be non-null here.
                        if (mQuzID.equals("2")) {
                            setScore();
                            mIntent.putExtra("score", sumScore);
                        }
                        mIntent.putExtras(mIntent);
                        startActivity(mIntent);
                        finish();

                    } else {
                        checked.put("INFOID", "" + testNum);
                        checked.put("ANSWER", temp.values().toString());
                        answer.add(checked);
                        // Fresh maps are needed because answer keeps a reference to the old
                        // checked map.
                        temp = new HashMap<>();
                        checked = new HashMap<>();
                        // Makes the adapter uncheck each recycled row as it is rebound for the new
                        // question.
                        isNext = true;

                        title = outTableEntities.get(i).getName();
                        seltype = outTableEntities.get(i).getSeltype();
                        select1 = outTableEntities.get(i).select;
                        testNum = outTableEntities.get(i).getId();
                        split = resultEntity.getResult().getOutTable().get(0).get(i).get("select").toString().split(",");
                        upDateTitle();
                        // Rebuilds the rows from the new split, so split must be replaced before
                        // this call.
                        mAdapter.notifyDataSetChanged();
                    }

                }

                break;
            default:
                break;
        }
    }

    /**
     * One row per question index and one column per option position; setScore reads
     * scoreAll[i][score[i]], so the question count must not exceed these 10 rows and each stored
     * position must fit its row.
     */
    private int[][] scoreAll = {
            {0, 15, 18, 21},
            {0, 14, 23},
            {0, 6},
            {0, 5},
            {17, 0},
            {5, 0},
            {0, 6},
            {0, 0, 8},
            {0, -2},
            {0, -5}

    };

    private void setScore() {

        // Example: positions 3,2,1,0,0,0,1,2,1,1 add 21+23+6+0+17+5+6+8-2-5 = 79.
        for (int i = 0; i < score.length; i++) {
            sumScore += scoreAll[i][score[i]];
        }
        LogUtils.d("成绩一共:" + sumScore);


    }

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Return键对话框
     */
    public void showExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle("确定退出吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onBackPressed();
                    }
                })
                .setNegativeButton("取消", null)
                .setMessage("现在退出需要重新答题！").show();
    }

    /**
     * 上一题（VS）返回键，回退界面
     */
    public void upTest() {
        try {
            // Stepping back from the first question makes i -1, which leaves the screen instead of
            // reloading a question.
            i--;
            Log.e(TAG, i+":当前");
            if (i < 0) {
                super.onBackPressed();
            } else {
                // Removes the answer saved when moving past the question now being reshown, so it
                // can be answered again.
                answer.remove(answer.size() - 1);
                // Resets that question's choice to the first column of scoreAll.
                score[i] = 0;
                temp = new HashMap<>();
                checked = new HashMap<>();
                title = outTableEntities.get(i).getName();
                seltype = outTableEntities.get(i).getSeltype();
                select1 = outTableEntities.get(i).select;
                testNum = outTableEntities.get(i).getId();
                // Reloads the options of question i the same way onClick does for the next
                // question.
                split = resultEntity.getResult().getOutTable().get(0).get(i).get("select").toString().split(",");
                upDateTitle();
                mAdapter.notifyDataSetChanged();
            }


        } catch (Exception e) {
            // Any exception here is only logged, and i keeps its decremented value.
            e.printStackTrace();
        }
    }

    class TestAdapter extends BaseAdapter {
        public HashMap<Integer, Boolean> isSelected;

        @Override
        public int getCount() {
            // Row count equals the option count of the current question, so split must be set
            // before the adapter is attached.
            return split.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Standard holder pattern: an inflated row keeps its CheckBox in the tag for reuse.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(QuestionTestActivity.this).inflate(R.layout.item_chooese, parent, false);
                vh.cb = (CheckBox) convertView.findViewById(R.id.ct_test);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            if (isNext) {
                // The listener from the row's earlier binding is still attached at this point, so
                // unchecking here runs that old listener.
                vh.cb.setChecked(false);
            }


            vh.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // seltype "1" means single choice; other values allow several options.
                    if (seltype.equals("1")) {
                        if (isChecked) {
//                            获得此item的layout页
                            int count = parent.getChildCount();
                            for (int j = 0; j < count; j++) {
                                if (j != position) {
//                                  通过父view的getChild方法，获得任意checkbox对应的view,并通过该view找到checkbox即可
                                    CheckBox cb = (CheckBox) parent.getChildAt(j).findViewById(R.id.ct_test);
                                    // Unchecking a sibling runs its listener with isChecked false,
                                    // which clears temp and sets score[i] to -1 before the code
                                    // below runs.
                                    cb.setChecked(false);
                                }
                            }

                            // After the siblings were cleared, temp normally lacks this position,
                            // so the pick is stored, e.g. checking row 2 leaves temp {2: its text}
                            // and score[i] = 2.
                            if (!temp.containsKey(position)) {
                                temp.clear();
                                score[i] = -1;
                                temp.put(position, split[position].split("=")[1].split("\\}")[0]);
                                score[i] = position;
                            } else {
                                score[i] = -1;
                                temp.clear();
                            }

                        } else {
                            score[i] = -1;
                            temp.clear();
                        }
                    } else {
                        if (isChecked) {
                            // Multi-choice adds or removes only this row's text and leaves score
                            // untouched.
                            temp.put(position, split[position].split("=")[1].split("\\}")[0]);
                        } else {
                            if (temp.containsKey(position)) {
                                temp.remove(position);
                            }
                        }
                    }

                }
            });
            vh.cb.setTextColor(Color.BLACK);
            // For an option piece "{k=Text}", splitting on "=" gives "Text}", and splitting that
            // on "}" gives the label "Text".
            testAnwser = split[position].split("=")[1].split("\\}")[0];
            vh.cb.setText("  " + testAnwser);
            return convertView;




        }

        public class ViewHolder {
            CheckBox cb;
        }
    }

    int i = 0;//显示的问题序号，同时也作为List数组的索引
    /**
     * Only onClick sets it, to true, so after the first next every later bind starts each row
     * unchecked.
     */
    private boolean isNext = false;//是否处于点击下一题状态


}
