/*
 * Runs a quiz over one feature's question bank. The bank comes from a local cache file or, when
 * that is empty, from the network, and is then cached, parsed into SubjectBean items and shown one
 * question at a time with a list of choices. A collapsible pager of numbered grids lets the user
 * jump to any question; its grid size is worked out from the screen before the bank loads. Each
 * answer plays a sound, appends a topicId/isCorrect record to finishedArray and advances after one
 * second. On a confirmed exit the records are uploaded with the featureId before the activity
 * finishes, and the star button toggles the current question's collected state on the server.
 */
package com.obdario.jinglunstudent.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.adapter.AnswerAdapter;
import com.obdario.jinglunstudent.adapter.QuestionNumAdapter;
import com.obdario.jinglunstudent.adapter.QuestionViewPagerAdapter;
import com.obdario.jinglunstudent.base.BaseActivity;
import com.obdario.jinglunstudent.bean.SubjectBean;
import com.obdario.jinglunstudent.http.HttpData;
import com.obdario.jinglunstudent.jinterface.onAnswerClickListener;
import com.obdario.jinglunstudent.utils.SaveLocalUtil;
import com.obdario.jinglunstudent.utils.SystemUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：专项练习答题页面
 */


@SuppressLint("NewApi")
public class SpecialexerciseAnswerActivity extends BaseActivity implements
        View.OnClickListener, onAnswerClickListener, AdapterView.OnItemClickListener {
    private ViewPager viewPager;//习题分页
    private QuestionViewPagerAdapter viewAdapter;
    private ArrayList<GridView> pageGrids;//习题分页
    private LinearLayout pointLayout;//进度点
    private LinearLayout anim_ly;//动画控件

    private TextView title;

    private TextView answerNum;
    private ListView answerListView;//选项列表
    private TextView questionContent;//题目内容

    private ImageView back;
    private ImageView starright;
    private ImageView uparrow;


    /**
     * Letters handed to AnswerAdapter for the choice rows; a choice's position in this list is
     * what gets compared with the correct answer.
     */
    private String[] option = {"A", "B", "C", "D"};
    private int spacing = 10;//间隔
    private int numColumns = 7;//列数
    /**
     * calculateData overwrites numColumns and pageSize from the screen size before any grid is
     * built, so these are only starting values.
     */
    private int pageSize = 49;//每页题数

    /**
     * Index into banks, not a question number: the counter shows it plus one, and it can sit one
     * past the end after the last answer.
     */
    private int subjectCurrentNum = 0;//当前题目序号
    private SubjectBean beanCurrent;//当前题目
    /**
     * Set while an answer's one-second delay runs, so further taps are ignored.
     */
    private boolean isAnswered = false;//已答，下一题还没出来
    private ImageView[] indicator_imgs;
    private int pageCount = 0;//页数
    /**
     * Page the pager last reported as selected; onItemClick needs it to turn a grid position into
     * a bank index.
     */
    private int selectIndex = 0;//当前选中的页
    private int subjectTotalNum = 0;//总题数
    private ArrayList<SubjectBean> banks;
    private boolean isCollect = false;
    /**
     * True while the number panel is expanded; indicator dots are recolored only then.
     */
    private boolean isShow;
    private int screenWidth;
    private int screenHeight;
    /**
     * Height of one grid row, used as the pager height while the panel is collapsed.
     */
    private int oneHeight;
    private Dialog exitDialog;
    private String featureId;

    private SaveLocalUtil saveLocalUtil;

    private SoundPool sp;//声明一个SoundPool
    private int sucessMusic;
    private int failMusic;

    /**
     * Holds one {topicId, isCorrect} object per answer given in this session, sent when leaving.
     */
    private JSONArray finishedArray;//已做题的数据
    private JSONObject finishedObject;//已做题的数据对象


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specialanswer);
        featureId = getIntent().getStringExtra("featureId");
        // The cache file is keyed by the feature id parsed as an integer, so a missing or
        // non-numeric extra makes Integer.valueOf throw here.
        saveLocalUtil = new SaveLocalUtil(this, Integer.valueOf(featureId));
        finishedObject = new JSONObject();
        finishedArray = new JSONArray();
        // Must run before the question bank is read, because initViewPager and onItemClick use the
        // numColumns and pageSize set here.
        calculateData();
        initViews();
        try {
            getSubjectBank();
        } catch (JSONException e) {
            e.printStackTrace();
            showMsgFail();
        }
    }
    private void initViews() {
        String titleString = getIntent().getStringExtra("title");
        title = (TextView) findViewById(R.id.title_subject);
        title.setText(titleString+"  ");

        answerNum = (TextView) findViewById(R.id.answernum);
        pointLayout = (LinearLayout) findViewById(R.id.indicator);
        answerListView = (ListView) findViewById(R.id.answer_listview);
        questionContent = (TextView) findViewById(R.id.questioncontent);
        back = (ImageView) findViewById(R.id.public_iv_back);
        back.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.myviewpager);
        starright= (ImageView) findViewById(R.id.public_iv_right);
        starright.setOnClickListener(this);
        anim_ly = (LinearLayout) findViewById(R.id.anim_ly);
        uparrow = (ImageView) findViewById(R.id.shangjiantou);
        uparrow.setOnClickListener(this);
        // SoundPool 参数1：设置允许同时播放多少个音频声音	  参数2：设置音频流的类型： 一般使用系统的AudioManager流		参数三：设置音频的质量
        sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        // SoundPool loads asynchronously; the returned ids are what onAnswerClick later passes to
        // play.
        sucessMusic = sp.load(this, R.raw.sucess, 1);
        failMusic = sp.load(this, R.raw.failed, 1);
    }

    /**
     * 初始化习题分页列表
     */
    void initViewPager() {
        // Float division so a partial page counts: 100 questions with pageSize 49 gives 100/49f ≈
        // 2.04, rounded up to 3 pages.
        pageCount = (int) Math.ceil(subjectTotalNum / (float) pageSize);
        indicator_imgs = new ImageView[pageCount];
        pageGrids = new ArrayList<GridView>();
        for (int i = 0; i < pageCount; i++) {
            GridView numPage = new GridView(this);
            // Each grid gets the total, its page index and the page size, the same figures
            // onItemClick uses to map a tapped cell back to a bank index.
            numPage.setAdapter(new QuestionNumAdapter(this, subjectTotalNum, i, pageSize));
            numPage.setNumColumns(numColumns);
            numPage.setVerticalScrollBarEnabled(false);
            numPage.setVerticalSpacing(SystemUtils.dipToPixel(this, spacing));//设置两端间的距离
            numPage.setHorizontalSpacing(SystemUtils.dipToPixel(this, spacing));
            numPage.setCacheColorHint(R.color.trans);
            numPage.setSelector(R.color.trans);
            pageGrids.add(numPage);
            // All pages share this activity as click listener; onItemClick tells them apart only
            // through selectIndex.
            numPage.setOnItemClickListener(this);

        }
        viewAdapter = new QuestionViewPagerAdapter(this, pageGrids);
        viewPager.setAdapter(viewAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {//当前第i页
                // Recorded even while the panel is collapsed, so a later grid tap maps to the page
                // on screen.
                selectIndex = i;
                if (isShow) {
                    for (int j = 0; j < pageCount; j++) {
                        indicator_imgs[j].setBackgroundResource(R.drawable.circle_gray);
                    }
                    indicator_imgs[i].setBackgroundResource(R.drawable.point_blue);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        initIndicator();
    }

    private void initIndicator() {
        // A single page gets no dots, and its indicator_imgs entry stays null.
        if (pageCount > 1) {
            for (int i = 0; i < pageCount; i++) {//正常情况
                ImageView imgView = new ImageView(this);
                // Size and margins are raw pixels, not dip.
                LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(20, 20);
                params_linear.setMargins(7, 10, 7, 10);
                imgView.setLayoutParams(params_linear);
                indicator_imgs[i] = imgView;
                if (i == selectIndex) {
                    indicator_imgs[selectIndex].setBackgroundResource(R.drawable.point_blue);

                } else {
                    indicator_imgs[i].setBackgroundResource(R.drawable.circle_gray);

                }

                pointLayout.addView(indicator_imgs[i]);

            }
        }

    }


    /**
     * 计算出当前手机该页(个GridView)有多少个单元
     */
    void calculateData() {
        screenHeight = SystemUtils.getScreenHeight(this);
        screenWidth = SystemUtils.getScreenWidth(this);
        oneHeight = screenHeight / 11;
        int itemWidth = SystemUtils.dipToPixel(this, 50);
        SystemUtils.print("itemWidth--  " + itemWidth);
        // Integer division: on a 1080×1920 screen where 50dip is 150 px, 1080/150 gives 7 columns.
        numColumns = screenWidth / itemWidth;
        // Rows are fitted into the three-fifths of the screen that the expanded pager takes:
        // 1920*3/5 = 1152, and 1152/150 gives 7 rows, so pageSize becomes 49.
        int numV = screenHeight * 3 / 5 / itemWidth;
        SystemUtils.print("numV--  " + numV);
        // One item plus 7dip; hideQuestion sizes the collapsed pager to this height.
        oneHeight = itemWidth + SystemUtils.dipToPixel(this, 7);
        SystemUtils.print("oneHeight--  " + oneHeight);
        pageSize = numColumns * numV;
    }

    private void getSubjectBank() throws JSONException {
        String jsonstr = saveLocalUtil.readFile();
        // Cached text is used only when it is longer than ten characters; empty or shorter text
        // triggers a network fetch.
        if (!TextUtils.isEmpty(jsonstr) && jsonstr.length() > 10) {
            readBankData(jsonstr);
        } else
            new GetTopicListTask().execute();
    }

    private void readBankData(String bankStr) throws JSONException {
        // Malformed text throws JSONException, which the callers turn into a failure message.
        JSONArray array = new JSONArray(bankStr);
        banks = new SubjectBean().parseList(array);
        // A null or empty list leaves the screen with no question and no pager.
        if (banks != null && banks.size() > 0) {
            subjectTotalNum = banks.size();
            setSubject(subjectCurrentNum);
            initViewPager();
        }

    }

    void setSubject(int index) {
        // Out-of-range indexes are ignored, which is what lets the index run past the end after
        // the last answer.
        if (banks.size() > index) {
            beanCurrent = banks.get(index);
            questionContent.setText(beanCurrent.getTitle());
            answerListView.setAdapter(new AnswerAdapter(this, option, beanCurrent.getAnswerList(), this));
            // For example, index 0 of 20 questions shows "1/20".
            answerNum.setText((index + 1) + "/" + subjectTotalNum);
            // Boolean.parseBoolean is true only for "true" in any letter case; null or any other
            // text counts as not collected.
            isCollect = Boolean.parseBoolean(beanCurrent.getIsCollected());
            setCollect(isCollect);
        }

    }

    void setCollect(boolean collected) {
        if (collected) {
            starright.setImageDrawable(this.getResources().getDrawable(R.drawable.xing));
        } else {
            starright.setImageDrawable(this.getResources().getDrawable(R.drawable.xing_xuanzhong));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.public_iv_back:
                showExitDialog();
                break;
            case R.id.public_iv_right:
                // Nothing to collect until a question is on screen.
                if (beanCurrent != null) {
                    new CollectTask().execute();
                }
                break;
            case R.id.shangjiantou:
                if (isShow) {
                    hideQuestion();
                } else {
                    showQuestion();
                }
                break;

        }
    }

    void showQuestion() {
        this.isShow = true;
        // Three-fifths of the screen height matches the row count calculateData used for pageSize.
        LinearLayout.LayoutParams viewPagerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight * 3 / 5);
        viewPager.setLayoutParams(viewPagerParams);//设置ViewPager的高度、宽度

        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.actionsheet_dialog_in);
        anim_ly.startAnimation(animation);
        uparrow.setImageDrawable(this.getResources().getDrawable(R.drawable.xiajiantou));
        pointLayout.setVisibility(View.VISIBLE);
    }

    void hideQuestion() {
        this.isShow = false;

        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.actionsheet_dialog_out);
        anim_ly.startAnimation(animation);
        uparrow.setImageDrawable(this.getResources().getDrawable(R.drawable.shangjiantou));
        LinearLayout.LayoutParams viewPagerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, oneHeight);
        viewPager.setLayoutParams(viewPagerParams);//设置ViewPager的高度、宽度
        pointLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press opens the exit dialog, and returning true keeps the
        // system from closing the activity, so leaving always goes through the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        // Built once and reused on later back presses.
        if (exitDialog == null) {
            exitDialog = new Dialog(this, R.style.dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);
            exitDialog.setCanceledOnTouchOutside(true);
            exitDialog.setContentView(view);
            Window win = exitDialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(lp);
            Button cancelBN = (Button) view.findViewById(R.id.bn_exit_cancel);
            Button confirmBN = (Button) view.findViewById(R.id.bn_exit_confirm);
            cancelBN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                }
            });
            confirmBN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no answers there is nothing to upload, so the activity closes at once;
                    // otherwise it closes only after the upload responds.
                    if (finishedArray.length() > 0) {
                        try {
                            // finishedObject is filled only here, just before UpdateProgressTask
                            // reads it.
                            finishedObject.put("featureId", featureId);
                            finishedObject.put("topics", finishedArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new UpdateProgressTask().execute();//如果本次有回答了题目，就计算一下传递一次数据
                    } else {
                        finish();
                    }
                }
            });
        }
        exitDialog.show();
    }

    @Override
    public void onAnswerClick(int chosePosition) {
        // After the last question, and until the next question shows, a tap does nothing.
        if (isAnswered || subjectCurrentNum >= banks.size()) {
            return;
        }
        isAnswered = true;
        SubjectBean bean = banks.get(subjectCurrentNum);
        SystemUtils.print("chose-- " + bean.getAnswerList().get(chosePosition));
        SystemUtils.print("correct --" + bean.getCorrectAnswer());
        JSONObject answer = new JSONObject();
        // The correct answer is a zero-based choice index stored as text: a stored "2" matches a
        // tap on the third row, C.
        if (chosePosition == Integer.valueOf(bean.getCorrectAnswer())) {
            // Left and right volume 1, priority 0, no loop, normal playback rate.
            sp.play(sucessMusic, 1, 1, 0, 0, 1);
            try {
                answer.put("topicId", Integer.valueOf(bean.getId()));
                answer.put("isCorrect", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            sp.play(failMusic, 1, 1, 0, 0, 1);
            try {
                answer.put("topicId", Integer.valueOf(bean.getId()));
                answer.put("isCorrect", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Every answer appends one entry, so answering the same question again after a jump back adds
        // another record for the same topicId.
        finishedArray.put(answer);
        // Created on the main thread, so the delayed step runs there and may update views.
        Handler handler = new Handler();
        // After the last question the index moves past the end, where setSubject does nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing the flag together with the advance reopens taps only once the next
                // question is up.
                isAnswered = false;
                subjectCurrentNum++;
                setSubject(subjectCurrentNum);

            }
        }, 1000);//1s后切到下一题


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SystemUtils.print("selectIndex " + selectIndex);
        // With pageSize 49, position 3 on the second page (selectIndex 1) gives index 52, shown as
        // question 53.
        subjectCurrentNum = selectIndex * pageSize + position;
        setSubject(subjectCurrentNum);
    }

    @Override
    protected void onDestroy() {
        sp.release();
        super.onDestroy();
    }

    public class GetTopicListTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            // Runs off the main thread; the raw response text goes to onPostExecute.
            return HttpData.getTopicList(featureId);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("正在加载题库...");
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dismissProgressDialog();
            // An empty or null response counts as a failure, and nothing is cached.
            if (TextUtils.isEmpty(s)) {
                showMsgFail();
            } else {
                try {
                    // The response is cached once it has parsed, so later launches read it from the
                    // file instead of the network.
                    readBankData(s);
                    saveLocalUtil.writeFile(s);

                } catch (JSONException e) {
                    e.printStackTrace();
                    showMsgFail();
                }
            }
        }
    }

    public class UpdateProgressTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            // Sends the object built in the exit dialog's confirm handler.
            return HttpData.updateProgress(featureId, finishedObject);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("请稍等...");
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dismissProgressDialog();
            // On failure the activity stays open, so confirming again retries the upload.
            if (s == null) {
                showMsgFail();
            } else {
                finish();
            }
        }
    }

    public class CollectTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            // onClick starts this only once setSubject has set beanCurrent.
            return HttpData.collect(beanCurrent.getId());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("请稍等...");
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dismissProgressDialog();
            if (s == null) {
                showMsg("失败咯！");
            } else {
                showSuccessWithStatus("成功！");
                // The state is flipped locally, not read from the response, so each successful
                // call inverts the star.
                isCollect = !isCollect;
                setCollect(isCollect);
            }
        }
    }
}
